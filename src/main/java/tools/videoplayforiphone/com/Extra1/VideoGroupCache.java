/*
 * One static list shared by the folder, list and player screens; FolderListActivity1 replaces it
 * on every load.
 */
package tools.videoplayforiphone.com.Extra1;

import java.util.ArrayList;

import tools.videoplayforiphone.com.model.VideoGroup;

/** The folders loaded at the start; a folder's index here is the list screen's "group_pos". */
public class VideoGroupCache {
    public static ArrayList<VideoGroup> groups = new ArrayList<>();
}
