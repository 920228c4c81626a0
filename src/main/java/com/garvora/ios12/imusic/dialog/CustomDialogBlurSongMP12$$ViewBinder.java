/*
 * Connects the song-options dialog's twenty view fields to views in an inflated layout, and
 * releases them again. bind looks up each view by resource id inside source and casts it to the
 * field's declared type, and unbind sets the same twenty fields back to null. ButterKnife.bind on
 * the dialog runs bind, so the fields can only be used after that call. The quoted field
 * descriptions name the field in the error raised when a lookup fails.
 */
package com.garvora.ios12.imusic.dialog;


import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * Typed on T so bind and unbind can write the dialog's package-visible fields directly, for the
 * dialog or any subclass of it, without reflection.
 */
public class CustomDialogBlurSongMP12$$ViewBinder<T extends CustomDialogBlurSongMP12> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs once per ButterKnife.bind call, with source being the inflated dialog view passed in by
     * the dialog.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws instead of returning null when the id is not in source, so a
        // layout missing any of these ids fails here rather than at first use. castView then
        // converts the found view to the field's type, e.g. the medium-font text view for
        // txtNameSong.
        target.txtNameSong = finder.castView(finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'"), R.id.txtNameSongMP12, "field 'txtNameSong'");
        target.txtArtistPlay = finder.castView(finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistPlay'"), R.id.txtArtistSongMP12, "field 'txtArtistPlay'");
        target.txtAlbumPlay = finder.castView(finder.findRequiredView(source, R.id.txtAlbumPlayMP12, "field 'txtAlbumPlay'"), R.id.txtAlbumPlayMP12, "field 'txtAlbumPlay'");
        target.imgSong = finder.castView(finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgSong'"), R.id.imgSongPlayMP12, "field 'imgSong'");
        target.relativeShareSong = finder.castView(finder.findRequiredView(source, R.id.relativeAddShareSongMP12, "field 'relativeShareSong'"), R.id.relativeAddShareSongMP12, "field 'relativeShareSong'");
        target.relativeRemove = finder.castView(finder.findRequiredView(source, R.id.relativeRemoveMP12, "field 'relativeRemove'"), R.id.relativeRemoveMP12, "field 'relativeRemove'");
        target.relativePlayNext = finder.castView(finder.findRequiredView(source, R.id.relativePlayNextMP12, "field 'relativePlayNext'"), R.id.relativePlayNextMP12, "field 'relativePlayNext'");
        target.relativePlayLater = finder.castView(finder.findRequiredView(source, R.id.relativePlayLaterMP12, "field 'relativePlayLater'"), R.id.relativePlayLaterMP12, "field 'relativePlayLater'");
        target.relativeAddPlaylist = finder.castView(finder.findRequiredView(source, R.id.relativeAddPlaylistMP12, "field 'relativeAddPlaylist'"), R.id.relativeAddPlaylistMP12, "field 'relativeAddPlaylist'");
        // The background container is bound like the rest; the dialog reads it first in
        // applyTheme, so it must be set by the time bind returns.
        target.relativeBackgroundBlur = finder.castView(finder.findRequiredView(source, R.id.relativeBackgroundBlurMP12, "field 'relativeBackgroundBlur'"), R.id.relativeBackgroundBlurMP12, "field 'relativeBackgroundBlur'");
        target.txtRemove = finder.castView(finder.findRequiredView(source, R.id.txtRemoveMP12, "field 'txtRemove'"), R.id.txtRemoveMP12, "field 'txtRemove'");
        target.txtAdd = finder.castView(finder.findRequiredView(source, R.id.txtAddMP12, "field 'txtAdd'"), R.id.txtAddMP12, "field 'txtAdd'");
        target.txtPlayNext = finder.castView(finder.findRequiredView(source, R.id.txtPlayNextMP12, "field 'txtPlayNext'"), R.id.txtPlayNextMP12, "field 'txtPlayNext'");
        target.txtLater = finder.castView(finder.findRequiredView(source, R.id.txtLaterMP12, "field 'txtLater'"), R.id.txtLaterMP12, "field 'txtLater'");
        target.txtShare = finder.castView(finder.findRequiredView(source, R.id.txtShareMP12, "field 'txtShare'"), R.id.txtShareMP12, "field 'txtShare'");
        target.imgRemove = finder.castView(finder.findRequiredView(source, R.id.imgRemoveMP12, "field 'imgRemove'"), R.id.imgRemoveMP12, "field 'imgRemove'");
        target.imgAdd = finder.castView(finder.findRequiredView(source, R.id.imgAddMP12, "field 'imgAdd'"), R.id.imgAddMP12, "field 'imgAdd'");
        target.imgPlayNext = finder.castView(finder.findRequiredView(source, R.id.imgPlayNextMP12, "field 'imgPlayNext'"), R.id.imgPlayNextMP12, "field 'imgPlayNext'");
        target.imgLater = finder.castView(finder.findRequiredView(source, R.id.imgLaterMP12, "field 'imgLater'"), R.id.imgLaterMP12, "field 'imgLater'");
        target.imgShare = finder.castView(finder.findRequiredView(source, R.id.imgShareMP12, "field 'imgShare'"), R.id.imgShareMP12, "field 'imgShare'");
    }

    /**
     * Mirrors bind field for field, so every view reference taken there is dropped here.
     */
    @Override
    public void unbind(T target) {
        // After these assignments the dialog no longer holds the old view hierarchy, and any later
        // access to these fields sees null.
        target.txtNameSong = null;
        target.txtArtistPlay = null;
        target.txtAlbumPlay = null;
        target.imgSong = null;
        target.relativeShareSong = null;
        target.relativeRemove = null;
        target.relativePlayNext = null;
        target.relativePlayLater = null;
        target.relativeAddPlaylist = null;
        target.relativeBackgroundBlur = null;
        target.txtRemove = null;
        target.txtAdd = null;
        target.txtPlayNext = null;
        target.txtLater = null;
        target.txtShare = null;
        target.imgRemove = null;
        target.imgAdd = null;
        target.imgPlayNext = null;
        target.imgLater = null;
        target.imgShare = null;
    }
}
