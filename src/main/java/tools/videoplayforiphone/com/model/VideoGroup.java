/*
 * Pairs a bucket id and display name with a mutable list of videos.
 */
package tools.videoplayforiphone.com.model;

import java.util.ArrayList;

/** The videos of one media store folder (bucket). */
public class VideoGroup {
    public String bucketId;
    public String name;
    private ArrayList<VideoItem> videoList = new ArrayList<>();

    public VideoGroup(String bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }

    public ArrayList<VideoItem> getVideoList() {
        // Returns the live list field itself, so FolderListActivity1 fills a group by adding to
        // it.
        return videoList;
    }

    public void setVideoList(ArrayList<VideoItem> videoList) {
        this.videoList = videoList;
    }
}
