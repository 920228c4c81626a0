/*
 * Binds the eight view fields of ThemeFragmentMP12 from an inflated hierarchy and clears them
 * again. It follows the same find-then-cast pattern as the song fragment's binder, so bind and
 * unbind must list the same fields.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

/**
 * Works for the theme fragment or any subclass of it, and writes its package-private fields
 * directly.
 */
public class ThemeFragmentMP12$$ViewBinder<T extends ThemeFragmentMP12> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each id must be present in the inflated layout. Some ids differ from their field names:
	 * recycleView feeds recyclerView, and relative_layout feeds relativeBackground.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.recycleView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycleView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
		target.linearBackLibrary = finder.castView(view, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
		view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
		target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
		view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeBackground'");
		target.relativeBackground = finder.castView(view, R.id.relative_layout, "field 'relativeBackground'");
		view = finder.findRequiredView(source, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
		target.txtBackLibrary = finder.castView(view, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
		view = finder.findRequiredView(source, R.id.txtTitleMP12, "field 'txtTitle'");
		target.txtTitle = finder.castView(view, R.id.txtTitleMP12, "field 'txtTitle'");
		view = finder.findRequiredView(source, R.id.im_back1, "field 'imgBack'");
		target.imgBack = finder.castView(view, R.id.im_back1, "field 'imgBack'");
		view = finder.findRequiredView(source, R.id.relative_1, "field 'relative_1'");
		target.relative_1 = finder.castView(view, R.id.relative_1, "field 'relative_1'");
	}

	/**
	 * Clears only the eight view fields; the theme list and the adapter stay set.
	 */
	@Override
	public void unbind(T target) {
		target.recyclerView = null;
		target.linearBackLibrary = null;
		target.imgBackground = null;
		target.relativeBackground = null;
		target.txtBackLibrary = null;
		target.txtTitle = null;
		target.imgBack = null;
		target.relative_1 = null;
	}
}
