/*
 * Attaches the nine view fields of the album and playlist options dialog to their views in an
 * inflated layout and releases them again.
 */
package com.garvora.ios12.imusic.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

public class CustomDialogBlurAlbumPlaylistMP12$$ViewBinder<T extends CustomDialogBlurAlbumPlaylistMP12>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // For each field the view is looked up by id in source, failing with the quoted field name if
    // the layout lacks it, then cast to the field's declared type, so a layout view of another
    // type also fails. The four text and image fields fill the header, and the five row layouts
    // are the ones the dialog sets click listeners on.
    View view;
    view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
    target.txtNameSong = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");
    view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistPlay'");
    target.txtArtistPlay = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistPlay'");
    view = finder.findRequiredView(source, R.id.txtAlbumPlayMP12, "field 'txtAlbumPlay'");
    target.txtAlbumPlay = finder.castView(view, R.id.txtAlbumPlayMP12, "field 'txtAlbumPlay'");
    view = finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgSong'");
    target.imgSong = finder.castView(view, R.id.imgSongPlayMP12, "field 'imgSong'");
    view = finder.findRequiredView(source, R.id.relativeAddShareSongMP12, "field 'relativeShareSong'");
    target.relativeShareSong = finder.castView(view, R.id.relativeAddShareSongMP12, "field 'relativeShareSong'");
    view = finder.findRequiredView(source, R.id.relativeRemoveMP12, "field 'relativeRemove'");
    target.relativeRemove = finder.castView(view, R.id.relativeRemoveMP12, "field 'relativeRemove'");
    view = finder.findRequiredView(source, R.id.relativePlayNextMP12, "field 'relativePlayNext'");
    target.relativePlayNext = finder.castView(view, R.id.relativePlayNextMP12, "field 'relativePlayNext'");
    view = finder.findRequiredView(source, R.id.relativePlayLaterMP12, "field 'relativePlayLater'");
    target.relativePlayLater = finder.castView(view, R.id.relativePlayLaterMP12, "field 'relativePlayLater'");
    view = finder.findRequiredView(source, R.id.relativeAddPlaylistMP12, "field 'relativeAddPlaylist'");
    target.relativeAddPlaylist = finder.castView(view, R.id.relativeAddPlaylistMP12, "field 'relativeAddPlaylist'");
  }

  @Override
  public void unbind(T target) {
    // Setting all nine fields to null releases the views of the old layout, so any later use of
    // them throws NullPointerException instead of touching detached views.
    target.txtNameSong = null;
    target.txtArtistPlay = null;
    target.txtAlbumPlay = null;
    target.imgSong = null;
    target.relativeShareSong = null;
    target.relativeRemove = null;
    target.relativePlayNext = null;
    target.relativePlayLater = null;
    target.relativeAddPlaylist = null;
  }
}
