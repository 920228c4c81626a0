/*
 * Connects the nine views of the playlist sort dialog to its fields. bind looks up each one by
 * resource id in the source, fails through findRequiredView when the layout lacks it, and casts it
 * to the field's type. unbind sets the same nine fields to null. The ids match those of the album
 * sort binder. txt_sort_b is stored in txtSortAdded, and the artist row and check keep their
 * artist names.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogSortPlaylistMP12$$ViewBinder<T extends CustomDialogSortPlaylistMP12> implements ButterKnife.ViewBinder<T> {
    public CustomDialogSortPlaylistMP12$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The string names the field in the error raised if the view is missing or of another
        // type.
        target.txtCancelDialog = finder.castView(finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'"), R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        target.sortTitle = finder.castView(finder.findRequiredView(source, R.id.relative_title, "field 'sortTitle'"), R.id.relative_title, "field 'sortTitle'");
        target.sortArtist = finder.castView(finder.findRequiredView(source, R.id.relative_artist, "field 'sortArtist'"), R.id.relative_artist, "field 'sortArtist'");
        target.imgTitle = finder.castView(finder.findRequiredView(source, R.id.img_sort_title, "field 'imgTitle'"), R.id.img_sort_title, "field 'imgTitle'");
        target.imgArtist = finder.castView(finder.findRequiredView(source, R.id.img_sort_artist, "field 'imgArtist'"), R.id.img_sort_artist, "field 'imgArtist'");
        target.txtSortAdded = finder.castView(finder.findRequiredView(source, R.id.txt_sort_b, "field 'txtSortAdded'"), R.id.txt_sort_b, "field 'txtSortAdded'");
        target.txtSortTitle = finder.castView(finder.findRequiredView(source, R.id.txt_sort_a, "field 'txtSortTitle'"), R.id.txt_sort_a, "field 'txtSortTitle'");
        // view_1 is kept as a plain View, so no cast is applied.
        target.view = finder.findRequiredView(source, R.id.view_1, "field 'view'");
        target.relativeBackground = finder.castView(finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'"), R.id.relative_blur, "field 'relativeBackground'");
    }

    @Override
    public void unbind(T target) {
        // After this, the dialog's listeners would read null fields and must not be triggered.
        target.txtCancelDialog = null;
        target.sortTitle = null;
        target.sortArtist = null;
        target.imgTitle = null;
        target.imgArtist = null;
        target.txtSortAdded = null;
        target.txtSortTitle = null;
        target.view = null;
        target.relativeBackground = null;
    }
}
