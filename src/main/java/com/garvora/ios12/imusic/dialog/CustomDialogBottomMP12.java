/*
 * Shows an options sheet for one song, with its title, artist, album and artwork at the top and
 * rows to add it to a playlist, share it, remove it, or cancel. The constructor inflates the
 * layout and binds the annotated fields. It then themes them from the shared ThemeColors instance,
 * fills in the song details and attaches click handlers. Every row click closes the dialog.
 * Add-to-playlist and remove hand off to listeners set by the caller, while share goes straight to
 * ImageLoader.shareSong. The Song passed at construction is the only song the dialog acts on.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class CustomDialogBottomMP12 extends Dialog {
    @Bind(R.id.txtCancelDialogMP12)
    IOSMediumMP12TextView txtCancelDialog;
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtNameSong;
    @Bind(R.id.txtArtistSongMP12)
    IOSLightMP12TextView txtArtistPlay;
    @Bind(R.id.relativeAddPlaylistMP12)
    RelativeLayout relativeAddPlaylist;
    @Bind(R.id.txtAlbumPlayMP12)
    IOSLightMP12TextView txtAlbumPlay;
    @Bind(R.id.imgSongPlayMP12)
    ImageView imgSong;
    @Bind(R.id.relativeRemoveMP12)
    RelativeLayout relativeRemove;
    @Bind(R.id.relativeAddShareSongMP12)
    RelativeLayout relativeShareSong;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @Bind(R.id.txtRemoveMP12)
    IOSMediumMP12TextView txtRemove;
    @Bind(R.id.txtShareMP12)
    IOSMediumMP12TextView txtShare;
    @Bind(R.id.imgRemoveMP12)
    ImageView imgRemove;
    @Bind(R.id.imgShareMP12)
    ImageView imgShare;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view_2)
    View view2;

    private Song song;
    /**
     * Must be set before the add-to-playlist row is tapped, because its click handler calls this
     * without a null check.
     */
    private CustomDialogBlurSongMP12.SongActionListener addToPlaylistListener;

    public void setAddToPlaylistListener(CustomDialogBlurSongMP12.SongActionListener listener) {
        addToPlaylistListener = listener;
    }

    /**
     * Must be set before the remove row is tapped, because its click handler calls this without a
     * null check.
     */
    private OnRemoveListener removeListener;


    public void setRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    /**
     * The content view is set before ButterKnife.bind because binding searches that layout. song
     * is stored before initViews because bindSongInfo reads it.
     */
    public CustomDialogBottomMP12(Context context, Song song) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_bottom_mp12);
        this.song = song;
        ButterKnife.bind(this);

        initViews();
        setupClickListeners();
    }

    private void setupClickListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageLoader.shareSong(getContext(), song.getPath(), song.getTitle());
                dismiss();
            }
        });

        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToPlaylistListener.onAddToPlaylist(song);
                dismiss();
            }
        });

        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row dismisses before notifying its listener, while the other rows act first
                // and dismiss after.
                dismiss();
                removeListener.onRemove();
            }
        });
    }

    /**
     * A transparent window background lets the layout's own shaped backgrounds show instead of the
     * default dialog frame. The window spans the full width and is only as tall as its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        applyTheme();
        bindSongInfo();
    }

    /**
     * The cancel button and the blurred backdrop use one drawable, resolved from the theme's icon
     * name through ImageLoader.getDrawableId. The artist, remove, share and cancel labels take the
     * accent colour, while the song title stays black.
     */
    private void applyTheme() {
        txtNameSong.setTextColor(Color.BLACK);
        txtArtistPlay.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtRemove.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtShare.setTextColor(ThemeColors.getInstance().getAccentColor());
        ImageTintUtils.tintImage(imgRemove, R.drawable.ic_clock_mp12);
        ImageTintUtils.tintImage(imgShare, R.drawable.ic_share_mp12);
        relativeLayout.setBackgroundResource(R.drawable.shape_rectangle_top_mp12);
        relativeBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        view.setBackgroundColor(ThemeColors.getInstance().getDividerColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getDividerColor());
        txtCancelDialog.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        txtCancelDialog.setTextColor(ThemeColors.getInstance().getAccentColor());
    }

    /**
     * Public so it can be called again, but it always redraws from the song given to the
     * constructor, since nothing else changes that field.
     */
    public void bindSongInfo() {
        txtNameSong.setText(song.getTitle());
        txtArtistPlay.setText(song.getArtist());
        txtAlbumPlay.setText(song.getAlbum());
        ImageLoader.loadSongImage(getContext(), song, imgSong);

    }

    /**
     * Carries no arguments, so the receiver must already know which song the dialog was opened
     * for.
     */
    public interface OnRemoveListener {
        void onRemove();
    }
}
