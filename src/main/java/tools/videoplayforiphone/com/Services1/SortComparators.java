/*
 * Comparators over VideoItem fields for List.sort; none reverses, and resolution is compared as a
 * pixel count.
 */
package tools.videoplayforiphone.com.Services1;

import java.util.Comparator;

import tools.videoplayforiphone.com.model.VideoItem;

/** The list screen's sort orders, each ascending. */
public class SortComparators {
    /** The media store's order: its id. */
    public static Comparator<VideoItem> byDefault = (a, b) -> Long.compare(a.id, b.id);
    /**
     * Compares titles ignoring case, so "a" sorts before "B".
     */
    public static Comparator<VideoItem> byName = (a, b) -> a.title.compareToIgnoreCase(b.title);
    public static Comparator<VideoItem> byDate = (a, b) -> Long.compare(a.dateModified, b.dateModified);
    public static Comparator<VideoItem> bySize = (a, b) -> Long.compare(a.size, b.size);
    public static Comparator<VideoItem> byLength = (a, b) -> Long.compare(a.duration, b.duration);
    public static Comparator<VideoItem> byResolution = (a, b) -> Long.compare(pixels(a), pixels(b));
    public static Comparator<VideoItem> byType = (a, b) -> a.getExtension().compareToIgnoreCase(b.getExtension());

    /** Width times height of a "WIDTHxHEIGHT" resolution; 0 when it is missing or unreadable. */
    static long pixels(VideoItem item) {
        // A null resolution becomes an empty array and so gives 0.
        String[] parts = item.resolution == null ? new String[0] : item.resolution.split("x");
        try {
            // For example "1280x720" gives 1280 * 720 = 921600, and "1280 x 720" also parses
            // because of trim; "1280x720x3" has three parts and gives 0.
            return parts.length == 2 ? Long.parseLong(parts[0].trim()) * Long.parseLong(parts[1].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
