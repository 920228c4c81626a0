/*
 * Connects the lyrics dialog's six view fields to their layout views and nulls them on unbind:
 * song name, artist, rounded background image, background layout, lyrics text and done button.
 * bind does a required lookup for each id, which throws if the id is absent, then casts the view
 * to the field's declared type. The hierarchy searched must therefore contain every one of these
 * ids.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogLyricsMP12$$ViewBinder<T extends CustomDialogLyricsMP12>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every field here has a specific view type, so each lookup is followed by a cast; none is
     * stored as a plain View.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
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
    }

    /**
     * Clears exactly the six fields that bind assigns.
     */
    @Override public void unbind(T target) {
        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgBackground = null;
        target.relativeBackground = null;
        target.txtLyrics = null;
        target.txtDone = null;
    }
}
