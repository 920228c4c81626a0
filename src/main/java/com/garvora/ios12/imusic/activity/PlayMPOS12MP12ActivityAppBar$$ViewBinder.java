/*
 * Binds the widgets of the now-playing screen's layout to the fields of its activity and releases
 * them again. bind looks up each required view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null. The
 * fields are written directly, so they must stay accessible from this package. Every id listed
 * here must exist in the inflated layout, or binding stops at the first one that is missing.
 */
package com.garvora.ios12.imusic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * ButterKnife.bind(this) in the activity reaches this binder, which is typed to the activity class
 * so it can assign each bound field without reflection.
 */
public class PlayMPOS12MP12ActivityAppBar$$ViewBinder<T extends PlayMPOS12MP12ActivityAppBar> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is absent, and the quoted description
   * names the field in that error, so a renamed layout id shows up at bind time rather than as a
   * later null. castView takes its target type from the assignment, so a wrong widget type in the
   * layout also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one id and then stores the cast result. The field name can
    // differ from the id, for example txtTileUpNext comes from title_2.
    view = finder.findRequiredView(source, R.id.imgSongMP12, "field 'imgSong'");
    target.imgSong = finder.castView(view, R.id.imgSongMP12, "field 'imgSong'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.imgMorePlayMP12, "field 'imgMorePlay'");
    target.imgMorePlay = finder.castView(view, R.id.imgMorePlayMP12, "field 'imgMorePlay'");
    view = finder.findRequiredView(source, R.id.sb_vol, "field 'sbVol'");
    target.sbVol = finder.castView(view, R.id.sb_vol, "field 'sbVol'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.txtTimeBeginMP12, "field 'txtTimeBegin'");
    target.txtTimeBegin = finder.castView(view, R.id.txtTimeBeginMP12, "field 'txtTimeBegin'");
    view = finder.findRequiredView(source, R.id.txtTimeEndMP12, "field 'txtTimeEnd'");
    target.txtTimeEnd = finder.castView(view, R.id.txtTimeEndMP12, "field 'txtTimeEnd'");
    view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
    target.txtNameSong = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");
    view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
    target.txtArtistSong = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
    view = finder.findRequiredView(source, R.id.imgPlaySongMP12, "field 'imgPlaySong'");
    target.imgPlaySong = finder.castView(view, R.id.imgPlaySongMP12, "field 'imgPlaySong'");
    view = finder.findRequiredView(source, R.id.imgBackSongMP12, "field 'imgBackSong'");
    target.imgBackSong = finder.castView(view, R.id.imgBackSongMP12, "field 'imgBackSong'");
    view = finder.findRequiredView(source, R.id.imgNextSongMP12, "field 'imgNextSong'");
    target.imgNextSong = finder.castView(view, R.id.imgNextSongMP12, "field 'imgNextSong'");
    view = finder.findRequiredView(source, R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
    target.imgTouchDrop = finder.castView(view, R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
    view = finder.findRequiredView(source, R.id.dmm, "field 'dmm'");
    target.dmm = finder.castView(view, R.id.dmm, "field 'dmm'");
    view = finder.findRequiredView(source, R.id.main_app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.main_app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.relativeGrayBackGroundMP12, "field 'relativeGrayBackGround'");
    target.relativeGrayBackGround = finder.castView(view, R.id.relativeGrayBackGroundMP12, "field 'relativeGrayBackGround'");
    view = finder.findRequiredView(source, R.id.imgBlur1MP12, "field 'imgBlur1'");
    target.imgBlur1 = finder.castView(view, R.id.imgBlur1MP12, "field 'imgBlur1'");
    view = finder.findRequiredView(source, R.id.recyclerPlayingMP12, "field 'recyclerPlaying'");
    target.recyclerPlaying = finder.castView(view, R.id.recyclerPlayingMP12, "field 'recyclerPlaying'");
    // The four view fields are declared as plain View, so no cast is needed and the looked-up view
    // is stored as is.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.txtShowLyricsMP12, "field 'txtShowLyrics'");
    target.txtShowLyrics = finder.castView(view, R.id.txtShowLyricsMP12, "field 'txtShowLyrics'");
    view = finder.findRequiredView(source, R.id.txtTitleLyricsMP12, "field 'txtTitleLyrics'");
    target.txtTitleLyrics = finder.castView(view, R.id.txtTitleLyricsMP12, "field 'txtTitleLyrics'");
    view = finder.findRequiredView(source, R.id.title_2, "field 'txtTileUpNext'");
    target.txtTileUpNext = finder.castView(view, R.id.title_2, "field 'txtTileUpNext'");
    view = finder.findRequiredView(source, R.id.relativeUpNextMP12, "field 'relativeUpNext'");
    target.relativeUpNext = finder.castView(view, R.id.relativeUpNextMP12, "field 'relativeUpNext'");
    view = finder.findRequiredView(source, R.id.relativeLyricsMP12, "field 'relativeLyrics'");
    target.relativeLyrics = finder.castView(view, R.id.relativeLyricsMP12, "field 'relativeLyrics'");
    view = finder.findRequiredView(source, R.id.linearRepeatMP12, "field 'linearRepeat'");
    target.linearRepeat = finder.castView(view, R.id.linearRepeatMP12, "field 'linearRepeat'");
    view = finder.findRequiredView(source, R.id.linearShuffleMP12, "field 'linearShuffle'");
    target.linearShuffle = finder.castView(view, R.id.linearShuffleMP12, "field 'linearShuffle'");
    view = finder.findRequiredView(source, R.id.imgShuffleMP12, "field 'imgShuffle'");
    target.imgShuffle = finder.castView(view, R.id.imgShuffleMP12, "field 'imgShuffle'");
    view = finder.findRequiredView(source, R.id.imgRepeatMP12, "field 'imgRepeat'");
    target.imgRepeat = finder.castView(view, R.id.imgRepeatMP12, "field 'imgRepeat'");
    view = finder.findRequiredView(source, R.id.txtShuffleMP12, "field 'txtShuffle'");
    target.txtShuffle = finder.castView(view, R.id.txtShuffleMP12, "field 'txtShuffle'");
    view = finder.findRequiredView(source, R.id.txtRepeatMP12, "field 'txtRepeat'");
    target.txtRepeat = finder.castView(view, R.id.txtRepeatMP12, "field 'txtRepeat'");
    view = finder.findRequiredView(source, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    target.relativeBackground = finder.castView(view, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
    view = finder.findRequiredView(source, R.id.collapsing, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing, "field 'collapsingToolbarLayout'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds references to the views after
   * it calls unbind. The list must be kept in step with bind when a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.imgSong = null;
    target.cardView = null;
    target.imgMorePlay = null;
    target.sbVol = null;
    target.seekBar = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.imgTouchDrop = null;
    target.dmm = null;
    target.appBarLayout = null;
    target.relativeGrayBackGround = null;
    target.imgBlur1 = null;
    target.recyclerPlaying = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.container = null;
    target.txtShowLyrics = null;
    target.txtTitleLyrics = null;
    target.txtTileUpNext = null;
    target.relativeUpNext = null;
    target.relativeLyrics = null;
    target.linearRepeat = null;
    target.linearShuffle = null;
    target.imgShuffle = null;
    target.imgRepeat = null;
    target.txtShuffle = null;
    target.txtRepeat = null;
    target.relativeBackground = null;
    target.collapsingToolbarLayout = null;
  }
}
