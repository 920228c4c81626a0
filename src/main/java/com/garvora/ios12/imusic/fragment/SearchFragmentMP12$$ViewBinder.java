/*
 * Attaches the views of the search fragment's layout to its fields and detaches them again. bind
 * looks up each id in the source view through ButterKnife's Finder, casts the result to the
 * field's declared type and stores it on the target. unbind sets every one of those fields back to
 * null. ButterKnife.bind(this, view) in the fragment's onCreateView drives bind, so the fields can
 * be used only after that call and until unbind runs.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * The type bound T lets one binder serve the fragment or any subclass of it, so each field
 * assignment is checked against the declared field types at compile time.
 */
public class SearchFragmentMP12$$ViewBinder<T extends com.garvora.ios12.imusic.fragment.SearchFragmentMP12> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // Required lookups throw instead of returning null when the id is absent from the inflated
    // layout, so a layout edit that drops any of these ids fails here at bind time. The quoted
    // string names the field in that error message.
    view = finder.findRequiredView(source, R.id.recyclerViewRecentMP12, "field 'recyclerViewRecent'");
    target.recyclerViewRecent = finder.castView(view, R.id.recyclerViewRecentMP12, "field 'recyclerViewRecent'");
    view = finder.findRequiredView(source, R.id.edtSearchMP12, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearchMP12, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.imgCloseMP12, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.imgCloseMP12, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtCancel'");
    // The field name and the id differ here, so the text in the message follows the field name
    // rather than the id.
    target.txtCancel = finder.castView(view, R.id.txtNameSongMP12, "field 'txtCancel'");
    view = finder.findRequiredView(source, R.id.txtTitleNotResultMP12, "field 'txtTitleNotResult'");
    target.txtTitleNotResult = finder.castView(view, R.id.txtTitleNotResultMP12, "field 'txtTitleNotResult'");
    view = finder.findRequiredView(source, R.id.txtMessageNotResultMP12, "field 'txtMessageNotResult'");
    target.txtMessageNotResult = finder.castView(view, R.id.txtMessageNotResultMP12, "field 'txtMessageNotResult'");
    view = finder.findRequiredView(source, R.id.imgSearchMP12, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearchMP12, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.relativeTitleSearchMP12, "field 'relativeTitleSearch'");
    target.relativeTitleSearch = finder.castView(view, R.id.relativeTitleSearchMP12, "field 'relativeTitleSearch'");
    view = finder.findRequiredView(source, R.id.relativeSearchMP12, "field 'relativeSearch'");
    target.relativeSearch = finder.castView(view, R.id.relativeSearchMP12, "field 'relativeSearch'");
    view = finder.findRequiredView(source, R.id.relativeContainerMP12, "field 'relativeContainer'");
    target.relativeContainer = finder.castView(view, R.id.relativeContainerMP12, "field 'relativeContainer'");
    view = finder.findRequiredView(source, R.id.relativeVisibleMP12, "field 'relativeVisible'");
    target.relativeVisible = finder.castView(view, R.id.relativeVisibleMP12, "field 'relativeVisible'");
    view = finder.findRequiredView(source, R.id.txtClearMP12, "field 'txtClear'");
    target.txtClear = finder.castView(view, R.id.txtClearMP12, "field 'txtClear'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    target.relativeBackground = finder.castView(view, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    view = finder.findRequiredView(source, R.id.txtTitleSearchMP12, "field 'txtTitleSearch'");
    target.txtTitleSearch = finder.castView(view, R.id.txtTitleSearchMP12, "field 'txtTitleSearch'");
    view = finder.findRequiredView(source, R.id.txtTitleRecentMP12, "field 'txtTitleRecent'");
    target.txtTitleRecent = finder.castView(view, R.id.txtTitleRecentMP12, "field 'txtTitleRecent'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.relative_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.relative_list, "field 'recyclerView'");
  }

  /**
   * Clears the same eighteen fields that bind fills, so the fragment keeps no references to views
   * of a layout that has been destroyed; any later use of these fields would see null.
   */
  @Override
  public void unbind(T target) {
    target.recyclerViewRecent = null;
    target.edtSearch = null;
    target.imgClose = null;
    target.txtCancel = null;
    target.txtTitleNotResult = null;
    target.txtMessageNotResult = null;
    target.imgSearch = null;
    target.relativeTitleSearch = null;
    target.relativeSearch = null;
    target.relativeContainer = null;
    target.relativeVisible = null;
    target.txtClear = null;
    target.scrollView = null;
    target.relativeBackground = null;
    target.txtTitleSearch = null;
    target.txtTitleRecent = null;
    target.search = null;
    target.recyclerView = null;
  }
}
