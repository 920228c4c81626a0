package com.garvora.ios12.imusic.customview.layout;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.joooonho.SelectableRoundedImageView;

/**
 * ButterKnife finds this binder by the $$ViewBinder suffix on the target class name, so renaming
 * either stops binding. Each field is looked up by ID and cast to its declared type.
 */
public class LayoutMP12LyricsMP12$$ViewBinder<T extends LayoutMP12LyricsMP12> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when the ID is missing, and the quoted field name goes into that
        // error message.
        View view = (View) finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
        target.txtNameSong = (IOSLightMP12TextView) finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");

        view = (View) finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
        target.txtArtistSong = (IOSLightMP12TextView) finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistSong'");

        view = (View) finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
        target.imgBackground = (SelectableRoundedImageView) finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");

        view = (View) finder.findRequiredView(source, R.id.relativeBackgroundMP12, "field 'relativeBackground'");
        target.relativeBackground = (RelativeLayout) finder.castView(view, R.id.relativeBackgroundMP12, "field 'relativeBackground'");

        view = (View) finder.findRequiredView(source, R.id.txtLyricsMP12, "field 'txtLyrics'");
        target.txtLyrics = (IOSLightMP12TextView) finder.castView(view, R.id.txtLyricsMP12, "field 'txtLyrics'");

        view = (View) finder.findRequiredView(source, R.id.txtDoneMP12, "field 'txtDone'");
        target.txtDone = (IOSLightMP12TextView) finder.castView(view, R.id.txtDoneMP12, "field 'txtDone'");

        view = (View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    }

    /**
     * Clears every bound field so the views can be released; the fields are null afterwards.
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
