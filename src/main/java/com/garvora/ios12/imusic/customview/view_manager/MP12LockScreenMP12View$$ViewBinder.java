/*
 * Fills the sixteen view fields of a lock-screen view from the views under a source, and later
 * clears them. bind looks up each field by its resource id through the finder and casts the result
 * to the field's declared type; unbind sets every one of those fields back to null so the target
 * no longer holds the views. bind must run before the target reads any of these fields, and after
 * unbind they are null until bind runs again.
 */
package com.garvora.ios12.imusic.customview.view_manager;


import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class MP12LockScreenMP12View$$ViewBinder<T extends com.garvora.ios12.imusic.customview.view_manager.MP12LockScreenMP12View> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail with
   * the quoted field description instead of leaving a null field; a view of a different class also
   * fails here when it is assigned to the typed field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgLockScreen = finder.castView(finder.findRequiredView(source, R.id.img_lock_screen, "field 'imgLockScreen'"), R.id.img_lock_screen, "field 'imgLockScreen'");
    target.seekBar = finder.castView(finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'");
    target.seekBarVol = finder.castView(finder.findRequiredView(source, R.id.sb_vol, "field 'seekBarVol'"), R.id.sb_vol, "field 'seekBarVol'");
    target.imageViewBlur = finder.castView(finder.findRequiredView(source, R.id.image_blur_lock, "field 'imageViewBlur'"), R.id.image_blur_lock, "field 'imageViewBlur'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relativeContainerMP12, "field 'relativeLayout'"), R.id.relativeContainerMP12, "field 'relativeLayout'");
    target.txtTimeBegin = finder.castView(finder.findRequiredView(source, R.id.txtTimeBeginMP12, "field 'txtTimeBegin'"), R.id.txtTimeBeginMP12, "field 'txtTimeBegin'");
    target.txtTimeEnd = finder.castView(finder.findRequiredView(source, R.id.txtTimeEndMP12, "field 'txtTimeEnd'"), R.id.txtTimeEndMP12, "field 'txtTimeEnd'");
    target.txtNameSong = finder.castView(finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'"), R.id.txtNameSongMP12, "field 'txtNameSong'");
    target.txtArtistSong = finder.castView(finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'"), R.id.txtArtistSongMP12, "field 'txtArtistSong'");
    target.imgPlaySong = finder.castView(finder.findRequiredView(source, R.id.imgPlaySongMP12, "field 'imgPlaySong'"), R.id.imgPlaySongMP12, "field 'imgPlaySong'");
    target.imgBackSong = finder.castView(finder.findRequiredView(source, R.id.imgBackSongMP12, "field 'imgBackSong'"), R.id.imgBackSongMP12, "field 'imgBackSong'");
    target.imgNextSong = finder.castView(finder.findRequiredView(source, R.id.imgNextSongMP12, "field 'imgNextSong'"), R.id.imgNextSongMP12, "field 'imgNextSong'");
    target.txtDate = finder.castView(finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'"), R.id.txt_date, "field 'txtDate'");
    target.txtTime = finder.castView(finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'");
    target.imgSongPlay = finder.castView(finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgSongPlay'"), R.id.imgSongPlayMP12, "field 'imgSongPlay'");
    target.imgLockEnable = finder.castView(finder.findRequiredView(source, R.id.imageLockEnableMP12, "field 'imgLockEnable'"), R.id.imageLockEnableMP12, "field 'imgLockEnable'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order; it only drops the references and
   * does nothing to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgLockScreen = null;
    target.seekBar = null;
    target.seekBarVol = null;
    target.imageViewBlur = null;
    target.relativeLayout = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.txtDate = null;
    target.txtTime = null;
    target.imgSongPlay = null;
    target.imgLockEnable = null;
  }
}
