/*
 * Copies each view of the now-playing layout into the matching field of the activity, and clears
 * those fields again. bind looks up one view per id in source with findRequiredView, then castView
 * turns it into the field's declared type; unbind sets the same fields back to null. A lookup that
 * finds no view fails at once, so a layout missing any of these ids cannot leave the screen half
 * bound. The activity triggers bind through ButterKnife.bind(this) right after setContentView,
 * which is why every later method can use the fields directly.
 */
package com.garvora.ios12.imusic.backup;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSSemiBoldMP12TextView;

/**
 * Generic in T so the same binder also fills the fields of a subclass of the activity; it only
 * assigns fields and registers no listeners.
 */
public class PlayActivityMP12BackMP12Up$$ViewBinder<T extends PlayActivityMP12BackMP12Up> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup: each find overwrites it, and the very next
        // line consumes it before the following find.
        View view;
        // The quoted text only appears in the failure message and names the Java field, not the
        // id, so a missing imgSongMP12 is reported as field 'imgSong'. Both calls of a pair pass
        // the same id so that a failed cast names the right view too.
        view = finder.findRequiredView(source, R.id.imgSongMP12, "field 'imgSong'");
        target.imgSong = finder.castView(view, R.id.imgSongMP12, "field 'imgSong'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.imgMorePlayMP12, "field 'imgMorePlay'");
        target.imgMorePlay = finder.castView(view, R.id.imgMorePlayMP12, "field 'imgMorePlay'");
        view = finder.findRequiredView(source, R.id.sb_vol, "field 'sbVol'");
        target.sbVol = finder.castView(view, R.id.sb_vol, "field 'sbVol'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.txtTimeBeginMP12, "field 'txtTimeBegin'");
        target.txtTimeBegin = finder.castView(view, R.id.txtTimeBeginMP12, "field 'txtTimeBegin'");
        view = finder.findRequiredView(source, R.id.txtTimeEndMP12, "field 'txtTimeEnd'");
        target.txtTimeEnd = finder.castView(view, R.id.txtTimeEndMP12, "field 'txtTimeEnd'");
        view = finder.findRequiredView(source, R.id.txtNameSongMP12, "field 'txtNameSong'");
        target.txtNameSong = finder.castView(view, R.id.txtNameSongMP12, "field 'txtNameSong'");
        view = finder.findRequiredView(source, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
        target.txtArtistSong = finder.castView(view, R.id.txtArtistSongMP12, "field 'txtArtistSong'");
        view = finder.findRequiredView(source, R.id.imgPlaySongMP12, "field 'imgPlaySong'");
        target.imgPlaySong = finder.castView(view, R.id.imgPlaySongMP12, "field 'imgPlaySong'");
        view = finder.findRequiredView(source, R.id.imgBackSongMP12, "field 'imgBackSong'");
        target.imgBackSong = finder.castView(view, R.id.imgBackSongMP12, "field 'imgBackSong'");
        view = finder.findRequiredView(source, R.id.imgNextSongMP12, "field 'imgNextSong'");
        target.imgNextSong = finder.castView(view, R.id.imgNextSongMP12, "field 'imgNextSong'");
        view = finder.findRequiredView(source, R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
        target.imgTouchDrop = finder.castView(view, R.id.imgTouchDropMP12, "field 'imgTouchDrop'");
        // dmm and relative_list_view have their layout params cast to RelativeLayout.LayoutParams
        // by the activity, so both must sit inside a RelativeLayout in the layout.
        view = finder.findRequiredView(source, R.id.dmm, "field 'dmm'");
        target.dmm = finder.castView(view, R.id.dmm, "field 'dmm'");
        view = finder.findRequiredView(source, R.id.relative_list_view, "field 'relativeListView'");
        target.relativeListView = finder.castView(view, R.id.relative_list_view, "field 'relativeListView'");
        view = finder.findRequiredView(source, R.id.recyclerPlayingMP12, "field 'recyclerPlaying'");
        target.recyclerPlaying = finder.castView(view, R.id.recyclerPlayingMP12, "field 'recyclerPlaying'");
        view = finder.findRequiredView(source, R.id.linearRepeatMP12, "field 'linearRepeat'");
        target.linearRepeat = finder.castView(view, R.id.linearRepeatMP12, "field 'linearRepeat'");
        view = finder.findRequiredView(source, R.id.linearShuffleMP12, "field 'linearShuffle'");
        target.linearShuffle = finder.castView(view, R.id.linearShuffleMP12, "field 'linearShuffle'");
        view = finder.findRequiredView(source, R.id.imgShuffleMP12, "field 'imgShuffle'");
        target.imgShuffle = finder.castView(view, R.id.imgShuffleMP12, "field 'imgShuffle'");
        view = finder.findRequiredView(source, R.id.imgRepeatMP12, "field 'imgRepeat'");
        target.imgRepeat = finder.castView(view, R.id.imgRepeatMP12, "field 'imgRepeat'");
        view = finder.findRequiredView(source, R.id.txtShuffleMP12, "field 'txtShuffle'");
        target.txtShuffle = finder.castView(view, R.id.txtShuffleMP12, "field 'txtShuffle'");
        view = finder.findRequiredView(source, R.id.txtRepeatMP12, "field 'txtRepeat'");
        target.txtRepeat = finder.castView(view, R.id.txtRepeatMP12, "field 'txtRepeat'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.relativeGrayBackGroundMP12, "field 'relativeGrayBackGround'");
        target.relativeGrayBackGround = finder.castView(view, R.id.relativeGrayBackGroundMP12, "field 'relativeGrayBackGround'");
        view = finder.findRequiredView(source, R.id.imgProgressMP12, "field 'imgProgress'");
        target.imgProgress = finder.castView(view, R.id.imgProgressMP12, "field 'imgProgress'");
        view = finder.findRequiredView(source, R.id.linear_progress, "field 'linearProgress'");
        target.linearProgress = finder.castView(view, R.id.linear_progress, "field 'linearProgress'");
        // The id title_2 fills txtUpNext; the failure message reports the field name, not the id.
        view = finder.findRequiredView(source, R.id.title_2, "field 'txtUpNext'");
        target.txtUpNext = finder.castView(view, R.id.title_2, "field 'txtUpNext'");
        // view, view2 and viewBelowUpNext are declared as plain View, so the found view is stored
        // directly with no castView step; the activity only sets their background colours.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.view_below_up_next, "field 'viewBelowUpNext'");
        target.viewBelowUpNext = view;
        view = finder.findRequiredView(source, R.id.imgBlur1MP12, "field 'imgBlur1'");
        target.imgBlur1 = finder.castView(view, R.id.imgBlur1MP12, "field 'imgBlur1'");
        view = finder.findRequiredView(source, R.id.imgBlur2MP12, "field 'imgBlur2'");
        target.imgBlur2 = finder.castView(view, R.id.imgBlur2MP12, "field 'imgBlur2'");
        view = finder.findRequiredView(source, R.id.txtLyricsMP12, "field 'txtLyrics'");
        target.txtLyrics = finder.castView(view, R.id.txtLyricsMP12, "field 'txtLyrics'");
        view = finder.findRequiredView(source, R.id.img_up_next, "field 'imgUpNext'");
        target.imgUpNext = finder.castView(view, R.id.img_up_next, "field 'imgUpNext'");
        view = finder.findRequiredView(source, R.id.txtShowLyricsMP12, "field 'txtShowLyrics'");
        target.txtShowLyrics = finder.castView(view, R.id.txtShowLyricsMP12, "field 'txtShowLyrics'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity stops holding its views
     * once it is done with them; any field read after this is null.
     */
    @Override
    public void unbind(T target) {
        target.imgSong = null;
        target.cardView = null;
        target.imgMorePlay = null;
        target.sbVol = null;
        target.seekBar = null;
        target.txtTimeBegin = null;
        target.txtTimeEnd = null;
        target.txtNameSong = null;
        target.txtArtistSong = null;
        target.imgPlaySong = null;
        target.imgBackSong = null;
        target.imgNextSong = null;
        target.imgTouchDrop = null;
        target.dmm = null;
        target.relativeListView = null;
        target.recyclerPlaying = null;
        target.linearRepeat = null;
        target.linearShuffle = null;
        target.imgShuffle = null;
        target.imgRepeat = null;
        target.txtShuffle = null;
        target.txtRepeat = null;
        target.container = null;
        target.relativeGrayBackGround = null;
        target.imgProgress = null;
        target.linearProgress = null;
        target.txtUpNext = null;
        // Plain View fields are cleared the same way as the cast ones.
        target.view = null;
        target.view2 = null;
        target.viewBelowUpNext = null;
        target.imgBlur1 = null;
        target.imgBlur2 = null;
        target.txtLyrics = null;
        target.imgUpNext = null;
        target.txtShowLyrics = null;
    }
}
