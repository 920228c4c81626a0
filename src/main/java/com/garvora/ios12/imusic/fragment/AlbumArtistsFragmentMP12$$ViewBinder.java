/*
 * Connects the album/artist fragment's view fields to views in its inflated layout, and later
 * disconnects them. bind goes through 25 fields in turn: it looks each id up in the source view,
 * then casts the result to the field's type and stores it on the target. unbind sets the same 25
 * fields back to null. ButterKnife.bind in the fragment's onCreateView leads here, so every field
 * is filled before onViewCreated uses it.
 */
package com.garvora.ios12.imusic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;

public class AlbumArtistsFragmentMP12$$ViewBinder<T extends AlbumArtistsFragmentMP12> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines uses the same id twice: once to find the view and once to cast it, so
        // the error message can name both the id and the field.
        view = finder.findRequiredView(source, R.id.recyclerAlbumArtistMP12, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerAlbumArtistMP12, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
        target.linearBackLibrary = finder.castView(view, R.id.linearBackLibraryMP12, "field 'linearBackLibrary'");
        view = finder.findRequiredView(source, R.id.txtTitleMP12, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitleMP12, "field 'txtTitle'");
        // The field linearBackGroundAppbar is bound to id title, so the view carrying that id in
        // the layout must be a LinearLayout or the cast fails.
        view = finder.findRequiredView(source, R.id.title, "field 'linearBackGroundAppbar'");
        target.linearBackGroundAppbar = finder.castView(view, R.id.title, "field 'linearBackGroundAppbar'");
        view = finder.findRequiredView(source, R.id.txtTitle1MP12, "field 'txtTitle1'");
        target.txtTitle1 = finder.castView(view, R.id.txtTitle1MP12, "field 'txtTitle1'");
        view = finder.findRequiredView(source, R.id.txtSortMP12, "field 'txtSort'");
        target.txtSort = finder.castView(view, R.id.txtSortMP12, "field 'txtSort'");
        view = finder.findRequiredView(source, R.id.linearPlayMP12, "field 'linearPlay'");
        target.linearPlay = finder.castView(view, R.id.linearPlayMP12, "field 'linearPlay'");
        view = finder.findRequiredView(source, R.id.linearShuffleMP12, "field 'linearShuffle'");
        target.linearShuffle = finder.castView(view, R.id.linearShuffleMP12, "field 'linearShuffle'");
        view = finder.findRequiredView(source, R.id.imgProgressMP12, "field 'imgProgress'");
        target.imgProgress = finder.castView(view, R.id.imgProgressMP12, "field 'imgProgress'");
        // The id relative_2 is bound into a LinearLayout field, so that view must really be a
        // LinearLayout despite the id's wording.
        view = finder.findRequiredView(source, R.id.relative_2, "field 'linearPlayShuffle'");
        target.linearPlayShuffle = finder.castView(view, R.id.relative_2, "field 'linearPlayShuffle'");
        view = finder.findRequiredView(source, R.id.relativeBackgroundAlbumArtistMP12, "field 'relativeBackground'");
        target.relativeBackground = finder.castView(view, R.id.relativeBackgroundAlbumArtistMP12, "field 'relativeBackground'");
        view = finder.findRequiredView(source, R.id.linearShuffleBackgroundBG12, "field 'linearShuffleBackgroundBG12'");
        target.linearShuffleBackgroundBG12 = finder.castView(view, R.id.linearShuffleBackgroundBG12, "field 'linearShuffleBackgroundBG12'");
        view = finder.findRequiredView(source, R.id.linearPlayBackgroundMP12, "field 'linearPlayBackground'");
        target.linearPlayBackground = finder.castView(view, R.id.linearPlayBackgroundMP12, "field 'linearPlayBackground'");
        view = finder.findRequiredView(source, R.id.view, "field 'viewLine'");
        // No castView here because the field is declared as plain View, so any view type with this
        // id is accepted.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.imgPlayMP12, "field 'imgPlay'");
        target.imgPlay = finder.castView(view, R.id.imgPlayMP12, "field 'imgPlay'");
        view = finder.findRequiredView(source, R.id.imgShuffleMP12, "field 'imgShuffle'");
        target.imgShuffle = finder.castView(view, R.id.imgShuffleMP12, "field 'imgShuffle'");
        view = finder.findRequiredView(source, R.id.txtPlayMP12, "field 'txtPlay'");
        target.txtPlay = finder.castView(view, R.id.txtPlayMP12, "field 'txtPlay'");
        view = finder.findRequiredView(source, R.id.txtShuffleMP12, "field 'txtShuffle'");
        target.txtShuffle = finder.castView(view, R.id.txtShuffleMP12, "field 'txtShuffle'");
        view = finder.findRequiredView(source, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
        target.txtBackLibrary = finder.castView(view, R.id.txtBackLibraryMP12, "field 'txtBackLibrary'");
        view = finder.findRequiredView(source, R.id.im_back1, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.im_back1, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.imgNoAlbumArtistMP12, "field 'imgNoAlbumArtist'");
        target.imgNoAlbumArtist = finder.castView(view, R.id.imgNoAlbumArtistMP12, "field 'imgNoAlbumArtist'");
        view = finder.findRequiredView(source, R.id.imgBackgroundMP12, "field 'imgBackground'");
        target.imgBackground = finder.castView(view, R.id.imgBackgroundMP12, "field 'imgBackground'");
        view = finder.findRequiredView(source, R.id.collapsing, "field 'collapsing'");
        target.collapsing = finder.castView(view, R.id.collapsing, "field 'collapsing'");
        view = finder.findRequiredView(source, R.id.relative_tab, "field 'relative_tab'");
        target.relative_tab = finder.castView(view, R.id.relative_tab, "field 'relative_tab'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.txtTitle = null;
        target.linearBackGroundAppbar = null;
        target.txtTitle1 = null;
        target.txtSort = null;
        target.linearPlay = null;
        target.linearShuffle = null;
        target.imgProgress = null;
        target.linearPlayShuffle = null;
        target.relativeBackground = null;
        target.linearShuffleBackgroundBG12 = null;
        target.linearPlayBackground = null;
        target.viewLine = null;
        target.appBarLayout = null;
        target.imgPlay = null;
        target.imgShuffle = null;
        target.txtPlay = null;
        target.txtShuffle = null;
        target.txtBackLibrary = null;
        target.imgBack = null;
        target.imgNoAlbumArtist = null;
        target.imgBackground = null;
        target.collapsing = null;
        target.relative_tab = null;
    }
}
