/*
 * Copies the five views of the queue dialog from its layout into the dialog's fields and clears
 * them again. Each lookup goes through the finder, with the field name as its description, and is
 * then cast to the field's type.
 */
package com.garvora.ios12.imusic.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.joooonho.SelectableRoundedImageView;

/**
 * T must be the queue dialog or a subclass, because bind writes that dialog's package-private
 * fields.
 */
public class CustomDialogQueueMP12$$ViewBinder<T extends CustomDialogQueueMP12> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerPlayingMP12, "field 'recyclerPlaying'");
    target.recyclerPlaying = finder.castView(view, R.id.recyclerPlayingMP12, "field 'recyclerPlaying'");
    // The title_2 id fills txtUpNext, so the id and the field name differ here.
    view = finder.findRequiredView(source, R.id.title_2, "field 'txtUpNext'");
    target.txtUpNext = finder.castView(view, R.id.title_2, "field 'txtUpNext'");
    view = finder.findRequiredView(source, R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
    target.imgTouchDrop = finder.castView(view, R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
    view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    target.relativeBackground = finder.castView(view, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
  }

  /**
   * Sets all five fields back to null, so the dialog stops referencing the layout's views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerPlaying = null;
    target.txtUpNext = null;
    target.imgTouchDrop = null;
    target.imgBackground = null;
    target.relativeBackground = null;
  }
}
