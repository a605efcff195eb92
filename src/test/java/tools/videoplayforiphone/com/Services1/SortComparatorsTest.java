/*
 * Sorts the same four videos with each comparator and checks the resulting order of titles.
 */
package tools.videoplayforiphone.com.Services1;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import tools.videoplayforiphone.com.model.VideoItem;

public class SortComparatorsTest {
    /**
     * One number feeds date, size and length, so those three orders must agree.
     */
    static VideoItem video(long id, String title, String resolution, long dateSizeAndLength) {
        VideoItem video = new VideoItem();
        video.id = id;
        video.title = title;
        video.path = "/sdcard/Movies/" + title;
        video.resolution = resolution;
        video.dateModified = video.size = video.duration = dateSizeAndLength;
        return video;
    }

    static String sorted(Comparator<VideoItem> order) {
        // Ids 2, 3, 1 and 4 make the default order c, b, A, d; "d" has no extension and no
        // resolution.
        List<VideoItem> videos = new ArrayList<>(Arrays.asList(video(2, "b.MP4", "1920x1080", 30),
                video(3, "A.avi", "640x480", 10), video(1, "c.mkv", "1280x720", 20), video(4, "d", null, 40)));
        // List.sort is stable, so equal keys would keep their input order; no two keys tie here.
        videos.sort(order);
        StringBuilder titles = new StringBuilder();
        for (VideoItem video : videos) {
            titles.append(video.title).append(' ');
        }
        // The titles are joined by spaces, with the trailing space trimmed.
        return titles.toString().trim();
    }

    @Test
    public void eachOrderIsAscending() {
        assertEquals("c.mkv b.MP4 A.avi d", sorted(SortComparators.byDefault));
        assertEquals("A.avi b.MP4 c.mkv d", sorted(SortComparators.byName));
        assertEquals("A.avi c.mkv b.MP4 d", sorted(SortComparators.byDate));
        assertEquals("A.avi c.mkv b.MP4 d", sorted(SortComparators.bySize));
        assertEquals("A.avi c.mkv b.MP4 d", sorted(SortComparators.byLength));
        // Numbers, not text: "1280x720" sorts before "640x480" as text. No resolution comes first.
        assertEquals("d A.avi c.mkv b.MP4", sorted(SortComparators.byResolution));
        // By extension ignoring case; a name without one has "".
        assertEquals("d A.avi c.mkv b.MP4", sorted(SortComparators.byType));
    }
}
