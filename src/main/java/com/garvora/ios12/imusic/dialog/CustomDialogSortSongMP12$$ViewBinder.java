/*
 * Looks up each view the sort dialog needs by resource id, casts it to the field's type and stores
 * it on the target dialog. unbind clears the same nine fields, so the dialog stops holding its
 * views. bind must run before any field is read. findRequiredView is given a field description,
 * which ButterKnife reports when a view is missing from the layout.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

public class CustomDialogSortSongMP12$$ViewBinder<T extends CustomDialogSortSongMP12> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup goes through findRequiredView, so a layout without one of these ids fails at
        // bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        target.txtCancelDialog = finder.castView(view, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        view = finder.findRequiredView(source, R.id.relative_title, "field 'sortTitle'");
        target.sortTitle = finder.castView(view, R.id.relative_title, "field 'sortTitle'");
        view = finder.findRequiredView(source, R.id.relative_artist, "field 'sortArtist'");
        target.sortArtist = finder.castView(view, R.id.relative_artist, "field 'sortArtist'");
        view = finder.findRequiredView(source, R.id.img_sort_title, "field 'imgTitle'");
        target.imgTitle = finder.castView(view, R.id.img_sort_title, "field 'imgTitle'");
        view = finder.findRequiredView(source, R.id.img_sort_artist, "field 'imgArtist'");
        target.imgArtist = finder.castView(view, R.id.img_sort_artist, "field 'imgArtist'");
        view = finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'");
        target.relativeBackground = finder.castView(view, R.id.relative_blur, "field 'relativeBackground'");
        view = finder.findRequiredView(source, R.id.txt_sort_a, "field 'txtSortTitle'");
        target.txtSortTitle = finder.castView(view, R.id.txt_sort_a, "field 'txtSortTitle'");
        view = finder.findRequiredView(source, R.id.txt_sort_b, "field 'txtSortArtists'");
        target.txtSortArtists = finder.castView(view, R.id.txt_sort_b, "field 'txtSortArtists'");
        // view_1 is kept as a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.view_1, "field 'view'");
        target.view = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the fields that bind set; bind has to run again before the dialog reads them.
        target.txtCancelDialog = null;
        target.sortTitle = null;
        target.sortArtist = null;
        target.imgTitle = null;
        target.imgArtist = null;
        target.relativeBackground = null;
        target.txtSortTitle = null;
        target.txtSortArtists = null;
        target.view = null;
    }
}
