/*
 * Binds and clears the one text field of the confirmation dialog, looking it up by id in the given
 * source and casting it to the field's type, failing when the view is absent.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

public class CustomDialogAddedMP12$$ViewBinder<T extends CustomDialogAddedMP12>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtNameSongMP12list, "field 'txtNamePlaylist'");
    target.txtNamePlaylist = finder.castView(view, R.id.txtNameSongMP12list, "field 'txtNamePlaylist'");
  }

  @Override
  public void unbind(T target) {
    target.txtNamePlaylist = null;
  }
}
