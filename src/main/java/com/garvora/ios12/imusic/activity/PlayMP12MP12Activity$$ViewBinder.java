/*
 * Connects the activity's view fields to the views of its inflated layout and later clears them.
 * bind looks up each resource id through the ButterKnife Finder, which fails at once if the view
 * is missing, then castView converts it to the field's declared type. unbind writes null into the
 * same fields in the same order, so a field added to one method needs a matching line in the
 * other.
 */
package com.garvora.ios12.imusic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * Sits in the activity's package because the bound fields have package access, and the bound on T
 * lets every assignment reach those fields without casting the target.
 */
public class PlayMP12MP12Activity$$ViewBinder<T extends com.garvora.ios12.imusic.activity.PlayMP12MP12Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in the activity's onCreate, after setContentView, so source
   * is the activity and the Finder searches its content view. A missing id throws instead of
   * leaving a field null, and the quoted field text appears in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id is passed twice: findRequiredView uses it to find the view, and castView uses it to
    // name the view in the error when the view's class does not match the field type, such as a
    // TextView at an id bound to an ImageView field.
    target.imgSong = finder.castView(finder.findRequiredView(source, R.id.imgSongMP12, "field 'imgSong'"), R.id.imgSongMP12, "field 'imgSong'");
    target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
    target.imgMorePlay = finder.castView(finder.findRequiredView(source, R.id.imgMorePlayMP12, "field 'imgMorePlay'"), R.id.imgMorePlayMP12, "field 'imgMorePlay'");
    // sbVol and seekBar are both SeekBars; the activity's seek callbacks tell them apart by these
    // same ids.
    target.sbVol = finder.castView(finder.findRequiredView(source, R.id.sb_vol, "field 'sbVol'"), R.id.sb_vol, "field 'sbVol'");
    target.seekBar = finder.castView(finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'");
    target.txtTimeBegin = finder.castView(finder.findRequiredView(source, R.id.txtTimeBeginMP12, "field 'txtTimeBegin'"), R.id.txtTimeBeginMP12, "field 'txtTimeBegin'");
    target.txtTimeEnd = finder.castView(finder.findRequiredView(source, R.id.txtTimeEndMP12, "field 'txtTimeEnd'"), R.id.txtTimeEndMP12, "field 'txtTimeEnd'");
    target.txtNameSong = finder.castView(finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'"), R.id.txtNameSongMP12, "field 'txtNameSong'");
    target.txtArtistSong = finder.castView(finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'"), R.id.txtArtistSongMP12, "field 'txtArtistSong'");
    target.imgPlaySong = finder.castView(finder.findRequiredView(source, R.id.imgPlaySongMP12, "field 'imgPlaySong'"), R.id.imgPlaySongMP12, "field 'imgPlaySong'");
    target.imgBackSong = finder.castView(finder.findRequiredView(source, R.id.imgBackSongMP12, "field 'imgBackSong'"), R.id.imgBackSongMP12, "field 'imgBackSong'");
    target.imgNextSong = finder.castView(finder.findRequiredView(source, R.id.imgNextSongMP12, "field 'imgNextSong'"), R.id.imgNextSongMP12, "field 'imgNextSong'");
    target.imgTouchDrop = finder.castView(finder.findRequiredView(source, R.id.imgTouchDropMP12, "field 'imgTouchDrop'"), R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
    target.dmm = finder.castView(finder.findRequiredView(source, R.id.dmm, "field 'dmm'"), R.id.dmm, "field 'dmm'");
    target.linearAbove = finder.castView(finder.findRequiredView(source, R.id.linearAboveMP12, "field 'linearAbove'"), R.id.linearAboveMP12, "field 'linearAbove'");
    target.linearRepeat = finder.castView(finder.findRequiredView(source, R.id.linearRepeatMP12, "field 'linearRepeat'"), R.id.linearRepeatMP12, "field 'linearRepeat'");
    target.linearShuffle = finder.castView(finder.findRequiredView(source, R.id.linearShuffleMP12, "field 'linearShuffle'"), R.id.linearShuffleMP12, "field 'linearShuffle'");
    target.imgShuffle = finder.castView(finder.findRequiredView(source, R.id.imgShuffleMP12, "field 'imgShuffle'"), R.id.imgShuffleMP12, "field 'imgShuffle'");
    target.imgRepeat = finder.castView(finder.findRequiredView(source, R.id.imgRepeatMP12, "field 'imgRepeat'"), R.id.imgRepeatMP12, "field 'imgRepeat'");
    target.txtShuffle = finder.castView(finder.findRequiredView(source, R.id.txtShuffleMP12, "field 'txtShuffle'"), R.id.txtShuffleMP12, "field 'txtShuffle'");
    target.txtRepeat = finder.castView(finder.findRequiredView(source, R.id.txtRepeatMP12, "field 'txtRepeat'"), R.id.txtRepeatMP12, "field 'txtRepeat'");
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.relativeGrayBackGround = finder.castView(finder.findRequiredView(source, R.id.relativeGrayBackGroundMP12, "field 'relativeGrayBackGround'"), R.id.relativeGrayBackGroundMP12, "field 'relativeGrayBackGround'");
    // view and view2 are declared as plain View in the activity, so the found view is assigned
    // directly without castView.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imgBlur1 = finder.castView(finder.findRequiredView(source, R.id.imgBlur1MP12, "field 'imgBlur1'"), R.id.imgBlur1MP12, "field 'imgBlur1'");
    target.imgBlur2 = finder.castView(finder.findRequiredView(source, R.id.imgBlur2MP12, "field 'imgBlur2'"), R.id.imgBlur2MP12, "field 'imgBlur2'");
    target.txtShowLyrics = finder.castView(finder.findRequiredView(source, R.id.txtShowLyricsMP12, "field 'txtShowLyrics'"), R.id.txtShowLyricsMP12, "field 'txtShowLyrics'");
    target.txtTitleLyrics = finder.castView(finder.findRequiredView(source, R.id.txtTitleLyricsMP12, "field 'txtTitleLyrics'"), R.id.txtTitleLyricsMP12, "field 'txtTitleLyrics'");
    // This id, title_2, does not follow the naming of the others; renaming either the id or the
    // field means changing this line, its unbind line and the activity's Bind annotation together.
    target.txtTileUpNext = finder.castView(finder.findRequiredView(source, R.id.title_2, "field 'txtTileUpNext'"), R.id.title_2, "field 'txtTileUpNext'");
    target.relativeBelowMP12 = finder.castView(finder.findRequiredView(source, R.id.relativeBelowMP12MP12, "field 'relativeBelowMP12'"), R.id.relativeBelowMP12MP12, "field 'relativeBelowMP12'");
    target.relativeUpNext = finder.castView(finder.findRequiredView(source, R.id.relativeUpNextMP12, "field 'relativeUpNext'"), R.id.relativeUpNextMP12, "field 'relativeUpNext'");
    target.relativeLyrics = finder.castView(finder.findRequiredView(source, R.id.relativeLyricsMP12, "field 'relativeLyrics'"), R.id.relativeLyricsMP12, "field 'relativeLyrics'");
    target.txtShowUpNext = finder.castView(finder.findRequiredView(source, R.id.txtShowUpNextMP12, "field 'txtShowUpNext'"), R.id.txtShowUpNextMP12, "field 'txtShowUpNext'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds its views; any later use of
   * these fields in the activity meets null.
   */
  @Override
  public void unbind(T target) {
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
    target.linearAbove = null;
    target.linearRepeat = null;
    target.linearShuffle = null;
    target.imgShuffle = null;
    target.imgRepeat = null;
    target.txtShuffle = null;
    target.txtRepeat = null;
    target.container = null;
    target.relativeGrayBackGround = null;
    target.view = null;
    target.view2 = null;
    target.imgBlur1 = null;
    target.imgBlur2 = null;
    target.txtShowLyrics = null;
    target.txtTitleLyrics = null;
    target.txtTileUpNext = null;
    target.relativeBelowMP12 = null;
    target.relativeUpNext = null;
    target.relativeLyrics = null;
    target.txtShowUpNext = null;
  }
}
