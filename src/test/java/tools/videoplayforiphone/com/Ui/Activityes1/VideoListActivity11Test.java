/*
 * Checks each user job end to end. The setup walks a fresh temporary tree into the media store
 * through StartApp. Each test then launches the folder screen, opens a list screen and acts on its
 * views, menus and dialogs, and afterwards checks the screen, the files on disk, the media store
 * row count and VideoGroupCache. Rows are read as StartApp.row prints them, so field visibility
 * shows in the expected strings. idle must run after dialog clicks so that posted work finishes
 * before the assertions.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import tools.videoplayforiphone.com.App;
import tools.videoplayforiphone.com.Extra1.PrefsHelper;
import tools.videoplayforiphone.com.Extra1.SettingsStore;
import tools.videoplayforiphone.com.Extra1.VideoGroupCache;
import tools.videoplayforiphone.com.model.VideoItem;
import vintage.collection.xxvideoplayer.R;

/** The app's jobs, run from the launcher over the media store stand-in as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivity11Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    File[] files;
    ActivityController<FolderListActivity1> launcher;
    VideoListActivity11 screen;

    /** Camera holds B.mp4 (3000 bytes), a.mkv (2000) and c.avi (1000), in this media store order; Movies holds one video. */
    @Before
    public void addVideos() throws Exception {
        // Both statics outlive an activity, so each test resets them first.
        App.launchState = 0;
        VideoGroupCache.groups.clear();
        app = StartApp.phone();
        files = new File[]{new File(folder.newFolder("Camera"), "B.mp4"), new File(folder.getRoot(), "Camera/a.mkv"),
                new File(folder.getRoot(), "Camera/c.avi"), new File(folder.newFolder("Movies"), "film.mp4")};
        for (int i = 0; i < files.length; i++) {
            // The sizes run 3000, 2000, 1000 and 0 bytes, so film.mp4 is empty.
            Files.write(files[i].toPath(), new byte[3000 - 1000 * i]);
        }
        // The sorting in addVideos puts Camera before Movies and B.mp4 before a.mkv, which gives
        // the order stated above.
        StartApp.addVideos(app, folder.getRoot());
    }

    void openCamera() throws Exception {
        launcher = StartApp.launch(app);
        // Camera is folder 0 because its videos come first in the media store.
        screen = StartApp.openFolder(launcher.get(), 0);
    }

    View row(int position) {
        // Laid out before every lookup, because a row's holder exists only after layout and the
        // lookup returns null otherwise.
        StartApp.layout(screen.getWindow());
        return ((RecyclerView) screen.findViewById(R.id.Image_recyclerview2)).findViewHolderForAdapterPosition(position).itemView;
    }

    String[] shown() {
        String[] rows = new String[screen.videoList.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = StartApp.row(row(i));
        }
        return rows;
    }

    static void idle() {
        // Runs the main looper's queued work, such as dialog callbacks and task results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int mediaStoreRows() {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void launcherListsFoldersAndOpensOne() throws Exception {
        FolderListActivity1 launcher = StartApp.launch(app).get();
        // Each row is the bucket name followed by its count.
        assertEquals("Camera (3)", launcher.rows.getItem(0));
        assertEquals("Movies (1)", launcher.rows.getItem(1));
        launcher.folderList.performItemClick(null, 1, 1);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoListActivity11.class.getName(), intent.getComponent().getClassName());
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) intent.getSerializableExtra("FilesList");
        assertEquals(files[3].getAbsolutePath(), videos.get(0).path);
        assertEquals("1", intent.getStringExtra("group_pos"));
        // Uses the same formula that addVideos uses for the bucket id.
        assertEquals(String.valueOf(files[3].getParent().toLowerCase().hashCode()), intent.getStringExtra("bucket_id"));
    }

    @Test
    public void launcherAsksForPermissionThenLoads() throws Exception {
        shadowOf(app).denyPermissions(FolderListActivity1.PERMISSION);
        FolderListActivity1 launcher = StartApp.launch(app).get();
        // With the permission denied, the launcher asks once and loads nothing; delivering a grant
        // through the callback then loads both folders.
        assertEquals(FolderListActivity1.PERMISSION, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, launcher.rows.getCount());
        launcher.onRequestPermissionsResult(1, new String[]{FolderListActivity1.PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, launcher.rows.getCount());
    }

    @Test
    public void opensWithTheFolderVideos() throws Exception {
        openCamera();
        // While nothing is selected, the title shows the first video's title.
        assertEquals("B", screen.titleText.getText().toString());
        // The defaults 0:1:5 show thumbnail, title, length and size; the length reads 0:00 because
        // no duration was stored, and 3000 bytes format as 3.0 kB.
        assertArrayEquals(new String[]{"  [thumbnail]  B  0:00  3.0 kB", "  [thumbnail]  a  0:00  2.0 kB",
                "  [thumbnail]  c  0:00  1.0 kB"}, shown());
        assertEquals(View.VISIBLE, screen.lastPlayLayout.getVisibility());
        assertEquals(View.GONE, screen.bottomToolbar.getVisibility());
        assertEquals(View.GONE, screen.locationText.getVisibility());
        Menu menu = shadowOf(screen).getOptionsMenu();
        assertEquals("Sort by Fields Settings", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " " + menu.getItem(2).getTitle());
        // No ad network: the container keeps what it had.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void tapPlaysTheRowAsShownAfterASort() throws Exception {
        openCamera();
        // Sort choice 1 orders by name ignoring case, so a.mkv moves to row 0, and a tap there
        // must play files[1], not B.mp4, which was stored first.
        PrefsHelper.setInt(app, "selected_index", 1);
        screen.sortVideos(screen.videoList);
        screen.adapter.refresh();
        row(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("folder", intent.getStringExtra("type"));
        // The group is sent as the string index of the folder in the cache.
        assertEquals("0", intent.getStringExtra("group"));
        VideoPlayActivity1 player = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup().get();
        assertEquals(files[1].getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void lastPlayPlaysTheFolderFirstVideo() throws Exception {
        openCamera();
        // Last play starts the folder's first video as the cache holds it, with position 0 and
        // type lastplay.
        screen.lastPlayLayout.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("lastplay", intent.getStringExtra("type"));
        assertEquals(0, intent.getIntExtra("position", -1));
        VideoPlayActivity1 player = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup().get();
        assertEquals(files[0].getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void selectionModeAndBack() throws Exception {
        openCamera();
        // A long press enters selection: the title shows the count, the bottom toolbar appears and
        // the last-play bar hides.
        row(0).performLongClick();
        assertEquals("1 selected", screen.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.bottomToolbar.getVisibility());
        assertEquals(View.GONE, screen.lastPlayLayout.getVisibility());
        row(2).performClick();
        assertEquals("2 selected", screen.titleText.getText().toString());
        // Tapping a selected row again releases it, bringing the count back to one.
        row(2).performClick();
        screen.selectAllButton.performClick();
        assertEquals("3 selected", screen.titleText.getText().toString());
        // A second select-all press clears everything, so the title returns to the first video's
        // title.
        screen.selectAllButton.performClick();
        assertEquals("B", screen.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.lastPlayLayout.getVisibility());
        row(1).performLongClick();
        // Back with a selection only clears it; the home button then finishes the screen and sets
        // App.launchState to 1.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.adapter.getSelectedCount());
        assertEquals(View.GONE, screen.bottomToolbar.getVisibility());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertEquals(1, App.launchState);
    }

    @Test
    public void selectionWorksAfterASecondListScreenWasOpened() throws Exception {
        openCamera();
        VideoListActivity11 first = screen;
        // A second list screen, opened and finished, must leave the first screen's selection and
        // toolbar working.
        StartApp.openFolder(launcher.get(), 1).finish();
        screen = first;
        row(0).performLongClick();
        assertEquals("1 selected", screen.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.bottomToolbar.getVisibility());
    }

    AlertDialog deleteSelected(int... positions) {
        // Long-presses the first position, taps the others to add them, then presses delete and
        // returns the confirmation dialog.
        row(positions[0]).performLongClick();
        for (int i = 1; i < positions.length; i++) {
            row(positions[i]).performClick();
        }
        screen.deleteButton.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedVideos() throws Exception {
        openCamera();
        // Cancel deletes nothing and keeps rows 0 and 2 selected, so the next delete press
        // confirms those same two.
        deleteSelected(0, 2).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, screen.videoList.size());
        assertTrue(files[0].exists());
        screen.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // B.mp4 and c.avi are gone from disk and the media store drops from 4 rows to 2. The
        // screen list and the cached group both keep only a.mkv, whose title becomes the screen
        // title.
        assertFalse(files[0].exists() || files[2].exists());
        assertTrue(files[1].exists());
        assertEquals(2, mediaStoreRows());
        assertEquals(1, screen.videoList.size());
        assertEquals(1, VideoGroupCache.groups.get(0).getVideoList().size());
        assertEquals("a", screen.titleText.getText().toString());
        assertEquals(View.GONE, screen.bottomToolbar.getVisibility());
    }

    @Test
    public void deletingEveryVideoClosesTheScreen() throws Exception {
        openCamera();
        // Removing all three leaves only Movies in the media store, empties the cached Camera
        // group and finishes the screen; the launcher's onResume then shows Camera (0).
        deleteSelected(0, 1, 2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, mediaStoreRows());
        assertTrue(VideoGroupCache.groups.get(0).getVideoList().isEmpty());
        assertTrue(screen.isFinishing());
        assertEquals("Camera (0)", launcher.pause().resume().get().rows.getItem(0));
    }

    @Test
    public void deleteFallsBackToTheAbsolutePath() throws Exception {
        openCamera();
        File link = new File(folder.getRoot(), "link");
        Files.createSymbolicLink(link.toPath(), folder.newFolder("Real").toPath());
        File linked = new File(link, "d.mp4");
        Files.write(linked.toPath(), new byte[10]);
        // Adds d.mp4 under the link path, making 5 rows; deleting it by that path must remove the
        // file and bring the count back to 4.
        StartApp.addVideos(app, link);
        screen.deleteMediaFile(linked.getAbsolutePath());
        assertEquals(4, mediaStoreRows());
        assertFalse(linked.exists());
    }

    @Test
    public void shareSendsTheSelectedFiles() throws Exception {
        openCamera();
        row(0).performLongClick();
        row(2).performClick();
        screen.shareButton.performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, which lists the two files in
        // selection order.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Arrays.asList(Uri.fromFile(files[0]), Uri.fromFile(files[2])),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // Sharing ends selection mode.
        assertEquals(0, screen.adapter.getSelectedCount());
    }

    MaterialDialog menuDialog(int item) {
        shadowOf(screen).clickMenuItem(item);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Laid out so that the dialog's list has holders for clickItem.
        StartApp.layout(dialog.getWindow());
        return dialog;
    }

    void clickItem(MaterialDialog dialog, int position) {
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void sortByStoresTheChoiceAndResorts() throws Exception {
        openCamera();
        MaterialDialog dialog = menuDialog(R.id.sort_by);
        // With no stored sort choice, the choice reads as 0, the default order.
        assertEquals(0, dialog.getSelectedIndex());
        clickItem(dialog, 3);
        idle();
        // Choice 3 is stored and the rows resort by ascending size, so c.avi (1000 bytes) comes
        // first.
        assertEquals(3, PrefsHelper.getInt(app, "selected_index"));
        assertEquals("  [thumbnail]  c  0:00  1.0 kB", shown()[0]);
    }

    @Test
    public void fieldsOkShowsTheChosenFields() throws Exception {
        // AsyncTask work runs inline on the calling thread, so the saved fields are in place when
        // idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openCamera();
        MaterialDialog dialog = menuDialog(R.id.fields);
        assertArrayEquals(new Integer[]{0, 1, 5}, dialog.getSelectedIndices());
        // Tapping 2, 4 and 5 turns {0, 1, 5} into {0, 1, 2, 4}, which turns extension and location
        // on and size off.
        clickItem(dialog, 2);
        clickItem(dialog, 4);
        clickItem(dialog, 5);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Data Change", ShadowToast.getTextOfLatestToast());
        // The row now shows the extension in place of the size.
        assertEquals("  [thumbnail]  B  0:00  mp4", shown()[0]);
        assertEquals(View.VISIBLE, screen.locationText.getVisibility());
        // The location shows outside the rows, as the folder path of the first video.
        assertEquals(files[0].getParent(), screen.locationText.getText().toString());
    }

    @Test
    public void fieldsCancelKeepsTheRowsAndAnEmptyChoiceStoresTheDefault() throws Exception {
        openCamera();
        MaterialDialog dialog = menuDialog(R.id.fields);
        clickItem(dialog, 2);
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancel keeps the row as it was, so the tapped extension does not appear.
        idle();
        assertEquals("  [thumbnail]  B  0:00  3.0 kB", shown()[0]);
        dialog = menuDialog(R.id.fields);
        for (int position : dialog.getSelectedIndices()) {
            clickItem(dialog, position);
        }
        // Unticking every default leaves the stored string at 0:1:5.
        assertEquals("0:1:5", PrefsHelper.getString(app, "multiselected_index"));
    }

    @Test
    public void settingsSwitchIsReadByTheNextListScreen() throws Exception {
        openCamera();
        shadowOf(screen).clickMenuItem(R.id.settings);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Settings opens for a result with request code 100.
        assertEquals(100, started.requestCode);
        SettingActivity11 settings = Robolectric.buildActivity(SettingActivity11.class, started.intent).setup().get();
        settings.settingSwitch.performClick();
        assertTrue(new SettingsStore(app).isSettingEnabled());
        // A fresh list screen built from the same intent reads the flag that the switch saved.
        assertTrue(Robolectric.buildActivity(VideoListActivity11.class, screen.getIntent()).setup().get().settingEnabled);
    }
}
