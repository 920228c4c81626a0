/*
 * Copies the fourteen views that the playlist dialog needs from its inflated layout into the
 * dialog's fields, and clears them again. bind looks up each id through the finder. Except for the
 * two plain View fields, it then casts each view to the field's declared type. The quoted field
 * name is the description the finder reports when a view is missing or has the wrong type. unbind
 * sets the same fourteen fields back to null.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

/**
 * T must be the playlist dialog or a subclass, because bind writes that dialog's package-private
 * fields directly.
 */
public class CustomDialogPlaylistMP12$$ViewBinder<T extends CustomDialogPlaylistMP12> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each result is stored in the target
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
    target.txtCancelDialog = finder.castView(view, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
    view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
    target.txtNameSong = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");
    view = finder.findRequiredView(source, R.id.txtNumberPlaylistMP12, "field 'txtNumberPlaylist'");
    target.txtNumberPlaylist = finder.castView(view, R.id.txtNumberPlaylistMP12, "field 'txtNumberPlaylist'");
    view = finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgSong'");
    target.imgSong = finder.castView(view, R.id.imgSongPlayMP12, "field 'imgSong'");
    // Ids and field names need not match: relative_blur fills relativeBackground and
    // imgSongPlayMP12 fills imgSong, so changing an id means changing both the lookup and the
    // cast.
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'");
    target.relativeBackground = finder.castView(view, R.id.relative_blur, "field 'relativeBackground'");
    view = finder.findRequiredView(source, R.id.relativeRemoveMP12, "field 'relativeRemove'");
    target.relativeRemove = finder.castView(view, R.id.relativeRemoveMP12, "field 'relativeRemove'");
    view = finder.findRequiredView(source, R.id.relativeRenamePlaylistMP12, "field 'relativeRename'");
    target.relativeRename = finder.castView(view, R.id.relativeRenamePlaylistMP12, "field 'relativeRename'");
    view = finder.findRequiredView(source, R.id.txtRemoveMP12, "field 'txtRemove'");
    target.txtRemove = finder.castView(view, R.id.txtRemoveMP12, "field 'txtRemove'");
    view = finder.findRequiredView(source, R.id.txtRenameMP12, "field 'txtRename'");
    target.txtRename = finder.castView(view, R.id.txtRenameMP12, "field 'txtRename'");
    view = finder.findRequiredView(source, R.id.imgRemoveMP12, "field 'imgRemove'");
    target.imgRemove = finder.castView(view, R.id.imgRemoveMP12, "field 'imgRemove'");
    view = finder.findRequiredView(source, R.id.imgRenameMP12, "field 'imgRename'");
    target.imgRename = finder.castView(view, R.id.imgRenameMP12, "field 'imgRename'");
    // view and view2 are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view2 = view;
  }

  /**
   * Nulls every field that bind set, so the target stops referencing the layout's views and any
   * later field read sees null.
   */
  @Override
  public void unbind(T target) {
    target.txtCancelDialog = null;
    target.txtNameSong = null;
    target.txtNumberPlaylist = null;
    target.imgSong = null;
    target.relativeLayout = null;
    target.relativeBackground = null;
    target.relativeRemove = null;
    target.relativeRename = null;
    target.txtRemove = null;
    target.txtRename = null;
    target.imgRemove = null;
    target.imgRename = null;
    target.view = null;
    target.view2 = null;
  }
}
