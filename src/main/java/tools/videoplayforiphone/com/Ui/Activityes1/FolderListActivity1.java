/*
 * Asks for the video read permission when it is not held, queries the media store once it is
 * granted, groups the rows by bucket into VideoGroupCache and lists one row per group. onCreate
 * loads at once when the permission is already held; otherwise onRequestPermissionsResult loads
 * after a grant. onResume redraws from the cache, so counts changed on other screens appear on
 * return. A row's position is its group's index in the cache, and openFolder passes that index on
 * together with the group's videos.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.videoplayforiphone.com.Extra1.VideoGroupCache;
import tools.videoplayforiphone.com.Ui.BaseActivity;
import tools.videoplayforiphone.com.model.VideoGroup;
import tools.videoplayforiphone.com.model.VideoItem;

/**
 * The app's start: loads the device's videos by folder into VideoGroupCache, shows one row per
 * folder, and opens a tapped folder in VideoListActivity11.
 */
public class FolderListActivity1 extends BaseActivity {
    /**
     * Android 13 and later read videos with READ_MEDIA_VIDEO, and earlier versions use
     * READ_EXTERNAL_STORAGE; the tests grant this same constant.
     */
    static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    ListView folderList;
    ArrayAdapter<String> rows;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("Folders");
        // Backed by a growable ArrayList so that showFolders can clear it and add rows.
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        folderList = new ListView(this);
        folderList.setAdapter(rows);
        folderList.setOnItemClickListener((parent, view, position, id) -> openFolder(position));
        setContentView(folderList);
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            // Uses request code 1, which the result callback does not check.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant loads; a denial, or the empty result a cancelled request brings, leaves the
        // rows as onResume drew them from the cache.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the rows are drawn twice on start; showFolders
        // clears first, so nothing doubles. After a delete on the list screen, returning here
        // shows the new counts.
        showFolders();
    }

    /** One group per media store bucket, its videos in the order the media store returns them. */
    void loadVideos() {
        // Insertion order keeps the folders in the order their first video appears in the cursor,
        // so group indexes stay fixed for one load.
        Map<String, VideoGroup> groups = new LinkedHashMap<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            // A null cursor skips the loop and leaves the cache empty.
            while (cursor != null && cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                // The column indexes follow the order of the columns array.
                video.id = cursor.getLong(0);
                video.path = cursor.getString(1);
                video.title = cursor.getString(2);
                video.size = cursor.getLong(3);
                video.dateModified = cursor.getLong(4);
                video.duration = cursor.getLong(5);
                video.resolution = cursor.getString(6);
                video.status = 1;
                String bucketId = cursor.getString(7);
                if (!groups.containsKey(bucketId)) {
                    groups.put(bucketId, new VideoGroup(bucketId, cursor.getString(8)));
                }
                // Appends to the group's own list, which the cache then holds.
                groups.get(bucketId).getVideoList().add(video);
            }
        }
        // Assigns a new list object; the cache's earlier list is left as it was.
        VideoGroupCache.groups = new ArrayList<>(groups.values());
        showFolders();
    }

    /** The folder rows as VideoGroupCache holds them now. */
    void showFolders() {
        rows.clear();
        for (VideoGroup group : VideoGroupCache.groups) {
            // For example "Camera (3)" for a bucket named Camera with three videos.
            rows.add(group.name + " (" + group.getVideoList().size() + ")");
        }
    }

    void openFolder(int position) {
        VideoGroup group = VideoGroupCache.groups.get(position);
        Intent intent = new Intent(this, VideoListActivity11.class);
        intent.putExtra("FilesList", group.getVideoList());
        // The index is sent as a String, and readers parse it back to an index into
        // VideoGroupCache.
        intent.putExtra("group_pos", String.valueOf(position));
        intent.putExtra("bucket_id", group.bucketId);
        startActivity(intent);
    }
}
