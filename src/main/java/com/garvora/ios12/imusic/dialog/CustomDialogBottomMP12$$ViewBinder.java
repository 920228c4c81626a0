/*
 * Connects each view field of the bottom song-options dialog to the view with the matching id in
 * its layout, and releases them again. bind looks up each id in source through the finder, which
 * throws if no such view exists and uses the quoted field name in that error. It then casts the
 * view to the field's declared type and stores it on the target. unbind nulls every field that
 * bind assigned, so the target no longer holds references into the view tree. Binding must happen
 * after the target's content view is set, because the lookups search that hierarchy.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class CustomDialogBottomMP12$$ViewBinder<T extends CustomDialogBottomMP12>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines does the same two steps: a required lookup, then a typed cast into the
     * field. A layout missing any of these ids fails here, before later setup code can touch a
     * null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        target.txtCancelDialog = finder.castView(view, R.id.txtCancelDialogMP12, "field 'txtCancelDialog'");
        view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
        target.txtNameSong = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");
        view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistPlay'");
        target.txtArtistPlay = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistPlay'");
        view = finder.findRequiredView(source, R.id.relativeAddPlaylistMP12, "field 'relativeAddPlaylist'");
        target.relativeAddPlaylist = finder.castView(view, R.id.relativeAddPlaylistMP12, "field 'relativeAddPlaylist'");
        view = finder.findRequiredView(source, R.id.txtAlbumPlayMP12, "field 'txtAlbumPlay'");
        target.txtAlbumPlay = finder.castView(view, R.id.txtAlbumPlayMP12, "field 'txtAlbumPlay'");
        view = finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgSong'");
        target.imgSong = finder.castView(view, R.id.imgSongPlayMP12, "field 'imgSong'");
        view = finder.findRequiredView(source, R.id.relativeRemoveMP12, "field 'relativeRemove'");
        target.relativeRemove = finder.castView(view, R.id.relativeRemoveMP12, "field 'relativeRemove'");
        view = finder.findRequiredView(source, R.id.relativeAddShareSongMP12, "field 'relativeShareSong'");
        target.relativeShareSong = finder.castView(view, R.id.relativeAddShareSongMP12, "field 'relativeShareSong'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.relative_blur, "field 'relativeBackground'");
        target.relativeBackground = finder.castView(view, R.id.relative_blur, "field 'relativeBackground'");
        view = finder.findRequiredView(source, R.id.txtRemoveMP12, "field 'txtRemove'");
        target.txtRemove = finder.castView(view, R.id.txtRemoveMP12, "field 'txtRemove'");
        view = finder.findRequiredView(source, R.id.txtShareMP12, "field 'txtShare'");
        target.txtShare = finder.castView(view, R.id.txtShareMP12, "field 'txtShare'");
        view = finder.findRequiredView(source, R.id.imgRemoveMP12, "field 'imgRemove'");
        target.imgRemove = finder.castView(view, R.id.imgRemoveMP12, "field 'imgRemove'");
        view = finder.findRequiredView(source, R.id.imgShareMP12, "field 'imgShare'");
        target.imgShare = finder.castView(view, R.id.imgShareMP12, "field 'imgShare'");
        // The two divider fields are declared as plain View, so the found view is stored without a
        // cast.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
    }

    /**
     * Clears the same sixteen fields that bind sets. A field added to bind should also be cleared
     * here, or the target keeps a reference to it.
     */
    @Override public void unbind(T target) {
        target.txtCancelDialog = null;
        target.txtNameSong = null;
        target.txtArtistPlay = null;
        target.relativeAddPlaylist = null;
        target.txtAlbumPlay = null;
        target.imgSong = null;
        target.relativeRemove = null;
        target.relativeShareSong = null;
        target.relativeLayout = null;
        target.relativeBackground = null;
        target.txtRemove = null;
        target.txtShare = null;
        target.imgRemove = null;
        target.imgShare = null;
        target.view = null;
        target.view2 = null;
    }
}
