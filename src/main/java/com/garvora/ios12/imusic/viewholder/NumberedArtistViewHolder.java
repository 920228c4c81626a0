/*
 * Ranked artist row: the constructor finds the number, name and divider views through initViews
 * and colors the name and divider from ThemeColors once. There is no bind, so callers set the
 * number and name through the getters; the number text keeps the color from its layout.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class NumberedArtistViewHolder extends RecyclerView.ViewHolder {

    private IOSMediumMP12TextView numberText;
    private IOSMediumMP12TextView nameText;
    private View divider;

    public NumberedArtistViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView) {
        numberText = itemView.findViewById(R.id.imgNnumberMP12);
        nameText = itemView.findViewById(R.id.imgNameArtistMP12);
        divider = itemView.findViewById(R.id.view);
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
    }

    public IOSMediumMP12TextView getNumberText() {
        return numberText;
    }

    public IOSMediumMP12TextView getNameText() {
        return nameText;
    }
}
