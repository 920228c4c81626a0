/*
 * Connects the playlist editor's view fields to the views of a layout, and later releases them, as
 * the ButterKnife runtime expects of a ViewBinder. bind looks up each id in source through the
 * Finder and casts the view to the field's declared type where needed. unbind nulls the same
 * twelve fields, so the two lists must be kept in step when a field is added or removed.
 */
package com.garvora.ios12.imusic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class NewPlaylistMPOS12Activity$$ViewBinder<T extends NewPlaylistMPOS12Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error quoting the description string when the id is not
        // in source, and castView fails the same way when the view is not the field's type. A
        // layout mismatch therefore shows up at bind time rather than at first use.
        target.txtCancel = finder.castView(finder.findRequiredView(source, R.id.txtNameCancelMP12, "field 'txtCancel'"), R.id.txtNameCancelMP12, "field 'txtCancel'");
        target.txtDone = finder.castView(finder.findRequiredView(source, R.id.txtDoneMP12, "field 'txtDone'"), R.id.txtDoneMP12, "field 'txtDone'");
        target.textIOSLight = finder.castView(finder.findRequiredView(source, R.id.textIOSLight, "field 'textIOSLight'"), R.id.textIOSLight, "field 'textIOSLight'");
        target.imgPlaylist = finder.castView(finder.findRequiredView(source, R.id.imgPlaylistMP12, "field 'imgPlaylist'"), R.id.imgPlaylistMP12, "field 'imgPlaylist'");
        target.edtName = finder.castView(finder.findRequiredView(source, R.id.edtNameMP12, "field 'edtName'"), R.id.edtNameMP12, "field 'edtName'");
        target.linearAddSong = finder.castView(finder.findRequiredView(source, R.id.linearAddSongMP12, "field 'linearAddSong'"), R.id.linearAddSongMP12, "field 'linearAddSong'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.lvSongAddMP12, "field 'recyclerView'"), R.id.lvSongAddMP12, "field 'recyclerView'");
        target.relativeBackground = finder.castView(finder.findRequiredView(source, R.id.rlBackgroundNewPlaylistMP12, "field 'relativeBackground'"), R.id.rlBackgroundNewPlaylistMP12, "field 'relativeBackground'");
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitleMP12, "field 'txtTitle'"), R.id.txtTitleMP12, "field 'txtTitle'");
        // No cast is needed because view1 and view2 are declared as plain View.
        target.view1 = finder.findRequiredView(source, R.id.view, "field 'view1'");
        target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.imgBackground = finder.castView(finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'"), R.id.imgBackgroundMP12, "field 'imgBackground'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected once the activity no longer needs
        // them.
        target.txtCancel = null;
        target.txtDone = null;
        target.textIOSLight = null;
        target.imgPlaylist = null;
        target.edtName = null;
        target.linearAddSong = null;
        target.recyclerView = null;
        target.relativeBackground = null;
        target.txtTitle = null;
        target.view1 = null;
        target.view2 = null;
        target.imgBackground = null;
    }

}
