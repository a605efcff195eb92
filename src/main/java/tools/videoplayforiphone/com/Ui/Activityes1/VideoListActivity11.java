/*
 * Lists one group's videos received through intent extras and lets the user play them, re-sort
 * them, choose which fields to show, and multi-select them for delete or share, with native and
 * interstitial ads around it. onCreate starts the ads, builds the toolbar, then calls initViews,
 * which reads the extras, builds the adapter over videoList and wires the click listeners.
 * Selection state lives in the adapter, and updateToolbarState turns it into bottom-toolbar
 * visibility and the title text. Deletions are written back into VideoGroupCache, and field
 * choices go through PrefsHelper and a background SaveFieldsTask. setupToolbar must run before
 * initViews, because the toolbar sync at the end of initViews writes to titleText.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import tools.videoplayforiphone.com.App;
import tools.videoplayforiphone.com.Extra1.PrefsHelper;
import tools.videoplayforiphone.com.Extra1.SettingsStore;
import tools.videoplayforiphone.com.Extra1.VideoGroupCache;
import tools.videoplayforiphone.com.Services1.SortComparators;
import tools.videoplayforiphone.com.Ui.BaseActivity;
import tools.videoplayforiphone.com.Ui.adapter.VideoListAdapter;
import tools.videoplayforiphone.com.model.VideoItem;
import tools.videoplayforiphone.com.widgets1.ClearableAutoCompleteTextView;
import tools.videoplayforiphone.com.widgets1.CustomTextView;
import vintage.collection.xxvideoplayer.R;

/**
 * Shows one group's videos, passed in through the "FilesList", "group_pos" and "bucket_id" extras.
 * It supports multi-select with a bottom toolbar for delete and share. Sort order and visible
 * fields are kept in PrefsHelper. Each instance of this screen has its own adapter.
 */
public class VideoListActivity11 extends BaseActivity {
    public static Handler handler;
    public static int mode = 1;
    public VideoListAdapter adapter;
    public ClearableAutoCompleteTextView searchBox;
    public ImageView searchIcon;
    public CustomTextView titleText;
    public CustomTextView locationText;
    /**
     * Holds the group's videos from the FilesList extra; delete removes entries from it, sorting
     * reorders it in place, and positions from the adapter's selection are used as indexes into
     * it.
     */
    ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Group index kept as a string, taken from the group_pos extra; it is later parsed with
     * Integer.valueOf and Integer.parseInt, so a non-numeric value makes those calls throw.
     */
    String groupPos = "0";
    String bucketId = "";
    /**
     * Replaced in initViews by the value read from SettingsStore.
     */
    Boolean settingEnabled = Boolean.valueOf(false);
    private RecyclerView recyclerView;
    private ProgressBar loader;
    private LinearLayout noMediaLayout;
    private Toolbar toolbar;
    RelativeLayout bottomToolbar;
    ImageView selectAllButton;
    ImageView deleteButton;
    ImageView shareButton;
    LinearLayout lastPlayLayout;
    SettingsStore settingsStore;
    /**
     * Scratch flags for the Fields dialog: onOptionsItemSelected clears them, saveFieldSettings
     * sets one for each chosen index, and any flag still false then gets its fallback value.
     */
    boolean locationField;
    boolean thumbnailField;
    boolean lengthField;
    boolean extensionField;
    boolean resolutionField;
    private boolean pendingFlag = false;
    /**
     * Set by openVideoPlayer from its arguments just before the player activity is started.
     */
    int selectedPosition;
    int group;
    Bundle extras;
    private InterstitialAd interstitialAd;
    Context context;
    boolean sizeField = false;
    /**
     * Binds a loaded native ad's assets into the inflated ad layout: it picks video or image for
     * the main media, fills the text, icon, price, store, rating and advertiser views, and
     * registers the ad on the view last.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The video callbacks only pass the end event on to the default handler.
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = (MediaView)adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView)adView.findViewById(R.id.ad_image);
        // Uses the media view when the ad has video content. Otherwise it falls back to the first
        // image in the ad's image list, which must then hold at least one image.
        if(videoController.hasVideoContent()){
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        }else{
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is hidden with GONE, which frees its space, while missing price, store,
        // rating and advertiser use INVISIBLE and keep their place in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Only onAdClosed reloads the ad. The other callbacks just call super.
     */
    private void initInterstitialAd(Context context) {
        // The ad unit id comes from the admob_inter string resource; the ad is only built here,
        // and onCreate calls loadInterstitialAd right after to fetch the first one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requesting a new ad after each close lets the next showInterstitialAd call find
                // a loaded ad again.
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Finds the views, keeps the list and bottom toolbar hidden until filled, reads the extras,
     * builds the adapter, then wires click listeners and syncs the toolbar. Every step sits in one
     * try block, so an exception stops the steps after it and is caught with no further action.
     */
    private void initViews(){
        locationText = (CustomTextView) findViewById(R.id.location);

        lastPlayLayout = (LinearLayout) findViewById(R.id.lin_last_play);
        loader = (ProgressBar) findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout)findViewById(R.id.noMediaLayout);
        recyclerView = (RecyclerView)findViewById(R.id.Image_recyclerview2);
        // The list starts hidden and is made visible once the adapter is attached below.
        recyclerView.setVisibility(View.GONE);

        bottomToolbar = (RelativeLayout)findViewById(R.id.toolbar_bottom);
        // Starts hidden; updateToolbarState later shows it only while the adapter has a selection.
        bottomToolbar.setVisibility(View.GONE);
        selectAllButton = (ImageView)findViewById(R.id.menu_allselect);
        deleteButton = (ImageView)findViewById(R.id.menu_delete);
        shareButton = (ImageView)findViewById(R.id.menu_share);
        settingsStore = new SettingsStore(getApplicationContext());
        settingEnabled = settingsStore.isSettingEnabled();
        ArrayList<VideoItem> items = new ArrayList<>();

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // FilesList must hold a serializable ArrayList of VideoItem; group_pos and
                // bucket_id replace the defaults only when the intent has extras.
                videoList = (ArrayList<VideoItem>) bundle.getSerializable("FilesList");
                groupPos = bundle.getString("group_pos");
                bucketId = bundle.getString("bucket_id");
            }
            Log.e("TAG","lin_video_cutter: " + videoList.size() + " ?? " + groupPos);
            if (items.size() > 0 || items != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // The adapter receives this activity, so it can call back into methods such as
                // openVideoPlayer and updateToolbarState, along with the list and the group index
                // parsed to an int.
                adapter = new VideoListAdapter(this, context, videoList, Integer.valueOf(groupPos));
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                // The location line shows the parent folder of the first video's path, so this
                // step needs a non-empty list; it is shown only when the stored location value is
                // 4, the value saveFieldSettings writes when field index 4 is chosen.
                locationText.setText(new File(videoList.get(0).path).getParent().toString());
                if (PrefsHelper.readInt(context,"location") == 4){
                    locationText.setVisibility(View.VISIBLE);
                }else {
                    locationText.setVisibility(View.GONE);
                }
            }else {
                Toast.makeText(getApplicationContext(), "No any data", Toast.LENGTH_SHORT).show();
            }
            // Starts the player at position 0 of this group with type lastplay and request code
            // 200, then shows the interstitial if one is loaded; nothing happens when the list is
            // empty.
            lastPlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG","onBindViewHolder: " + videoList.size());
                    if ( videoList.size() > 0) {
                        String checkLastPlay = PrefsHelper.readString(context,videoList.get(0).title);
                        if (checkLastPlay.equals(videoList.get(0).lastPlayKey)) {
                            Intent intent = new Intent(context, VideoPlayActivity1.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("group", groupPos);
                            intent.putExtra("type", "lastplay");
                            startActivityForResult(intent, 200);
                            showInterstitialAd();
                        } else {
                            Log.e("TAG", "onClick:------ 0000000000");
                            Intent intent = new Intent(context, VideoPlayActivity1.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("group", groupPos);
                            intent.putExtra("type", "lastplay");
                            startActivityForResult(intent, 200);
                            showInterstitialAd();
                        }
                    }
                }
            });
            // Listeners and the first toolbar sync come after the adapter is built, since both
            // read from it.
            setupClickListeners();
            updateToolbarState(getApplicationContext());
            Log.e("TAG","run: " + new Random().nextInt(3));
        } catch (Exception e) {
        }
    }

    /**
     * Stores the current list into the cached group at this screen's index, so the cache matches
     * what is shown after a delete, then redraws the adapter.
     */
    private void updateVideoList() {
        VideoGroupCache.groups.get(Integer.parseInt(groupPos)).setVideoList(videoList);
        adapter.refresh();
    }

    private void loadInterstitialAd() {
        // The null check covers calls made before initInterstitialAd has run.
        if (interstitialAd != null)
            interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only when it has loaded. Otherwise nothing is shown and
     * the caller carries on.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * Remembers the tapped position, group and bundle, then opens VideoPlayActivity1 with type
     * folder and request code 200. The bundle's extras are merged after position, group and type
     * are put, so a bundle holding any of those keys overrides them. The group travels as a
     * string, e.g. group 3 becomes "3", the same form the last-play path sends from groupPos.
     */
    public void openVideoPlayer(int position, int group, Bundle bundle){
        selectedPosition = position;
        this.group = group;
        extras = bundle;
        Intent intent = new Intent(this, VideoPlayActivity1.class);
        intent.putExtra("position", position);
        intent.putExtra("group", String.valueOf(group));
        intent.putExtra("type", "folder");
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
        showInterstitialAd();
    }

    /**
     * With a selection, the bottom toolbar replaces the last-play bar and the title shows the
     * count, e.g. two selected videos give "2 selected". With none, the last-play bar returns and
     * the title falls back to the first video's title, which needs a non-empty list. The context
     * argument is not read.
     */
    public void updateToolbarState(Context context) {
        if (adapter.getSelectedCount() > 0) {
            bottomToolbar.setVisibility(View.VISIBLE);
            lastPlayLayout.setVisibility(View.GONE);
        } else {
            bottomToolbar.setVisibility(View.GONE);
            lastPlayLayout.setVisibility(View.VISIBLE);
        }
        if (bottomToolbar.getVisibility() == View.VISIBLE) {
            titleText.setText(String.valueOf(adapter.getSelectedCount()) + " selected");
        } else {
            titleText.setText(videoList.get(0).title);
        }
    }

    /**
     * Requests one native ad for the admob_native_advance unit; when it arrives, a small ad layout
     * is inflated, filled by populateAdView and set as the container's only child. On failure the
     * container keeps whatever it already held.
     */
    public void loadNativeAd(final LinearLayout linearLayout2){
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.admob_native_advance));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
                populateAdView(nativeAd, adView);
                linearLayout2.removeAllViews();
                linearLayout2.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        // Each call builds a new loader and sends one request.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Removes the MediaStore entry whose _data column equals the file's path, trying the canonical
     * path first and using the absolute path when canonicalisation throws.
     */
    public void deleteMediaFile(File file) {
        ContentResolver contentResolver = App.getInstance().getApplicationContext().getContentResolver();
        String absolutePath;
        try {
            absolutePath = file.getCanonicalPath();
        } catch (Exception e) {
            absolutePath = file.getAbsolutePath();
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        int delete = contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
        // The second delete runs only when the first matched no row and the absolute path differs
        // from the canonical one, e.g. when a symbolic link or a ".." segment makes the two
        // strings differ.
        if (delete == 0 && !file.getAbsolutePath().equals(absolutePath)) {
            contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Overload used by the delete handler with a video's stored path.
     */
    public void deleteMediaFile(String path) {
        deleteMediaFile(new File(path));
    }

    /**
     * Sorts the given list in place with the comparator picked by the stored selected_index: 0
     * default, 1 name, 2 date, 3 size, 4 length, 5 resolution, 6 type. Any other stored value
     * leaves the order unchanged. The preference is read again for each test, so up to seven reads
     * happen per call.
     */
    public void sortVideos(ArrayList<VideoItem> genericList) {
        if (PrefsHelper.getInt(context, "selected_index") == 0) {
            Collections.sort(genericList, SortComparators.byDefault);
        } else if (PrefsHelper.getInt(context, "selected_index") == 1) {
            Collections.sort(genericList, SortComparators.byName);
        } else if (PrefsHelper.getInt(context, "selected_index") == 2) {
            Collections.sort(genericList, SortComparators.byDate);
        } else if (PrefsHelper.getInt(context, "selected_index") == 3) {
            Collections.sort(genericList, SortComparators.bySize);
        } else if (PrefsHelper.getInt(context, "selected_index") == 4) {
            Collections.sort(genericList, SortComparators.byLength);
        } else if (PrefsHelper.getInt(context, "selected_index") == 5) {
            Collections.sort(genericList, SortComparators.byResolution);
        } else if (PrefsHelper.getInt(context, "selected_index") == 6) {
            Collections.sort(genericList, SortComparators.byType);
        }
    }

    /**
     * Binds the toolbar and its title view, keeps the search icon and box hidden, hides the
     * built-in title, and shows the back arrow only when isHome is true; onCreate passes true.
     */
    public void setupToolbar(boolean isHome) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (CustomTextView) this.toolbar.findViewById(R.id.tv_tital);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more_vert));
        searchIcon = (ImageView) this.toolbar.findViewById(R.id.search_icon);
        searchBox = (ClearableAutoCompleteTextView) this.toolbar.findViewById(R.id.search_box);
        this.searchIcon.setVisibility(View.GONE);
        this.searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isHome) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    public void setupClickListeners() {

        // If every video is selected, a tap clears the selection. Otherwise it selects each video
        // whose getStatus() is 1, and after each step it syncs bottom-toolbar visibility and the
        // count title. Videos with any other status stay unselected, so the count can stay below
        // the list size and a further tap selects again instead of clearing.
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adapter.getSelectedCount() == VideoListActivity11.this.videoList.size()) {
                    adapter.clearSelection();
                    return;
                }
                for (int i = 0; i < VideoListActivity11.this.videoList.size(); i++) {
                    if (VideoListActivity11.this.videoList.get(i).getStatus() == 1) {
                        adapter.setItemSelected(i, true);
                    }
                    boolean selected = adapter.getSelectedCount() > 0;
                    if (selected && VideoListActivity11.this.bottomToolbar.getVisibility() == View.GONE) {
                        VideoListActivity11.this.bottomToolbar.setVisibility(View.VISIBLE);
                    } else if (!selected && VideoListActivity11.this.bottomToolbar.getVisibility() == View.VISIBLE) {
                        VideoListActivity11.this.bottomToolbar.setVisibility(View.GONE);
                    }
                    if (VideoListActivity11.this.bottomToolbar.getVisibility() == View.VISIBLE) {
                        VideoListActivity11.this.titleText.setText(String.valueOf(adapter.getSelectedCount()) + " selected");
                    }
                }
            }
        });

        // Asks for confirmation, then removes each selected video from MediaStore and from the
        // list. Finally it writes the shorter list back into VideoGroupCache, and closes the screen
        // when no video is left.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoListActivity11.this);
                builder.setTitle((CharSequence) " Delete ");
                builder.setMessage((CharSequence) "Are you sure?");
                builder.setPositiveButton((CharSequence) "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The adapter's sparse array is keyed by list position, and its value
                        // tells whether that position is selected.
                        SparseBooleanArray selectedItems = adapter.getSelectedItems();
                        int[] selectedPositions = new int[selectedItems.size()];
                        ArrayList selectedVideos = new ArrayList();
                        StringBuilder sb = new StringBuilder();
                        for (int i2 = 0; i2 < selectedItems.size(); i2++) {
                            if (selectedItems.valueAt(i2)) {
                                selectedPositions[i2] = selectedItems.keyAt(i2);
                                sb.append(selectedItems.keyAt(i2));
                                sb.append(":");
                                selectedVideos.add(VideoListActivity11.this.videoList.get(selectedPositions[i2]));
                                Log.e("selecteditem", String.valueOf(VideoListActivity11.this.videoList.get(selectedPositions[i2]).path));
                            }
                        }
                        // Positions are looked up in this copy, which does not change, while
                        // entries are removed from videoList by object, so earlier removals cannot
                        // shift the indexes still to be handled. Example: with five videos and
                        // positions 1 and 3 selected, once item 1 is removed the old item 3 sits
                        // at index 2 in videoList but still at 3 in the copy.
                        ArrayList videosCopy = new ArrayList();
                        videosCopy.addAll(VideoListActivity11.this.videoList);
                        for (int i3 : selectedPositions) {
                            VideoItem video = (VideoItem) videosCopy.get(i3);
                            try {
                                File file = new File(((VideoItem) videosCopy.get(i3)).path);
                                // Only an existing regular file has its MediaStore entry removed;
                                // the video leaves the list in either case.
                                if (file.exists() && file.isFile()) {
                                    VideoListActivity11.this.deleteMediaFile(((VideoItem) videosCopy.get(i3)).path);
                                }

                            } catch (Exception e) {
                                VideoListActivity11.this.videoList.remove(video);

                            }
                            VideoListActivity11.this.videoList.remove(video);
                        }
                        // After the cache sync and hiding the bottom toolbar, a non-empty list
                        // only clears the selection; an empty list finishes the screen, since
                        // updateToolbarState would read the first video's title.
                        VideoListActivity11.this.updateVideoList();
                        VideoListActivity11.this.bottomToolbar.setVisibility(View.GONE);
                        if (VideoListActivity11.this.videoList.size() > 0) {
                            adapter.clearSelection();
                        } else {
                            VideoListActivity11.this.finish();
                        }
                    }
                });
                // No closes the dialog and leaves the selection as it was.
                builder.setNegativeButton((CharSequence) "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.create().show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SparseBooleanArray selectedItems = adapter.getSelectedItems();
                int[] selectedPositions = new int[selectedItems.size()];
                ArrayList selectedVideos = new ArrayList();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.valueAt(i)) {
                        selectedPositions[i] = selectedItems.keyAt(i);
                        sb.append(selectedItems.keyAt(i));
                        sb.append(":");
                        selectedVideos.add(VideoListActivity11.this.videoList.get(i));
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("video/*");
                ArrayList uris = new ArrayList();
                int i2 = 0;
                while (i2 < selectedPositions.length) {
                    String outfile = VideoListActivity11.this.videoList.get(selectedPositions[i2]).path;
                    Log.e("path", outfile);
                    Uri uri = Uri.fromFile(new File(outfile));
                    uris.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    // The stream extra is put again on each pass with the growing list, so after
                    // the loop the intent carries every URI.
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    i2++;
                }
                startActivity(Intent.createChooser(intent, "share Video!"));
                adapter.clearSelection();
                VideoListActivity11.this.updateToolbarState(VideoListActivity11.this.getApplicationContext());
            }
        });
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        if (!adapter.isSelectionMode()) {
            if (App.launchState == 0) {
                App.launchState = 1;
            }
            super.onBackPressed();
        } else if (this.videoList.size() > 0) {
            adapter.clearSelection();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_video_list);
        context = getApplicationContext();
        loadNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
        initInterstitialAd(this);
        loadInterstitialAd();
        setupToolbar(true);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_filie_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            MaterialDialog.Builder dialogBuilder;
            if (itemId == R.id.sort_by) {
                dialogBuilder = new MaterialDialog.Builder(this).title("Sort by").items(R.array.sort_by).itemsCallbackSingleChoice(PrefsHelper.getInt(context,"selected_index"), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                        // The choice is stored before sorting because sortVideos reads the
                        // preference, not the dialog index; the adapter is then attached again and
                        // refreshed to show the new order.
                        PrefsHelper.setInt(context,"selected_index",i);
                        sortVideos(VideoListActivity11.this.videoList);
                        recyclerView.setAdapter(adapter);
                        adapter.refresh();
                        return true;
                    }
                });
                dialogBuilder.show();
            } else if (itemId != R.id.fields) {
                if (itemId == R.id.settings) {
                    startActivityForResult(new Intent(getApplicationContext(), SettingActivity11.class), 100);
                }
            } else {
                // The flags are cleared before each run so that saveFieldSettings sees only the
                // indexes stored this time; flags left true from an earlier run would keep fields
                // that are no longer chosen from getting their fallback values.
                thumbnailField = false;
                lengthField = false;
                extensionField = false;
                resolutionField = false;
                locationField = false;
                sizeField = false;
                // The stored value is a colon-separated index list such as "0:1:5:"; split drops
                // the trailing empty piece, giving the preselected indexes 0, 1 and 5.
                String str = PrefsHelper.getString(getApplicationContext(),"multiselected_index");
                String[] splitted = str.split(":");
                Integer[] myInts = new Integer[splitted.length];
                // Each piece is parsed as an int; a piece that is not a number throws
                // NumberFormatException, which nothing here catches.
                for(int i = 0;i < splitted.length;i++) {
                    if (splitted[i] != null) {
                        myInts[i] = Integer.parseInt(splitted[i]);
                    }
                }

                // alwaysCallMultiChoiceCallback makes onSelection run on every check change, so
                // the preference follows the dialog before Ok is pressed.
                dialogBuilder = new MaterialDialog.Builder(this).title("Fields").items(R.array.fields).itemsCallbackMultiChoice(myInts, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] arrays, CharSequence[] charSequences) {
                        StringBuilder sb = new StringBuilder();
                        String str;
                        // Each chosen index is written followed by a colon, e.g. picks 2 and 4
                        // store "2:4:". An empty choice stores "0:1:5" instead, so the saved list
                        // is never empty.
                        if ( arrays.length > 0){
                            for (Integer index : arrays) {
                                sb.append(index);
                                sb.append(":");
                                str = sb.toString();
                                PrefsHelper.setString(getApplicationContext(), "multiselected_index",  str);
                            }
                        } else {
                            str = "0:1:5";
                            PrefsHelper.setString(getApplicationContext(), "multiselected_index",  str);
                        }
                        return true;
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        // Ok hands the stored indexes to SaveFieldsTask, which applies them off
                        // the main thread. Cancel only closes the dialog, and changes onSelection
                        // has already stored stay in place.
                        new SaveFieldsTask().execute();
                        materialDialog.dismiss();
                    }
                }).cancelListener(new DialogInterface.OnCancelListener() {
                          @Override
                          public void onCancel(DialogInterface dialogInterface) {
                          }
                      }).alwaysCallMultiChoiceCallback().positiveText("Ok").negativeText("Cancle");
                dialogBuilder.show();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Turns the stored index list into per-field PrefsHelper values in the background, then
     * updates the location line and redraws the list on the main thread. doInBackground and
     * onPostExecute only pass through to saveFieldSettings and onSaveComplete.
     */
    public class SaveFieldsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Maps indexes to fields: 0 thumbnail, 1 length, 2 extension, 3 resolution, 4 location, 5
         * size. A chosen field is written with its own index, e.g. "1:4:" writes 1 to length and 4
         * to location. Every field not chosen then gets its fallback of 10, 20, 30, 40, 50 or 60,
         * none of which equals an index. The field flags are set from this background thread.
         */
        protected Void saveFieldSettings(Void... voids) {
            String str  = PrefsHelper.getString(context,"multiselected_index");
            String[] splitted = str.split(":");
            Integer[] myInts = new Integer[splitted.length];
            for(int i =0;i < splitted.length;i++){
                if (splitted[i] != null){
                    myInts[i] = Integer.parseInt(splitted[i]);
                    if (myInts[i] == 0){
                        PrefsHelper.setThumbnail(context,"thumbnail",myInts[i]);
                        thumbnailField = true;
                    }else if (myInts[i] == 1){
                        lengthField = true;
                        PrefsHelper.setLength(context,"length",myInts[i]);
                    }else if (myInts[i] == 2){
                        extensionField = true;
                        PrefsHelper.setFileExtension(context,"file_extention",myInts[i]);
                    }else if (myInts[i] == 3){
                        resolutionField = true;
                        PrefsHelper.setResolution(context,"resolution",myInts[i]);
                    }else if (myInts[i] == 4){
                        locationField = true;
                        PrefsHelper.setLocation(context,"location",myInts[i]);
                    }else if (myInts[i] == 5){
                        sizeField = true;
                        PrefsHelper.setSize(context,"size",myInts[i]);
                    }
                }
            }
            // The fallbacks apply only to fields whose flag stayed false, which relies on
            // onOptionsItemSelected having cleared the flags before the task started.
            if (!thumbnailField){
                PrefsHelper.setThumbnail(context,"thumbnail",10);
            }
            if (!lengthField){
                PrefsHelper.setLength(context,"length",20);
            }
            if (!extensionField){
                PrefsHelper.setFileExtension(context,"file_extention",30);
            }
            if (!resolutionField){
                PrefsHelper.setResolution(context,"resolution",40);
            }
            if (!locationField){
                PrefsHelper.setLocation(context,"location",50);
            }
            if (!sizeField){
                PrefsHelper.setSize(context,"size",60);
            }
            return null;
        }

        /**
         * Runs on the main thread after the save: shows a toast, shows the location line only when
         * the stored location is 4, and refreshes the adapter to apply the new field settings.
         */
        protected void onSaveComplete(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();
            if (PrefsHelper.readInt(context,"location") == 4){
                locationText.setVisibility(View.VISIBLE);
            }else {
                locationText.setVisibility(View.GONE);
            }
            adapter.refresh();
        }

        @Override
        protected Void doInBackground(Void[] objects) {
            return saveFieldSettings(objects);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onSaveComplete(aVoid);
        }
    }
}
