/*
 * Playlist row: the constructor colors the name and divider and tints the detail icon once, and
 * bind loads the row image with Glide and sets the name text. The image source is the playlist's
 * getName() value and the visible text is its getPath() value.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {

    public IOSMediumMP12TextView nameText;
    private ImageView detailImage;
    public ImageView playlistImage;
    private View divider;

    public PlaylistViewHolder(View itemView) {
        super(itemView);
        playlistImage = itemView.findViewById(R.id.img_playlist);
        detailImage = itemView.findViewById(R.id.imgDetailMP12);
        nameText = itemView.findViewById(R.id.txtNameMP12);
        divider = itemView.findViewById(R.id.view);
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        ImageTintUtils.tintImage(detailImage, R.drawable.ic_more_horiz_black_24dp_mp12);
    }

    public void bind(Folder playlist) {
        // A non-null name is handed to the Glide chain, with R.drawable.ic_error_song_mp12 also
        // supplied.
        if (playlist.getName() != null) {
            Glide.with(itemView.getContext())
                    .load(playlist.getName())
                    .error(R.drawable.ic_error_song_mp12)
                    .override(200, 200)
                    .into(playlistImage);
        } else {
            // Both branches start a new Glide request into playlistImage at 200 by 200 pixels,
            // replacing whatever request the reused view had.
            Glide.with(itemView.getContext())
                    .load(Integer.valueOf(R.drawable.ic_error_song_mp12))
                    .override(200, 200)
                    .into(playlistImage);
        }
        nameText.setText(playlist.getPath());
    }

    /**
     * The detail icon is only exposed; no click handling is set here.
     */
    public ImageView getDetailImage() {
        return detailImage;
    }
}
