/*
 * Connects LibraryFragmentMP12's eight view fields to views in its inflated layout, and clears
 * them again. bind looks up each resource id through the Finder, casts the result to the field's
 * type and assigns it. unbind sets the same fields back to null. The ids and fields here must
 * match the fragment's @Bind declarations.
 */
package com.garvora.ios12.imusic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;

public class LibraryFragmentMP12$$ViewBinder<T extends LibraryFragmentMP12> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup. The description string names the field in
    // the error ButterKnife raises when a required id is missing from source.
    view = finder.findRequiredView(source, R.id.recyclerViewLibraryMP12, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerViewLibraryMP12, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewRecentlyMP12, "field 'recyclerRecently'");
    target.recyclerRecently = finder.castView(view, R.id.recyclerViewRecentlyMP12, "field 'recyclerRecently'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.relativeBackgroundLibraryMP12, "field 'relativeBackgroundLibrary'");
    target.relativeBackgroundLibrary = finder.castView(view, R.id.relativeBackgroundLibraryMP12, "field 'relativeBackgroundLibrary'");
    view = finder.findRequiredView(source, R.id.relativeTitleMP12, "field 'relativeTitleMP12'");
    target.relativeTitleMP12 = finder.castView(view, R.id.relativeTitleMP12, "field 'relativeTitleMP12'");
    view = finder.findRequiredView(source, R.id.txtTitleLibraryMP12, "field 'txtTitleLibrary'");
    target.txtTitleLibrary = finder.castView(view, R.id.txtTitleLibraryMP12, "field 'txtTitleLibrary'");
    view = finder.findRequiredView(source, R.id.title_2, "field 'txtTitleRecent'");
    target.txtTitleRecent = finder.castView(view, R.id.title_2, "field 'txtTitleRecent'");
    // lineView is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_1, "field 'lineView'");
    target.lineView = view;
  }

  /**
   * Nulls exactly the eight fields that bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.recyclerRecently = null;
    target.scrollView = null;
    target.relativeBackgroundLibrary = null;
    target.relativeTitleMP12 = null;
    target.txtTitleLibrary = null;
    target.txtTitleRecent = null;
    target.lineView = null;
  }
}
