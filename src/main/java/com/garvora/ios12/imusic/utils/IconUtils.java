/*
 * Sets an icon tinted with the theme's divider colour through ImageTintUtils.
 */
package com.garvora.ios12.imusic.utils;

import android.widget.ImageView;

public class IconUtils {
    public static void setIcon(ImageView imageView, int resId) {
        ImageTintUtils.tintImage(imageView, resId);
    }
}
