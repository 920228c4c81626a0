/*
 * Recent-item row showing a Label's text, colored with the theme's divider color on every bind
 * rather than once in the constructor, so a rebound row reflects the current theme.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.model.Label;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class RecentViewHolder extends RecyclerView.ViewHolder {
    public IOSMediumMP12TextView nameText;

    public RecentViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txtNameRecentMP12);
    }

    public void bind(Label label) {
        nameText.setText(label.getText());
        nameText.setTextColor(ThemeColors.getInstance().getDividerColor());
    }
}
