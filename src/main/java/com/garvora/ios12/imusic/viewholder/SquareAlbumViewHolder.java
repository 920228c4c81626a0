/*
 * Album grid cell: the constructor finds the square artwork view and the name and artist texts and
 * colors the two texts from ThemeColors once, and bind loads the album artwork through ImageLoader
 * and sets name and artist. A theme change reaches only cells created after it.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.layout.SquareMP12ImageView;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class SquareAlbumViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;
    private TextView artistText;
    private SquareMP12ImageView albumArt;

    public SquareAlbumViewHolder(View itemView) {
        super(itemView);
        albumArt = itemView.findViewById(R.id.imgAlbumMP12);
        nameText = itemView.findViewById(R.id.imgNameAlbumMP12);
        artistText = itemView.findViewById(R.id.imgArtistAlbumMP12);
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        artistText.setTextColor(ThemeColors.getInstance().getDividerColor());
    }

    public void bind(Album album) {
        // Artwork is requested for the Album object itself, the same helper the song and artist
        // holders call with their own models.
        ImageLoader.loadArtwork(itemView.getContext(), album, albumArt);
        nameText.setText(album.getName());
        artistText.setText(album.getArtist());
    }
}
