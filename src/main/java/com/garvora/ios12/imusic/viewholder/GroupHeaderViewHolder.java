/*
 * Section header for alphabetical lists: the constructor picks the row background from the stored
 * default theme key, and setLetter shows the group's letter in the accent color.
 */
package com.garvora.ios12.imusic.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;

public class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

    private IOSMediumMP12TextView headerText;

    public GroupHeaderViewHolder(View itemView) {
        super(itemView);
        this.headerText = itemView.findViewById(R.id.txtGroupMP12);
        headerText.setTextColor(ThemeColors.getInstance().getAccentColor());
        // Read once per holder. equals is called on the returned key, so a null key throws here;
        // keys other than the two tested leave the header transparent.
        String currentBackground = BackgroundSettings.getInstance().getDefaultThemeKey(itemView.getContext());
        if (currentBackground.equals("theme_white_os_mp12")) {
            itemView.setBackgroundColor(Color.WHITE);
        } else if (currentBackground.equals("theme_black_os_mp12")){
            itemView.setBackgroundColor(Color.parseColor("#0D0D0D"));
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setLetter(Character letter) {
        // A null Character throws when unboxed. Non-letters fall into one "#" group: '7' gives
        // "#", while 'b' gives "B".
        if (!Character.isLetter(letter)) {
            headerText.setText("#");
        } else {
            headerText.setText(String.valueOf(letter).toUpperCase());
        }
    }
}
