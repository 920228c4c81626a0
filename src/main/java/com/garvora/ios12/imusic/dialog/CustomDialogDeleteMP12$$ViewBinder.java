/*
 * Connects the delete-confirmation dialog's six view fields to their layout views and clears them
 * on unbind. bind does a required lookup for each id, which throws if the view is missing, then
 * casts it to the field type. unbind nulls the same six fields so the dialog stops holding its
 * views.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogDeleteMP12$$ViewBinder<T extends CustomDialogDeleteMP12>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relativeDeleteMP12, "field 'relativeDelete'");
        target.relativeDelete = finder.castView(view, R.id.relativeDeleteMP12, "field 'relativeDelete'");
        view = finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        target.txtCancelDialog = finder.castView(view, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        view = finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'");
        target.relativeBackground = finder.castView(view, R.id.relative_blur, "field 'relativeBackground'");
        view = finder.findRequiredView(source, R.id.txtDeleteMP12, "field 'txtDelete'");
        target.txtDelete = finder.castView(view, R.id.txtDeleteMP12, "field 'txtDelete'");
        view = finder.findRequiredView(source, R.id.rlTouchMP12, "field 'rlTouch'");
        target.rlTouch = finder.castView(view, R.id.rlTouchMP12, "field 'rlTouch'");
        // The divider field is a plain View, so it is stored without a cast. Its id here is
        // view_1, not the view id used by the bottom dialog.
        view = finder.findRequiredView(source, R.id.view_1, "field 'view'");
        target.view = view;
    }

    @Override public void unbind(T target) {
        target.relativeDelete = null;
        target.txtCancelDialog = null;
        target.relativeBackground = null;
        target.txtDelete = null;
        target.rlTouch = null;
        target.view = null;
    }
}
