/*
 * Holds one media store row's fields, and is Serializable so that lists of it can travel in intent
 * extras.
 */
package tools.videoplayforiphone.com.model;

import java.io.Serializable;

/** One video of the media store. */
public class VideoItem implements Serializable {
    public long id;
    public String path;
    public String title;
    public String lastPlayKey;
    public long size;
    public long dateModified;
    /** Length in milliseconds. */
    public long duration;
    /** Width x height, for example "1280x720"; may be null. */
    public String resolution;
    /** 1 for a video that can be selected. */
    public int status = 1;

    public int getStatus() {
        return status;
    }

    /** The file extension, for example "mp4", or "" when the name has none. */
    public String getExtension() {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "/a.b/c" gives "" while
        // "/x/film.mp4" gives "mp4"; a name that ends in a dot also gives "".
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }
}
