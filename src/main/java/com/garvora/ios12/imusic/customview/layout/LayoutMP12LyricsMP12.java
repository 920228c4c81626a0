/*
 * Full-screen lyrics panel for the current song that is dismissed by swiping down from the top or
 * by tapping Done. The constructor inflates the layout into this view, binds the fields with
 * Butter Knife and then calls setupViews. setupViews reads the current song from MusicPlayer,
 * loads its lyrics from the audio file's tag on the calling thread, applies the theme colors and
 * attaches the listeners. Pull-to-back works only while the lyrics are scrolled to the top. A
 * dismiss listener must be set through setOnListenerDismissDialog before the user can tap or
 * swipe.
 */
package com.garvora.ios12.imusic.customview.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.manager.MusicPlayer;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.swipebackactivity.SwipeBackLayoutMP12LockScreen;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.joooonho.SelectableRoundedImageView;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;

public class LayoutMP12LyricsMP12 extends SwipeBackLayoutMP12LockScreen implements View.OnClickListener, SwipeBackLayoutMP12LockScreen.SwipeBackListener {
    /**
     * Hex string of the theme divider color, parsed for the Done text.
     */
    private String doneColor;
    private Song song;
    @Bind(R.id.txtNameSongMP12)
    IOSLightMP12TextView txtNameSong;
    @Bind(R.id.txtArtistSongMP12)
    IOSLightMP12TextView txtArtistSong;
    @Bind(R.id.imgBackgroundMP12)
    SelectableRoundedImageView imgBackground;
    @Bind(R.id.relativeBackgroundMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.txtLyricsMP12)
    IOSLightMP12TextView txtLyrics;
    @Bind(R.id.txtDoneMP12)
    IOSLightMP12TextView txtDone;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private View rootView;
    private OnDismissListener dismissListener;

    public void setOnListenerDismissDialog(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public LayoutMP12LyricsMP12(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's views to this panel; bind must
        // come next, because setupViews uses the bound fields.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_lyrics_mp12, this);
        ButterKnife.bind(this, rootView);
        setupViews();
    }

    private void setupViews() {
        // Swiping from the top edge dismisses the panel.
        this.setDragEdge(DragEdge.TOP);
        song = MusicPlayer.getInstance().getCurrentSong();
        txtNameSong.setSelected(true);
        txtArtistSong.setSelected(true);
        // With no current song, the title, artist and lyrics views keep whatever text the layout
        // gives them.
        if (song != null) {
            loadLyrics(song.getPath());
            txtNameSong.setText(song.getTitle());
            txtArtistSong.setText(song.getArtist());
        }
        applyTheme();
        bindListeners();
    }

    private void loadLyrics(String path) {
        AudioFile f = null;
        try {
            // Switches jaudiotagger to its Android mode before any file is read.
            TagOptionSingleton.getInstance().setAndroid(true);
            // Reads the file's tag synchronously, so a large or slow file delays construction of
            // the view.
            f = AudioFileIO.read(new File(path));
            Tag tag = f.getTag();
            // files without any tag have no lyrics to show
            if (tag == null) {
                return;
            }
            String lyrics = tag.getFirst(FieldKey.LYRICS);
            txtLyrics.setText(lyrics);
        } catch (CannotReadException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TagException e) {
            e.printStackTrace();
        } catch (ReadOnlyFileException e) {
            e.printStackTrace();
        } catch (InvalidAudioFrameException e) {
            e.printStackTrace();
        }
    }


    private void applyTheme() {
        // Background type 1 loads an image into imgBackground; any other type fills the layout
        // with the theme's primary color.
        if (BackgroundSettings.getInstance().getBackgroundType(getContext()) == 1) {
            ImageLoader.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        doneColor = ThemeColors.getInstance().getDividerColorHex();
        txtNameSong.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtLyrics.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtDone.setTextColor(Color.parseColor(doneColor));
        txtArtistSong.setTextColor(ThemeColors.getInstance().getTextColor());
    }

    private void bindListeners() {
        txtDone.setOnClickListener(this);
        this.setOnSwipeBackListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-back is allowed only at scroll position 0, so dragging down through long
                // lyrics scrolls them instead of dismissing the panel.
                if (scrollY == 0) {
                    setEnablePullToBack(true);
                } else {
                    setEnablePullToBack(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only txtDone is registered for clicks, so any click here means Done.
        dismissListener.onDismiss();
    }

    @Override
    public void onSwipeProgress(float fractionScreen, float fractionAnchor) {

    }

    @Override
    public void onSwipeBack() {
        dismissListener.onDismiss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
