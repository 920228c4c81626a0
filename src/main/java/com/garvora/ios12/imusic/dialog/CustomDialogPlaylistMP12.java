/*
 * Shows actions for one playlist, held as a Folder: its picture, displayed name and song count,
 * with buttons to cancel, rename or remove it. The constructor loads the layout, binds the views,
 * fills them with theme colours and data, and then attaches click handlers. Remove and rename both
 * go through the AppSettings singleton, keyed by the folder's getArtist() value. Each then saves
 * the playlists and notifies the PlaylistListener, which has to be set before either action is
 * used.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.FontProvider;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

public class CustomDialogPlaylistMP12 extends Dialog {
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.txtCancelDialogMP12)
    IOSMediumMP12TextView txtCancelDialog;
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtNameSong;
    @Bind(R.id.imgSongPlayMP12)
    ImageView imgSong;
    @Bind(R.id.txtNumberPlaylistMP12)
    IOSLightMP12TextView txtNumberPlaylist;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @Bind(R.id.relativeRemoveMP12)
    RelativeLayout relativeRemove;
    @Bind(R.id.relativeRenamePlaylistMP12)
    RelativeLayout relativeRename;
    @Bind(R.id.txtRemoveMP12)
    IOSMediumMP12TextView txtRemove;
    @Bind(R.id.txtRenameMP12)
    IOSMediumMP12TextView txtRename;
    @Bind(R.id.imgRemoveMP12)
    ImageView imgRemove;
    @Bind(R.id.imgRenameMP12)
    ImageView imgRename;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.view_2)
    View view2;

    private Context context;
    private PlaylistListener listener;
    private CustomDialogBlurSongMP12.SongActionListener songActionListener;

    private Folder playlist;

    public void setListener(PlaylistListener listener) {
        this.listener = listener;
    }

    public void setSongActionListener(CustomDialogBlurSongMP12.SongActionListener listener) {
        this.songActionListener = listener;
    }

    /**
     * Order matters here. The no-title feature has to be requested before setContentView.
     * ButterKnife.bind needs the inflated content. setupViews reads both the bound views and the
     * playlist assigned just above.
     */
    public CustomDialogPlaylistMP12(Context context, Folder playlist) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_playlist_mp12);
        this.context = context;
        this.playlist = playlist;
        ButterKnife.bind(this);
        setupViews();
        bindListeners();
    }

    private void bindListeners() {
        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The rename dialog is a separate AlertDialog built on the stored context, so dismissing
        // this dialog right after showing it leaves the rename dialog open.
        relativeRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
                dismiss();
            }
        });
        // Removal happens at once, with no confirmation: the playlist is dropped by its
        // getArtist() key, the list is saved, and only then is the listener told.
        relativeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppSettings.getInstance(AppControllerMP12.getInstance()).removePlaylist(playlist.getArtist());
                AppSettings.getInstance(AppControllerMP12.getInstance()).savePlaylists();
                listener.onPlaylistRemoved();
            }
        });
    }

    public void showRenameDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated field starts with the current name from getPath(), with the cursor placed
        // after its last character.
        View view = inflater.inflate(R.layout.item_create_album_mp12, null);
        final EditText text = (EditText) view.findViewById(R.id.et_name);
        text.setTypeface(FontProvider.typeface);
        text.setText(playlist.getPath());
        text.setSelection(text.getText().length());
        final IOSMediumMP12TextView cancel = (IOSMediumMP12TextView) view.findViewById(R.id.btn_cancel);
        final IOSMediumMP12TextView ok = (IOSMediumMP12TextView) view.findViewById(R.id.btn_ok);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables OK; for example, deleting every character greys it out, and
                // typing one letter enables it again.
                if (TextUtils.isEmpty(editable))
                    setActionEnabled(ok, false);
                else
                    setActionEnabled(ok, true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old key comes from getArtist() and the new name is the field's current text,
                // which is non-empty because a disabled OK view does not fire its click listener.
                AppSettings.getInstance(AppControllerMP12.getInstance()).renamePlaylist(playlist.getArtist(), text.getText().toString());
                AppSettings.getInstance(AppControllerMP12.getInstance()).savePlaylists();
                listener.onPlaylistRenamed();
                dialog.dismiss();
            }
        });
        // The prefilled text was set before the watcher was added, so the watcher never ran for
        // it. This call keeps OK disabled until the first edit, even though the field is not
        // empty.
        setActionEnabled(ok, false);
        // A transparent window lets the inflated layout's own background show, and the window
        // wraps its content instead of taking the default dialog width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Disabling the view also stops its click listener from firing, and the text colour switches
     * between one fixed colour for enabled and another for disabled.
     */
    private void setActionEnabled(IOSMediumMP12TextView view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setTextColor(Color.parseColor("#E91E63"));
        } else {
            view.setTextColor(Color.parseColor("#ADADAF"));
        }
    }

    /**
     * Runs on first show, after the constructor has already filled the views. The window is made
     * transparent and as wide as its parent, with its height wrapping the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupViews() {
        applyTheme();
        bindData();
    }

    /**
     * The song name stays black whatever the theme. The other labels share the theme's divider
     * colour, and the cancel button uses the same theme drawable as the blurred background.
     */
    private void applyTheme() {
        txtNameSong.setTextColor(Color.BLACK);
        txtNumberPlaylist.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtRemove.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtRename.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgRemove, R.drawable.ic_delete_mp12);
        ImageTintUtils.tintImage(imgRename, R.drawable.ic_share_mp12);

        relativeBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        relativeLayout.setBackgroundResource(R.drawable.shape_rectangle_top_mp12);

        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        txtCancelDialog.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        txtCancelDialog.setTextColor(ThemeColors.getInstance().getDividerColor());
    }

    public void bindData() {
        // A null getName() loads the error drawable directly. Otherwise that value is loaded with
        // the same drawable as the fallback on failure, and both cases are scaled to 200 by 200.
        if (playlist.getName() != null)
            Glide.with(context).load(playlist.getName()).error(R.drawable.ic_error_song_mp12).override(200, 200).into(imgSong);
        else
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_error_song_mp12)).override(200, 200).into(imgSong);
        txtNameSong.setText(playlist.getPath());
        // getSongs() must not be null; a playlist of 12 songs shows "12 songs".
        txtNumberPlaylist.setText(playlist.getSongs().size() + " songs");
    }

    /**
     * Both callbacks fire only after the change has been saved through AppSettings.
     */
    public interface PlaylistListener {
        void onPlaylistRemoved();

        void onPlaylistRenamed();
    }
}
