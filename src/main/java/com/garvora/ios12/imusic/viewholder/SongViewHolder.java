/*
 * Plain song row: the constructor finds the artwork, title, artist and divider views and colors
 * the texts and divider from ThemeColors once, and bind loads the song's artwork through
 * ImageLoader and sets title and artist. The fields are public, so code outside can reach the
 * views directly.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class SongViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView artistText;
    public ImageView songImage;
    public View divider;

    public SongViewHolder(View v) {
        super(v);
        songImage = v.findViewById(R.id.imgSongMP12);
        nameText = v.findViewById(R.id.txtNameMP12);
        artistText = v.findViewById(R.id.txtArtistMP12);
        divider = v.findViewById(R.id.view);
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        artistText.setTextColor(ThemeColors.getInstance().getDividerColor());
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
    }

    /**
     * Only content changes per bind; the colors from construction carry over to every song the
     * holder shows.
     */
    public void bind(Song song) {
        ImageLoader.loadArtwork(itemView.getContext(), song, songImage);
        nameText.setText(song.getTitle());
        artistText.setText(song.getArtist());
    }
}
