/*
 * Song row for a reorderable list: bind loads artwork, title and artist and reapplies the theme
 * colors, and as a DragStateListener the holder shades its whole row light gray when a drag starts
 * and clears the background when it ends. The remove and drag icons are only exposed through
 * getters; this class attaches no listeners to them.
 */
package com.garvora.ios12.imusic.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.listener.DragStateListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class DraggableSongViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
    public ImageView songImage;
    public TextView nameText;
    public TextView artistText;
    private ImageView removeIcon;
    private ImageView dragIcon;
    public View divider;

    public DraggableSongViewHolder(View itemView) {
        super(itemView);
        songImage = itemView.findViewById(R.id.imgSongMP12);
        removeIcon = itemView.findViewById(R.id.imgRemoveSongMP12);
        dragIcon = itemView.findViewById(R.id.imgDragMP12);
        nameText = itemView.findViewById(R.id.txtNameMP12);
        artistText = itemView.findViewById(R.id.txtArtistMP12);
        divider = itemView.findViewById(R.id.view);
    }

    public void bind(Song song) {
        ImageLoader.loadArtwork(itemView.getContext(), song, songImage);
        nameText.setText(song.getTitle());
        artistText.setText(song.getArtist());
        // Unlike most holders here, colors are set on every bind, so a rebound row picks up the
        // current ThemeColors values.
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        artistText.setTextColor(ThemeColors.getInstance().getDividerColor());
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
    }

    public ImageView getRemoveIcon() {
        return removeIcon;
    }

    public ImageView getDragIcon() {
        return dragIcon;
    }

    @Override
    public void onDragStarted() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onDragEnded() {
        // Transparent rather than a fixed color, so after a drag the row again shows whatever lies
        // behind it.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}
