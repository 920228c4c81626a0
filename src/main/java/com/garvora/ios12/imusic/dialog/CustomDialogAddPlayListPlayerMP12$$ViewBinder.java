/*
 * Connects the add-to-playlist dialog's five view fields to their views in an inflated layout and
 * clears them again; bind runs when the dialog calls ButterKnife.bind, and unbind drops the
 * references.
 */
package com.garvora.ios12.imusic.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

public class CustomDialogAddPlayListPlayerMP12$$ViewBinder<T extends CustomDialogAddPlayListPlayerMP12>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls looks a view up by its id in source, failing with the quoted field name
    // when the layout lacks it, then casts it to the field's declared type; the same local is
    // reused for every field.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewSongMP12, "field 'recyclerViewSong'");
    target.recyclerViewSong = finder.castView(view, R.id.recyclerViewSongMP12, "field 'recyclerViewSong'");
    view = finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'");
    target.relativeBackground = finder.castView(view, R.id.relative_blur, "field 'relativeBackground'");
    view = finder.findRequiredView(source, R.id.txtCamcleMP12, "field 'txtCancel'");
    target.txtCancel = finder.castView(view, R.id.txtCamcleMP12, "field 'txtCancel'");
    view = finder.findRequiredView(source, R.id.txtDoneMP12, "field 'txtDone'");
    target.txtDone = finder.castView(view, R.id.txtDoneMP12, "field 'txtDone'");
    view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSelect'");
    target.txtNameSelect = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSelect'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the target no longer holds views from the old layout.
    target.recyclerViewSong = null;
    target.relativeBackground = null;
    target.txtCancel = null;
    target.txtDone = null;
    target.txtNameSelect = null;
  }
}
