/*
 * Card in the theme picker: the constructor sizes the card from the screen width, tints the rating
 * stars and reads the current background type and theme keys once. bind fills the price, rating,
 * count, preview image and name from a ThemeItem and decides whether this card shows the selection
 * tick, consulting and setting the static ThemeFragmentMP12.tickShown flag so that later cards
 * hide their tick once one has shown it. hasTick reports the tick's visibility as left by the last
 * bind.
 */
package com.garvora.ios12.imusic.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.fragment.ThemeFragmentMP12;
import com.garvora.ios12.imusic.model.ThemeItem;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

    private ImageView themeImage;
    private TextView nameText;
    private ImageView tickIcon;
    private IOSMediumMP12TextView priceText;
    private RatingBar ratingBar;
    private IOSMediumMP12TextView ratingCountText;
    private int themeMode;
    private String defaultThemeKey;
    private String customThemeKey;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        final int deviceWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Needs layout params already on itemView, as when it is inflated with a parent; without
        // them the height assignment throws.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int dp12 = (int) itemView.getResources().getDimension(R.dimen.margin_12dp);
        // Half the screen width minus a 12dp margin, scaled to a 16:9 height in integer math with
        // the multiply first: for a 1080 px screen and a 36 px margin, (540 - 36) * 16 / 9 = 896
        // px.
        params.height = ((deviceWidth / 2 - dp12) * 16) / 9;
        itemView.setLayoutParams(params);
        themeImage = itemView.findViewById(R.id.imgThemeMP12);
        nameText = itemView.findViewById(R.id.imgNameThemeMP12);
        tickIcon = itemView.findViewById(R.id.imgTickMP12);
        priceText = itemView.findViewById(R.id.imgPriceMP12);
        ratingBar = itemView.findViewById(R.id.ratingBar);
        ratingCountText = itemView.findViewById(R.id.imgNumberRateMP12);
        // The progress drawable must be a LayerDrawable; layer 0 gets the fixed color and layer 2
        // the yellow, while layer 1 keeps its own color.
        LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
        drawable.getDrawable(0).setColorFilter(Color.parseColor("#B0B0B6"), PorterDuff.Mode.SRC_ATOP);
        drawable.getDrawable(2).setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);
        // Runs before themeMode and the theme keys are assigned, so an override of onLayoutSetup
        // sees them unset.
        onLayoutSetup();
        priceText.setTextColor(ThemeColors.getInstance().getDividerColor());
        // Captured once per holder; a background change after creation is not seen by bind on this
        // holder.
        themeMode = BackgroundSettings.getInstance().getBackgroundType(itemView.getContext());
        customThemeKey = BackgroundSettings.getInstance().getCustomThemeKey(itemView.getContext());
        defaultThemeKey = BackgroundSettings.getInstance().getDefaultThemeKey(itemView.getContext());
    }

    public void onLayoutSetup() {

    }

    public void bind(ThemeItem item) {
        // Selected items show "Purchased"; others show the item's getBackgroundColor() string in
        // the price slot.
        if (item.isSelected())
            priceText.setText("Purchased");
        else
            priceText.setText(item.getBackgroundColor());
        // A step of 0.1 lets a fractional rating such as 4.3 show a partly filled star instead of
        // snapping to a coarser step.
        ratingBar.setStepSize(0.1F);
        ratingBar.setRating(item.getAlpha());
        // getHighlightColor() supplies the count shown in parentheses, for example "(120)".
        ratingCountText.setText("(" + item.getHighlightColor() + ")");
        // The preview image is the drawable id ImageLoader.getDrawableId returns for the item's
        // getName() value.
        Glide
                .with(itemView.getContext())
                .load(Integer.valueOf(ImageLoader.getDrawableId(item.getName(), itemView.getContext())))
                .into(themeImage);
        nameText.setText(item.getTextColor());
        // tickShown is static and is set by the first matching item. From then on every other
        // card hides its tick, until the ticked card is recycled or the theme screen sets up again.
        if (!ThemeFragmentMP12.tickShown) {
            // -1 selects the default-theme path, matched against getAccentColor(); any other mode
            // matches the custom key against getTitle(). equals is called on the stored key, so a
            // null key throws.
            if (themeMode == -1) {
                if (defaultThemeKey.equals(item.getAccentColor())) {
                    tickIcon.setVisibility(View.VISIBLE);
                    ThemeFragmentMP12.tickShown = true;
                } else {
                    tickIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (customThemeKey.equals(item.getTitle())) {
                    ThemeFragmentMP12.tickShown = true;
                    tickIcon.setVisibility(View.VISIBLE);
                } else {
                    tickIcon.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            tickIcon.setVisibility(View.INVISIBLE);
        }
    }

    public boolean hasTick() {
        // Reads the view's visibility rather than the static flag, so it describes only this
        // card's last bind.
        return tickIcon.getVisibility() == View.VISIBLE;
    }
}
