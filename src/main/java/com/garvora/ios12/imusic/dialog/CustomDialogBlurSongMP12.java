/*
 * Shows a blurred-background options dialog for one song, with rows to share it, queue it next or
 * later, add it to a playlist, or delete it. Callers build it with newInstance (or setSong and
 * setSourceName) and set a SongActionListener before it is shown. onCreateDialog inflates the
 * layout, binds the views, applies theme colours, fills in the song details and wires the row
 * clicks. Queue and playlist taps go to the SongActionListener, while remove opens a
 * CustomDialogDeleteMP12 whose result goes to the hosting activity as its OnDeleteListener.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

public class CustomDialogBlurSongMP12 extends SupportBlurDialogFragment {
    @Bind(R.id.relativeBackgroundBlurMP12)
    RelativeLayout relativeBackgroundBlur;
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
    @Bind(R.id.txtRemoveMP12)
    IOSMediumMP12TextView txtRemove;
    @Bind(R.id.txtAddMP12)
    IOSMediumMP12TextView txtAdd;
    @Bind(R.id.txtPlayNextMP12)
    IOSMediumMP12TextView txtPlayNext;
    @Bind(R.id.txtLaterMP12)
    IOSMediumMP12TextView txtLater;
    @Bind(R.id.txtShareMP12)
    IOSMediumMP12TextView txtShare;
    @Bind(R.id.imgRemoveMP12)
    ImageView imgRemove;
    @Bind(R.id.imgAddMP12)
    ImageView imgAdd;
    @Bind(R.id.imgPlayNextMP12)
    ImageView imgPlayNext;
    @Bind(R.id.imgLaterMP12)
    ImageView imgLater;
    @Bind(R.id.imgShareMP12)
    ImageView imgShare;

    /**
     * Must be non-null before onCreateDialog runs, because bindSongInfo reads its name, artist and
     * album straight away.
     */
    private Song song;
    /**
     * Not shown in the dialog; it is only forwarded unchanged to the delete dialog.
     */
    private String sourceName;
    /**
     * Called from the play-next, play-later and add-to-playlist rows with no null check, so it
     * must be set before those rows can be tapped.
     */
    private SongActionListener actionListener;
    /**
     * Filled in onCreateDialog from the host activity and later handed to the delete dialog.
     */
    private CustomDialogDeleteMP12.OnDeleteListener deleteListener;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setActionListener(SongActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    /**
     * The song and source name are kept only in plain fields, not in fragment arguments.
     */
    public static CustomDialogBlurSongMP12 newInstance(Song song, String sourceName) {
        CustomDialogBlurSongMP12 dialog = new CustomDialogBlurSongMP12();
        dialog.setSong(song);
        dialog.setSourceName(sourceName);
        return dialog;
    }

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
        // The cast throws ClassCastException if the host activity does not implement
        // OnDeleteListener.
        deleteListener = (CustomDialogDeleteMP12.OnDeleteListener) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog_blur_song_mp12, null);
        // Must come before applyTheme and bindSongInfo, which both use the bound fields and would
        // hit null without it.
        ButterKnife.bind(this, dialogView);
        applyTheme();
        builder.setView(dialogView);
        bindSongInfo();
        Dialog dialog = builder.create();
        // A transparent window background lets the layout's own themed background show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }

    private void applyTheme() {
        // The container's background drawable is chosen from the theme's font name through
        // ImageLoader.
        relativeBackgroundBlur.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance()
                .getFontName(), getContext()));
        // The song title gets the accent colour and the other labels get the divider colour; the
        // album label keeps its layout colour.
        txtNameSong.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtRemove.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtAdd.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtPlayNext.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtLater.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtShare.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtArtistPlay.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgRemove, R.drawable.ic_delete_mp12);
        ImageTintUtils.tintImage(imgAdd, R.drawable.ic_add_playlist_mp12);
        ImageTintUtils.tintImage(imgPlayNext, R.drawable.play_next_mp12);
        ImageTintUtils.tintImage(imgLater, R.drawable.play_later_mp12);
        ImageTintUtils.tintImage(imgShare, R.drawable.ic_share_mp12);
    }

    /**
     * Also wires the row clicks, so calling it again refreshes the text and replaces the earlier
     * listeners.
     */
    public void bindSongInfo() {
        txtNameSong.setText(song.getName());
        txtArtistPlay.setText(song.getArtist());
        txtAlbumPlay.setText(song.getAlbum());
        ImageLoader.loadSongImage(getContext(), song, imgSong);
        setupClickListeners();
    }

    private void setupClickListeners() {
        relativeShareSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the file at the song's path, using its name as the label, then closes the
                // menu.
                ImageLoader.shareSong(getContext(), song.getPath(), song.getName());
                dismiss();
            }
        });
        // Play next and play later do not call dismiss(), unlike the share, add-to-playlist and remove
        // rows.
        relativePlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPlayNext(song);
            }
        });
        relativePlayLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPlayLater(song);
            }
        });
        relativeAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAddToPlaylist(song);
                dismiss();
            }
        });
        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the delete dialog opens, so only the delete dialog stays
                // on screen.
                dismiss();
                // Gets the path, source name and id so the delete dialog can remove the song from
                // the matching source.
                CustomDialogDeleteMP12 dialog = new CustomDialogDeleteMP12(getContext(), song.getPath(), sourceName, song.getId());
                dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
                dialog.show();
                // Runs after show(), so the activity listener is attached just after the delete
                // dialog appears.
                dialog.setOnDeleteListener(deleteListener);
            }
        });
    }

    // Blur settings read by the base dialog.
    @Override
    protected float getDownScaleFactor() {
        // The captured screen is scaled down by this factor before blurring; for example, a 1080
        // px wide screen becomes 216 px.
        return 5f;
    }

    @Override
    protected int getBlurRadius() {
        // Blur radius applied to that downscaled snapshot.
        return 8;
    }

    /**
     * Implemented by the caller and passed in through setActionListener; each method receives the
     * song this dialog was built for.
     */
    public interface SongActionListener {
        void onAddToPlaylist(Song song);

        void onPlayNext(Song song);

        void onPlayLater(Song song);
    }
}
