/*
 * Connects the single image view of the theme preview dialog: bind looks up the required view by
 * id, casts it to ImageView and stores it in imgShowTheme, and unbind sets that field back to
 * null.
 */
package com.garvora.ios12.imusic.dialog;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogShowThemeMP12$$ViewBinder<T extends CustomDialogShowThemeMP12> implements ButterKnife.ViewBinder<T> {
    public CustomDialogShowThemeMP12$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgShowTheme = finder.castView(finder.findRequiredView(source, R.id.imgShowThemeMP12, "field 'imgShowTheme'"), R.id.imgShowThemeMP12, "field 'imgShowTheme'");
    }

    @Override
    public void unbind(T target) {
        target.imgShowTheme = null;
    }
}
