/*
 * Binds one folder's VideoItem list to RecyclerView rows and keeps the selection as a set of
 * positions; every change to it calls the activity's updateToolbarState so the activity can update
 * its title and toolbar. Each bind reads the field choices from PrefsHelper, so calling refresh
 * after a stored change redraws the rows with the new fields. A tap goes to the activity's
 * openVideoPlayer with the current list, or toggles the row's selection while any row is selected.
 */
package tools.videoplayforiphone.com.Ui.adapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import tools.videoplayforiphone.com.Extra1.PrefsHelper;
import tools.videoplayforiphone.com.Ui.Activityes1.VideoListActivity11;
import tools.videoplayforiphone.com.model.VideoItem;
import vintage.collection.xxvideoplayer.R;

/**
 * The rows of one folder. A tap opens the player, or toggles the row while any row is selected; a
 * long press selects a row. Each field shows when its stored value equals its index.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    private final VideoListActivity11 activity;
    private final Context context;
    private final ArrayList<VideoItem> videos;
    /**
     * The folder's group index, passed on when a row is played.
     */
    private final int group;
    /**
     * Holds only selected positions, each set to true; its size is the selected count.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public VideoListAdapter(VideoListActivity11 activity, Context context, ArrayList<VideoItem> videos, int group) {
        this.activity = activity;
        this.context = context;
        this.videos = videos;
        this.group = group;
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public boolean isSelectionMode() {
        // Selection mode has no separate flag: it lasts while at least one position is stored.
        return selectedItems.size() > 0;
    }

    public void setItemSelected(int position, boolean selected) {
        if (selected) {
            selectedItems.put(position, true);
        } else {
            // Deleting the position, rather than storing false, keeps the size equal to the
            // selected count.
            selectedItems.delete(position);
        }
        notifyItemChanged(position);
        // Called after every change so that the activity's title and toolbar follow; for example,
        // one long press makes the title read "1 selected".
        activity.updateToolbarState(context);
    }

    public void clearSelection() {
        selectedItems.clear();
        // Redraws all rows so that every highlight is dropped.
        notifyDataSetChanged();
        activity.updateToolbarState(context);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VideoItem video = videos.get(position);
        holder.title.setText(video.title);
        // A selected row gets the highlight color and the others a fully transparent background,
        // so a recycled row does not keep an old highlight.
        holder.itemView.setBackgroundColor(selectedItems.get(position) ? 0xFFBBDEFB : 0x00000000);
        if (show(0, "thumbnail", holder.thumbnail)) {
            // The frame is decoded only when the thumbnail field shows, and again on every bind.
            holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(video.path, MediaStore.Video.Thumbnails.MINI_KIND));
        }
        long seconds = video.duration / 1000;
        // A duration of 3725000 ms is 3725 s and shows as 1:02:05, 65000 ms shows as 1:05, and a
        // zero duration shows as 0:00.
        holder.length.setText(seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        show(1, "length", holder.length);
        holder.extension.setText(video.getExtension());
        show(2, "file_extention", holder.extension);
        holder.resolution.setText(video.resolution);
        show(3, "resolution", holder.resolution);
        holder.size.setText(Formatter.formatShortFileSize(context, video.size));
        show(5, "size", holder.size);
    }

    private boolean show(int index, String key, View view) {
        // Read on each call, so the visibility follows the stored value at bind time; GONE also
        // gives up the field's space in the row.
        boolean shown = PrefsHelper.readInt(context, key) == index;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title, length, extension, resolution, size;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            title = view.findViewById(R.id.video_title);
            length = view.findViewById(R.id.video_length);
            extension = view.findViewById(R.id.video_extension);
            resolution = view.findViewById(R.id.video_resolution);
            size = view.findViewById(R.id.video_size);
            view.setOnClickListener(v -> {
                // Read at tap time, so the position matches the row even after items have moved.
                int position = getAdapterPosition();
                if (isSelectionMode()) {
                    setItemSelected(position, !selectedItems.get(position));
                } else {
                    // The list as shown, so the player plays the tapped row even after a sort.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FilesList", videos);
                    activity.openVideoPlayer(position, group, bundle);
                }
            });
            view.setOnLongClickListener(v -> {
                // A long press only adds a row; releasing a row takes a tap while in selection
                // mode.
                setItemSelected(getAdapterPosition(), true);
                return true;
            });
        }
    }
}
