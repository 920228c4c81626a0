/*
 * Connects PlaylistFragmentMP12's thirteen view fields to views in its inflated layout, and clears
 * them again. bind resolves each resource id through the Finder. Except for view1 and view2, it
 * casts the found view to the field's declared type before assigning it. unbind sets every one of
 * those fields back to null. Ids, field names and types here must stay in line with the fragment's
 * @Bind declarations, or binding fails when it runs.
 */
package com.garvora.ios12.imusic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

public class PlaylistFragmentMP12$$ViewBinder<T extends PlaylistFragmentMP12> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent, so the order of these pairs has no effect. A missing id stops
   * binding at that field, with an error naming its description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView's result type is inferred from the field being assigned. The same call therefore
    // serves RecyclerView, LinearLayout, RelativeLayout, ImageView and text view fields.
    view = finder.findRequiredView(source, R.id.recyclerViewPlayListMP12, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerViewPlayListMP12, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
    target.linearBackLibrary = finder.castView(view, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
    view = finder.findRequiredView(source, R.id.linearAddPlayListMP12, "field 'linearAddList'");
    target.linearAddList = finder.castView(view, R.id.linearAddPlayListMP12, "field 'linearAddList'");
    view = finder.findRequiredView(source, R.id.txtSortPlaylistMP12, "field 'txtSortPlaylist'");
    target.txtSortPlaylist = finder.castView(view, R.id.txtSortPlaylistMP12, "field 'txtSortPlaylist'");
    view = finder.findRequiredView(source, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    target.relativeBackground = finder.castView(view, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    view = finder.findRequiredView(source, R.id.im_back1, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.im_back1, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
    target.txtBackLibrary = finder.castView(view, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
    view = finder.findRequiredView(source, R.id.txtTitleMP12, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitleMP12, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtNameMP12, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtNameMP12, "field 'txtName'");
    // view1 and view2 are plain View fields, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.relative_1, "field 'relative_1'");
    target.relative_1 = finder.castView(view, R.id.relative_1, "field 'relative_1'");
  }

  /**
   * Clears the same thirteen fields that bind assigned, so the fragment keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.linearAddList = null;
    target.txtSortPlaylist = null;
    target.relativeBackground = null;
    target.imgBack = null;
    target.txtBackLibrary = null;
    target.txtTitle = null;
    target.txtName = null;
    target.view1 = null;
    target.view2 = null;
    target.imgBackground = null;
    target.relative_1 = null;
  }
}
