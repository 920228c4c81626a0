/*
 * Row of the library menu: bind sets the item's name and icon resource, tints both with the
 * theme's divider color and sets the container background to the drawable id
 * ImageLoader.getDrawableId returns for the theme's thumbnail value. Only the divider is colored
 * at construction; everything else is reapplied on each bind.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.model.LibraryItem;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class LibraryItemViewHolder extends RecyclerView.ViewHolder {

    public IOSMediumMP12TextView nameText;

    public ImageView detailImage;
    public RelativeLayout container;

    private View divider;

    public LibraryItemViewHolder(View itemView) {
        super(itemView);
        detailImage = itemView.findViewById(R.id.imgDetailMP12);
        divider = itemView.findViewById(R.id.lineLibraryMP12);
        container = itemView.findViewById(R.id.relative_1);
        nameText = itemView.findViewById(R.id.txtNameLibraryMP12);
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
    }

    public void bind(LibraryItem item) {
        nameText.setText(item.getName());
        detailImage.setImageResource(item.getIconRes());
        nameText.setTextColor(ThemeColors.getInstance().getDividerColor());
        detailImage.setColorFilter(ThemeColors.getInstance().getDividerColor());
        // The divider view's context is used for the resource lookup.
        container.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getThumbnail(), divider.getContext()));
    }
}
