/*
 * Drives the app end to end under Robolectric. phone registers MediaStoreProvider and grants the
 * read permission, addVideos fills the provider from a real folder tree, launch starts the
 * launcher activity, and openFolder taps a row and builds the list screen from the intent that tap
 * started. They must run in that order, because the launcher loads the media store in onCreate.
 * layout and row let callers read the rows the way they render, and VideoListActivity11Test reuses
 * all of these helpers.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tools.videoplayforiphone.com.Extra1.VideoGroupCache;
import tools.videoplayforiphone.com.stubs.MediaStoreProvider;

/**
 * The start command (not a test; a plain mvn test skips it): runs the app under Robolectric as a
 * user starts it on a phone, over the video files under -Dvideos=DIR, opens the folder -Dfolder=NAME
 * (or the first) and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Keyed by lower-case extension; files with any other extension are skipped.
     */
    static final Map<String, String> TYPES = Map.of("mp4", "video/mp4", "mkv", "video/x-matroska",
            "avi", "video/x-msvideo", "3gp", "video/3gpp", "webm", "video/webm", "mov", "video/quicktime");

    /** Registers the media store stand-in and grants the read permission, as the user's tap does. */
    static Application phone() {
        // "media" is the MediaStore authority, so the app's content resolver queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(FolderListActivity1.PERMISSION);
        return app;
    }

    /** Adds one media store row per video file under the folder, as the device's scanner does. */
    static void addVideos(Application app, File dir) {
        // listFiles returns null for a missing or unreadable folder, which ends the walk there.
        File[] files = dir.listFiles();
        if (files == null) return;
        // On Unix-like systems File order is by path with uppercase before lowercase, so "B.mp4"
        // comes before "a.mkv" and "c.avi"; this fixes the media store order.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            String type = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            // Folders are checked before the type, so a folder named like a video is still walked.
            if (files[i].isDirectory()) {
                addVideos(app, files[i]);
            } else if (type != null) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Video.Media.DATA, files[i].getAbsolutePath());
                row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                // Strips the extension, so "B.mp4" gets the title "B". No duration is put, which
                // the list shows as 0:00.
                row.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
                row.put(MediaStore.Video.Media.SIZE, files[i].length());
                // lastModified is in milliseconds, and the column holds seconds.
                row.put(MediaStore.Video.Media.DATE_MODIFIED, files[i].lastModified() / 1000);
                row.put(MediaStore.Video.Media.MIME_TYPE, type);
                // One id per folder path, compared without case, so all files of a folder group
                // together; the tests rebuild the id with the same formula.
                row.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
                row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, dir.getName());
                app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
            }
        }
    }

    /** Starts the manifest's launcher activity. */
    static ActivityController<FolderListActivity1> launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest, so the run follows whatever the manifest names as
        // launcher; the cast assumes it is FolderListActivity1.
        Class<FolderListActivity1> launcher = (Class<FolderListActivity1>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the folders are already loaded and
        // drawn when it returns.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Taps a folder row and opens the list screen it starts, laid out on a phone-wide window. */
    static VideoListActivity11 openFolder(FolderListActivity1 launcher, int position) {
        launcher.folderList.performItemClick(null, position, position);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        VideoListActivity11 screen = Robolectric.buildActivity(VideoListActivity11.class, intent).setup().get();
        layout(screen.getWindow());
        return screen;
    }

    static void layout(Window window) {
        View decor = window.getDecorView();
        // The width is exactly 1080 px; a height spec of 0 is UNSPECIFIED, so the list measures
        // every row rather than only those that fit a screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
    }

    /** A row's visible fields, the thumbnail as "[thumbnail]". */
    static String row(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(row(((ViewGroup) view).getChildAt(i)));
            }
            return text.toString();
        }
        // Visibility is checked only for leaves, so a hidden group still adds its visible
        // children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Any leaf that is not text, such as the ImageView, prints as [thumbnail].
        return view instanceof TextView ? "  " + ((TextView) view).getText() : "  [thumbnail]";
    }

    @Test
    public void start() throws Exception {
        Application app = phone();
        // Without -Dvideos the current directory is scanned.
        addVideos(app, new File(System.getProperty("videos", ".")));
        FolderListActivity1 launcher = launch(app).get();
        System.out.println("Folders:");
        for (int i = 0; i < launcher.rows.getCount(); i++) {
            System.out.println("  " + launcher.rows.getItem(i));
        }
        int chosen = 0;
        for (int i = 0; i < VideoGroupCache.groups.size(); i++) {
            // The last folder whose name matches wins; with no match or no -Dfolder, the first
            // folder stays chosen.
            if (VideoGroupCache.groups.get(i).name.equals(System.getProperty("folder"))) chosen = i;
        }
        // With no videos there is no folder row to tap.
        if (VideoGroupCache.groups.isEmpty()) return;
        VideoListActivity11 screen = openFolder(launcher, chosen);
        System.out.println("List screen: " + screen.titleText.getText());
        if (screen.locationText.getVisibility() == View.VISIBLE) {
            System.out.println("Location: " + screen.locationText.getText());
        }
        ViewGroup rows = (ViewGroup) screen.findViewById(vintage.collection.xxvideoplayer.R.id.Image_recyclerview2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(row(rows.getChildAt(i)));
        }
    }
}
