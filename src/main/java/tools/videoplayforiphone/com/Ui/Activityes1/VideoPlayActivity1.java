/*
 * Picks a list from the intent, takes the entry at the given position and plays its path in a
 * VideoView with standard controls.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;

import tools.videoplayforiphone.com.Extra1.VideoGroupCache;
import tools.videoplayforiphone.com.Ui.BaseActivity;
import tools.videoplayforiphone.com.model.VideoItem;

/**
 * Plays the video at "position": of the list shown ("FilesList") for type "folder", of the folder
 * "group" in VideoGroupCache for type "lastplay".
 */
public class VideoPlayActivity1 extends BaseActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any type other than "lastplay", including none, reads the serialized list. For
        // "lastplay" the group string is parsed as an index into the cache, so it must match the
        // folder's position there.
        ArrayList<VideoItem> videos = "lastplay".equals(getIntent().getStringExtra("type"))
                ? VideoGroupCache.groups.get(Integer.parseInt(getIntent().getStringExtra("group"))).getVideoList()
                : (ArrayList<VideoItem>) getIntent().getSerializableExtra("FilesList");
        // The position defaults to 0, the first entry.
        VideoItem video = videos.get(getIntent().getIntExtra("position", 0));
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        videoView.setVideoPath(video.path);
        videoView.start();
    }
}
