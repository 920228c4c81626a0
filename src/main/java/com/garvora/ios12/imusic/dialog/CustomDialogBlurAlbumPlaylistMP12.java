/*
 * Shows a blurred options dialog headed by either an album or a playlist, chosen by a string in
 * the fragment's arguments. onCreateDialog takes the host activity as the delete listener and
 * binds the views; loadArguments then fills the header through bindAlbum or bindPlaylist, so
 * binding has to come first. The add-to-playlist and remove rows close the dialog, and the window
 * is made transparent and given the scale animation.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.model.Album;
import com.garvora.ios12.imusic.model.Folder;

public class CustomDialogBlurAlbumPlaylistMP12 extends SupportBlurDialogFragment {
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtNameSong;
    @Bind(R.id.txtArtistSongMP12)
    IOSLightMP12TextView txtArtistPlay;
    @Bind(R.id.txtAlbumPlayMP12)
    IOSLightMP12TextView txtAlbumPlay;
    @Bind(R.id.imgSongPlayMP12)
    ImageView imgSong;

    @Bind(R.id.relativeAddShareSongMP12)
    RelativeLayout relativeShareSong;
    @Bind(R.id.relativeRemoveMP12)
    RelativeLayout relativeRemove;
    @Bind(R.id.relativePlayNextMP12)
    RelativeLayout relativePlayNext;
    @Bind(R.id.relativePlayLaterMP12)
    RelativeLayout relativePlayLater;
    @Bind(R.id.relativeAddPlaylistMP12)
    RelativeLayout relativeAddPlaylist;

    /**
     * Set from the host activity in onCreateDialog, so the activity must implement
     * OnDeleteListener or the cast throws ClassCastException.
     */
    private CustomDialogDeleteMP12.OnDeleteListener callback;
    private Album album;
    private Folder playlist;
    private String detailType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        callback = (CustomDialogDeleteMP12.OnDeleteListener) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_blur_album_playlist_mp12, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        loadArguments();
        setupClickListeners();
        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }



    /**
     * Needs arguments holding KEY_POSITION_DETAIL; a missing bundle or key ends in
     * NullPointerException, either from getString on null or from the switch on a null string. A
     * value that matches neither case leaves the header showing the layout's own content.
     */
    public void loadArguments () {
        Bundle argument = getArguments();
        detailType = argument.getString("KEY_POSITION_DETAIL");
        switch (detailType) {
            case "TYPE_ALBUM_SONG" :
                // Albums arrive as a Parcelable and playlists as a Serializable, so each case
                // reads its value with the matching getter.
                album = argument.getParcelable("KEY_DETAIL_ALBUM");
                bindAlbum(album);
                break;
            case "TYPE_PLAY_LIST_SONG" :
                playlist = (Folder) argument.getSerializable("KEY_DETAIL_PLAYLIST");
                bindPlaylist(playlist);
                break;
        }
    }


    private void setupClickListeners() {
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindAlbum (Album album) {
       // Glide loads the album art into the image view and shows the error drawable if the load
       // fails; the third line shows the song count, so a count of 12 becomes "12 songs".
       Glide.with(getContext())
                .load(album.getAlbumArt())
                .error(R.drawable.ic_error_song_mp12)
                .into(imgSong);
        txtNameSong.setText(album.getAlbumName());
        txtArtistPlay.setText(album.getArtistName());
        txtAlbumPlay.setText(album.getSongCount()+" songs");
    }
    private void bindPlaylist (Folder playlist) {
        // For a playlist, the header title is its path and the artist line is removed from the
        // layout. The image source is whatever getName returns, loaded at 300 by 300 pixels, and
        // the count comes from the size of its song list.
        txtNameSong.setText(playlist.getPath());
        txtArtistPlay.setVisibility(View.GONE);
        Glide.with(getContext())
                .load(playlist.getName())
                .error(R.drawable.ic_error_song_mp12)
                .override(300,300)
                .into(imgSong);
        txtAlbumPlay.setText(playlist.getSongs().size()+" songs");
    }

    @Override
    protected int getBlurRadius() {
        return 10;
    }
}
