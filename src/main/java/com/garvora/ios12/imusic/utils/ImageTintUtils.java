/*
 * Sets the image resource and then a colour filter over it. ImageView.setColorFilter(int) blends
 * with SRC_ATOP, so the colour replaces the icon's colours and keeps its alpha.
 */
package com.garvora.ios12.imusic.utils;

import android.widget.ImageView;

import com.garvora.ios12.imusic.theme.ThemeColors;

/**
 * Sets an icon and tints it, with the theme's divider colour unless a colour is given.
 */
public class ImageTintUtils {
    public static void tintImage(ImageView imageView, int resId, int color) {
        imageView.setImageResource(resId);
        imageView.setColorFilter(color);
    }

    public static void tintImage(ImageView imageView, int resId) {
        // Reads the colour at call time, so a theme change applies to icons set after it.
        tintImage(imageView, resId, ThemeColors.getInstance().getDividerColor());
    }
}
