/*
 * Wires the views of the reload-theme dialog into its fields. bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it; unbind clears the
 * same five fields. ButterKnife.bind in the dialog's constructor calls bind, so the fields are set
 * before any listener reads them.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogReloadThemeMP12$$ViewBinder<T extends CustomDialogReloadThemeMP12> implements ButterKnife.ViewBinder<T> {
    public CustomDialogReloadThemeMP12$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and castView fails on a
        // type mismatch; the string names the field in either error message.
        target.relativeReload = finder.castView(finder.findRequiredView(source, R.id.relativeReloadMP12, "field 'relativeReload'"), R.id.relativeReloadMP12, "field 'relativeReload'");
        target.txtCancelDialog = finder.castView(finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'"), R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        target.relativeBackground = finder.castView(finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'"), R.id.relative_blur, "field 'relativeBackground'");
        target.txtChangeTheme = finder.castView(finder.findRequiredView(source, R.id.txt_change_theme, "field 'txtChangeTheme'"), R.id.txt_change_theme, "field 'txtChangeTheme'");
        // The separator stays a plain View, so no cast is needed.
        target.view = finder.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any listener that still touches these fields would hit null.
        target.relativeReload = null;
        target.txtCancelDialog = null;
        target.relativeBackground = null;
        target.txtChangeTheme = null;
        target.view = null;
    }
}
