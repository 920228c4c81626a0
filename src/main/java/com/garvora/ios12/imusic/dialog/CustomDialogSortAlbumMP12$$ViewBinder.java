/*
 * Connects the nine views of the album sort dialog to its fields. bind looks up each one by
 * resource id in the source, fails through findRequiredView if the layout lacks it, and casts it
 * to the field's type. unbind sets the same nine fields to null. Ids and field names do not match
 * one to one: txt_sort_a and txt_sort_b become txtSortTitle and txtSortArtists, and relative_blur
 * becomes relativeBackground.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogSortAlbumMP12$$ViewBinder<T extends CustomDialogSortAlbumMP12> implements ButterKnife.ViewBinder<T> {
    public CustomDialogSortAlbumMP12$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The string names the field in the error raised when the view is missing or of the wrong
        // type.
        target.txtCancelDialog = finder.castView(finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'"), R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        target.sortTitle = finder.castView(finder.findRequiredView(source, R.id.relative_title, "field 'sortTitle'"), R.id.relative_title, "field 'sortTitle'");
        target.relativeBackground = finder.castView(finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'"), R.id.relative_blur, "field 'relativeBackground'");
        target.sortArtist = finder.castView(finder.findRequiredView(source, R.id.relative_artist, "field 'sortArtist'"), R.id.relative_artist, "field 'sortArtist'");
        target.imgTitle = finder.castView(finder.findRequiredView(source, R.id.img_sort_title, "field 'imgTitle'"), R.id.img_sort_title, "field 'imgTitle'");
        target.imgArtist = finder.castView(finder.findRequiredView(source, R.id.img_sort_artist, "field 'imgArtist'"), R.id.img_sort_artist, "field 'imgArtist'");
        target.txtSortTitle = finder.castView(finder.findRequiredView(source, R.id.txt_sort_a, "field 'txtSortTitle'"), R.id.txt_sort_a, "field 'txtSortTitle'");
        target.txtSortArtists = finder.castView(finder.findRequiredView(source, R.id.txt_sort_b, "field 'txtSortArtists'"), R.id.txt_sort_b, "field 'txtSortArtists'");
        // view_1 stays a plain View, so it skips the cast.
        target.view = finder.findRequiredView(source, R.id.view_1, "field 'view'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, the dialog's click listeners would read null fields, so they must not fire
        // afterwards.
        target.txtCancelDialog = null;
        target.sortTitle = null;
        target.relativeBackground = null;
        target.sortArtist = null;
        target.imgTitle = null;
        target.imgArtist = null;
        target.txtSortTitle = null;
        target.txtSortArtists = null;
        target.view = null;
    }
}
