/*
 * Holds the views of one song row in an add-songs list: the constructor finds the title, add icon
 * and divider and colors the title and divider once from the ThemeColors singleton, and bind fills
 * in the title. Colors are read only at construction, so a theme change reaches only holders
 * created after it.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class AddSongViewHolder extends RecyclerView.ViewHolder {

    private IOSMediumMP12TextView nameText;
    private ImageView addIcon;
    private View divider;

    public AddSongViewHolder(View itemView) {
        super(itemView);
        // Opting out of recycling means RecyclerView creates a new holder rather than reusing this
        // one for another position.
        setIsRecyclable(false);
        nameText = itemView.findViewById(R.id.txtNameMP12);
        addIcon = itemView.findViewById(R.id.imgAddMP12);
        divider = itemView.findViewById(R.id.view);
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
    }

    public void bind(Song song) {
        // INVISIBLE keeps the icon's space in the layout, so titles line up whether or not the
        // icon is later shown.
        addIcon.setVisibility(View.INVISIBLE);
        nameText.setText(song.getTitle());
    }

    public ImageView getAddIcon() {
        return addIcon;
    }
}
