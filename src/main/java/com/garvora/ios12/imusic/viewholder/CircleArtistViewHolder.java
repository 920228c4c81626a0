/*
 * Shows one artist row with a circular image: the constructor delegates to initViews to find the
 * views and apply theme colors once, and bind loads the artist's artwork through ImageLoader and
 * sets the name.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Artist;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleArtistViewHolder extends RecyclerView.ViewHolder {

    private CircleImageView artistImage;
    private TextView nameText;
    private View divider;

    public CircleArtistViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView) {
        artistImage = itemView.findViewById(R.id.imgArtistMP12);
        nameText = itemView.findViewById(R.id.imgNameArtistMP12);
        divider = itemView.findViewById(R.id.view);
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
    }

    /**
     * Each call replaces only the image and name; the colors stay as initViews set them, whichever
     * artist the reused row shows next.
     */
    public void bind(Artist artist) {
        // Images
        ImageLoader.loadArtwork(itemView.getContext(), artist, artistImage);
        // Texts
        nameText.setText(artist.getName());
    }
}
