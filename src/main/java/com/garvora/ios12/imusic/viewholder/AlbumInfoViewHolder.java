/*
 * Finds the album art, name and artist views of an album header and tints the two texts from
 * ThemeColors once at construction. There is no bind, so the caller fills all three views through
 * the getters.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class AlbumInfoViewHolder extends RecyclerView.ViewHolder {

    private ImageView albumImage;
    private TextView nameText;
    private TextView artistText;

    public AlbumInfoViewHolder(View itemView) {
        super(itemView);
        albumImage = itemView.findViewById(R.id.imgAlbumMP12);
        nameText = itemView.findViewById(R.id.imgNameAlbumMP12);
        artistText = itemView.findViewById(R.id.imgArtistAlbumMP12);
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        artistText.setTextColor(ThemeColors.getInstance().getDividerColor());
    }

    public ImageView getAlbumImage() {
        return albumImage;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getArtistText() {
        return artistText;
    }
}
