/*
 * Butter Knife binder for LayoutMP12LyricsMP12. bind looks up each of seven views by id in the
 * source, casts it and assigns it to the matching field of the target. unbind sets the same seven
 * fields back to null. The quoted field names only appear in the error raised when a required id
 * is absent or the view has the wrong type.
 */
package com.garvora.ios12.imusic.customview.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class LayoutMP12LyricsMP12$$ViewBinder<T extends LayoutMP12LyricsMP12> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails instead of returning null, so every id listed here must exist in
        // the inflated layout.
        View view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
        target.txtNameSong = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");

        view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
        target.txtArtistSong = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistSong'");

        view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
        target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");

        view = finder.findRequiredView(source, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
        target.relativeBackground = finder.castView(view, R.id.relativeBackgroundMP12, "field 'relativeBackground'");

        view = finder.findRequiredView(source, R.id.txtLyricsMP12, "field 'txtLyrics'");
        target.txtLyrics = finder.castView(view, R.id.txtLyricsMP12, "field 'txtLyrics'");

        view = finder.findRequiredView(source, R.id.txtDoneMP12, "field 'txtDone'");
        target.txtDone = finder.castView(view, R.id.txtDoneMP12, "field 'txtDone'");

        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    }

    /**
     * Clears every field that bind set, so the target no longer holds the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgBackground = null;
        target.relativeBackground = null;
        target.txtLyrics = null;
        target.txtDone = null;
        target.nestedScrollView = null;
    }
}
