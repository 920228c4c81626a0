/*
 * Copies the views of the main screen's layout into the matching fields of MainMPOS12Activity, and
 * clears those fields again. bind looks up each id in the source through the ButterKnife finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * seventeen fields back to null. Every lookup is required, so the source must already hold all
 * seventeen views when bind runs.
 */
package com.garvora.ios12.imusic.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * Generic over T, so the binder also serves subclasses of MainMPOS12Activity.
 * ButterKnife.bind(activity) uses the activity as both target and source.
 */
public class MainMPOS12Activity$$ViewBinder<T extends MainMPOS12Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field text if the id is missing from the
    // source. castView then casts to the field's type and fails the same way on a mismatch, so a
    // layout change must keep every id and view type.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rbLibraryMP12, "field 'rbLibraryMP12'");
    target.rbLibraryMP12 = finder.castView(view, R.id.rbLibraryMP12, "field 'rbLibraryMP12'");
    view = finder.findRequiredView(source, R.id.rbPlaylistMP12, "field 'rbPlaylistMP12'");
    target.rbPlaylistMP12 = finder.castView(view, R.id.rbPlaylistMP12, "field 'rbPlaylistMP12'");
    view = finder.findRequiredView(source, R.id.rbSearchMP12, "field 'rbSearchMP12'");
    target.rbSearchMP12 = finder.castView(view, R.id.rbSearchMP12, "field 'rbSearchMP12'");
    view = finder.findRequiredView(source, R.id.rbSettingMP12, "field 'rbSettingMP12'");
    target.rbSettingMP12 = finder.castView(view, R.id.rbSettingMP12, "field 'rbSettingMP12'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeMusic'");
    target.relativeMusic = finder.castView(view, R.id.relative_layout, "field 'relativeMusic'");
    // The layout id relativeBelowMP12MP12 is stored in relativeBelowMP12. Several ids and field
    // names differ here, so a rename on either side needs both the annotation and this binder kept
    // in step.
    view = finder.findRequiredView(source, R.id.relativeBelowMP12MP12, "field 'relativeBelowMP12'");
    target.relativeBelowMP12 = finder.castView(view, R.id.relativeBelowMP12MP12, "field 'relativeBelowMP12'");
    view = finder.findRequiredView(source, R.id.view_list, "field 'viewList'");
    target.viewList = finder.castView(view, R.id.view_list, "field 'viewList'");
    view = finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgSong'");
    target.imgSong = finder.castView(view, R.id.imgSongPlayMP12, "field 'imgSong'");
    view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSongMP12'");
    target.txtNameSongMP12 = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSongMP12'");
    view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
    target.txtArtistSong = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
    view = finder.findRequiredView(source, R.id.imgPlayPauseMP12, "field 'imgPlayPause'");
    target.imgPlayPause = finder.castView(view, R.id.imgPlayPauseMP12, "field 'imgPlayPause'");
    view = finder.findRequiredView(source, R.id.imgNextMP12, "field 'imgNext'");
    target.imgNext = finder.castView(view, R.id.imgNextMP12, "field 'imgNext'");
    view = finder.findRequiredView(source, R.id.relative_layout1, "field 'relativeLayout1'");
    target.relativeLayout1 = finder.castView(view, R.id.relative_layout1, "field 'relativeLayout1'");
    // The field is a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.card_view = finder.castView(view, R.id.card_view, "field 'card_view'");
  }

  /**
   * Drops every reference set in bind, so the activity no longer holds its views. The fields are
   * null afterwards and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.rbLibraryMP12 = null;
    target.rbPlaylistMP12 = null;
    target.rbSearchMP12 = null;
    target.rbSettingMP12 = null;
    target.relativeMusic = null;
    target.relativeBelowMP12 = null;
    target.viewList = null;
    target.imgSong = null;
    target.txtNameSongMP12 = null;
    target.txtArtistSong = null;
    target.imgPlayPause = null;
    target.imgNext = null;
    target.relativeLayout1 = null;
    target.view = null;
    target.imgBackground = null;
    target.card_view = null;
  }
}
