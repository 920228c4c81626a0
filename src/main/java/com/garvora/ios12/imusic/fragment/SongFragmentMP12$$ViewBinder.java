/*
 * Copies the twelve views that SongFragmentMP12 uses from an inflated hierarchy into its fields,
 * and clears them again. bind puts every field through the same two steps on one resource id:
 * findRequiredView, then castView. unbind sets the same twelve fields to null, so a field added to
 * one method must also be added to the other.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * Generic in T, so one binder serves the song fragment and any subclass of it. It writes the
 * fragment's package-private fields directly, which works because it sits in the same package.
 */
public class SongFragmentMP12$$ViewBinder<T extends SongFragmentMP12> implements ButterKnife.ViewBinder<T> {
	/**
	 * Text such as field 'listSong' is only the description ButterKnife puts in its error when a
	 * required view is absent or has the wrong type. A missing id makes bind fail rather than
	 * leave the field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup, and each cast result goes straight into its target
		// field.
		View view;
		view = finder.findRequiredView(source, R.id.list_song, "field 'listSong'");
		target.listSong = finder.castView(view, R.id.list_song, "field 'listSong'");
		view = finder.findRequiredView(source, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
		target.linearBackLibrary = finder.castView(view, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
		view = finder.findRequiredView(source, R.id.relativeBackGroundSongMP12, "field 'relativeBackGroundSong'");
		target.relativeBackGroundSong = finder.castView(view, R.id.relativeBackGroundSongMP12, "field 'relativeBackGroundSong'");
		view = finder.findRequiredView(source, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
		target.txtBackLibrary = finder.castView(view, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
		view = finder.findRequiredView(source, R.id.txtSort, "field 'txtSort'");
		target.txtSort = finder.castView(view, R.id.txtSort, "field 'txtSort'");
		view = finder.findRequiredView(source, R.id.txtTitleMP12, "field 'txtTitle'");
		target.txtTitle = finder.castView(view, R.id.txtTitleMP12, "field 'txtTitle'");
		view = finder.findRequiredView(source, R.id.imgProgressMP12, "field 'imgProgress'");
		target.imgProgress = finder.castView(view, R.id.imgProgressMP12, "field 'imgProgress'");
		view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
		target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
		view = finder.findRequiredView(source, R.id.im_back1, "field 'imgBack'");
		target.imgBack = finder.castView(view, R.id.im_back1, "field 'imgBack'");
		view = finder.findRequiredView(source, R.id.imgNoSongMP12, "field 'imgNoSong'");
		target.imgNoSong = finder.castView(view, R.id.imgNoSongMP12, "field 'imgNoSong'");
		view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
		target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
		view = finder.findRequiredView(source, R.id.relative_1, "field 'relative_1'");
		target.relative_1 = finder.castView(view, R.id.relative_1, "field 'relative_1'");
	}

	/**
	 * Nulls only the view fields; the fragment's adapter, song lists and other state are left as
	 * they are.
	 */
	@Override
	public void unbind(T target) {
		target.listSong = null;
		target.linearBackLibrary = null;
		target.relativeBackGroundSong = null;
		target.txtBackLibrary = null;
		target.txtSort = null;
		target.txtTitle = null;
		target.imgProgress = null;
		target.sideBar = null;
		target.imgBack = null;
		target.imgNoSong = null;
		target.imgBackground = null;
		target.relative_1 = null;
	}
}
