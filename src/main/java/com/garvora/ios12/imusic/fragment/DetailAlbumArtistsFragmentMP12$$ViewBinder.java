/*
 * Connects each view field of DetailAlbumArtistsFragmentMP12 to its view in an inflated layout
 * through ButterKnife's Finder, and later clears those fields. Calling ButterKnife.bind on the
 * fragment uses this class. bind runs once per inflated view: it looks up each id in the source
 * and casts the result to the field's declared type. unbind sets every field that bind assigned
 * back to null, so the fragment no longer holds those views. The fragment's code may only use
 * these fields between the two calls.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * The type parameter is bounded by the fragment class so bind can assign straight into its
 * package-private fields, which this class reaches by sharing the fragment's package.
 */
public class DetailAlbumArtistsFragmentMP12$$ViewBinder<T extends com.garvora.ios12.imusic.fragment.DetailAlbumArtistsFragmentMP12> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps. findRequiredView looks the id up in source and fails with
     * an exception carrying the quoted field description if the view is absent. castView then
     * casts it to the field's declared type. Every id must exist in the layout the fragment
     * inflates, or binding stops at the first missing one.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_detail_album_artist, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_detail_album_artist, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
        target.linearBackLibrary = finder.castView(view, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
        view = finder.findRequiredView(source, R.id.imgSongPlayMP12, "field 'imgAlbum'");
        target.imgAlbum = finder.castView(view, R.id.imgSongPlayMP12, "field 'imgAlbum'");
        view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtNameSongMP12, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtists'");
        target.txtArtists = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtists'");
        view = finder.findRequiredView(source, R.id.txtAlbumPlayMP12, "field 'txtAlbum'");
        target.txtAlbum = finder.castView(view, R.id.txtAlbumPlayMP12, "field 'txtAlbum'");
        view = finder.findRequiredView(source, R.id.linearPlayMP12, "field 'linearPlay'");
        target.linearPlay = finder.castView(view, R.id.linearPlayMP12, "field 'linearPlay'");
        view = finder.findRequiredView(source, R.id.linearShuffleMP12, "field 'linearShuffle'");
        target.linearShuffle = finder.castView(view, R.id.linearShuffleMP12, "field 'linearShuffle'");
        view = finder.findRequiredView(source, R.id.txtEditMP12, "field 'txtEdit'");
        target.txtEdit = finder.castView(view, R.id.txtEditMP12, "field 'txtEdit'");
        view = finder.findRequiredView(source, R.id.txtBackLibraryMP12, "field 'txtBackName'");
        target.txtBackName = finder.castView(view, R.id.txtBackLibraryMP12, "field 'txtBackName'");
        view = finder.findRequiredView(source, R.id.linearShuffleBackgroundBG12, "field 'linearShuffleBackgroundBG12'");
        target.linearShuffleBackgroundBG12 = finder.castView(view, R.id.linearShuffleBackgroundBG12, "field 'linearShuffleBackgroundBG12'");
        view = finder.findRequiredView(source, R.id.linearPlayBackgroundMP12, "field 'linearPlayBackground'");
        target.linearPlayBackground = finder.castView(view, R.id.linearPlayBackgroundMP12, "field 'linearPlayBackground'");
        view = finder.findRequiredView(source, R.id.relativeBackgroundDetailMP12, "field 'relativeBackground'");
        target.relativeBackground = finder.castView(view, R.id.relativeBackgroundDetailMP12, "field 'relativeBackground'");
        view = finder.findRequiredView(source, R.id.im_back1, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.im_back1, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.txtPlayMP12, "field 'txtPlay'");
        target.txtPlay = finder.castView(view, R.id.txtPlayMP12, "field 'txtPlay'");
        view = finder.findRequiredView(source, R.id.txtShuffleMP12, "field 'txtShuffle'");
        target.txtShuffle = finder.castView(view, R.id.txtShuffleMP12, "field 'txtShuffle'");
        view = finder.findRequiredView(source, R.id.imgPlayMP12, "field 'imgPlay'");
        target.imgPlay = finder.castView(view, R.id.imgPlayMP12, "field 'imgPlay'");
        view = finder.findRequiredView(source, R.id.imgShuffleMP12, "field 'imgShuffle'");
        target.imgShuffle = finder.castView(view, R.id.imgShuffleMP12, "field 'imgShuffle'");
        // view1 and view2 are declared as plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.view, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
        target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
    }

    /**
     * Nulls exactly the 21 fields that bind assigns. A field added to bind needs a matching line
     * here, or the fragment keeps its reference to the old view.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.imgAlbum = null;
        target.txtName = null;
        target.txtArtists = null;
        target.txtAlbum = null;
        target.linearPlay = null;
        target.linearShuffle = null;
        target.txtEdit = null;
        target.txtBackName = null;
        target.linearShuffleBackgroundBG12 = null;
        target.linearPlayBackground = null;
        target.relativeBackground = null;
        target.imgBack = null;
        target.txtPlay = null;
        target.txtShuffle = null;
        target.imgPlay = null;
        target.imgShuffle = null;
        target.view1 = null;
        target.view2 = null;
        target.imgBackground = null;
    }
}
