/*
 * Shows a blurred dialog listing every song from SongLoader, lets the user tick several, then
 * hands the chosen songs to a SongsSelectedListener. onCreateDialog inflates the layout, binds the
 * views, builds the list and adapter, and only then wires the listeners, because the song-click
 * listener is set on the adapter that setupViews creates. Taps on rows toggle adapter positions in
 * selectedPositions, and Done maps those positions back to Song objects in songs before passing
 * them on.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.SongAdapter;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.SongLoader;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;

import java.util.ArrayList;

public class CustomDialogAddPlayListPlayerMP12 extends SupportBlurDialogFragment {
    /**
     * Receives the selection when Done is tapped; setCallback must be called before that, because
     * the click handler uses this field without a null check.
     */
    private CustomDialogAddPlayListPlayerMP12.SongsSelectedListener callback;
    private SongAdapter adapter;
    
    @Bind(R.id.recyclerViewSongMP12)
    RecyclerView recyclerViewSong;
    private ArrayList<Song> songs;

    /**
     * Holds indexes into songs in the order the rows were tapped, with no duplicates.
     */
    private ArrayList<Integer> selectedPositions;

    public void setCallback(CustomDialogAddPlayListPlayerMP12.SongsSelectedListener callback) {
        this.callback = callback;
    }

    public static CustomDialogAddPlayListPlayerMP12 newInstance() {
        return new CustomDialogAddPlayListPlayerMP12();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
   
    @Bind(R.id.txtCamcleMP12)
    IOSMediumMP12TextView txtCancel;
    @Bind(R.id.txtDoneMP12)
    IOSMediumMP12TextView txtDone;
    @Bind(R.id.txtNameSongMP12)
    IOSMediumMP12TextView txtNameSelect;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_add_song_mp12,null);
        ButterKnife.bind(this,view);
        setupExtras();
        builder.setView(view);
        setupViews();
        setupListeners();
        Dialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape and the blur behind
        // it show instead of the window's default background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
        return dialog;
    }

    private void setupViews() {
        initRecyclerView();
        applyTextColors();
    }

    private void setupExtras() {
    }

    private void setupListeners() {
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the Song list in tap order; for example, taps on row 4 and then row 1
                // send songs.get(4) followed by songs.get(1).
                ArrayList<Song> selectedSongs = new ArrayList<>();
                for (int i = 0; i < selectedPositions.size(); i++) {
                    selectedSongs.add(songs.get(selectedPositions.get(i)));
                }

                callback.onSongsSelected(selectedSongs);
                dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnSongClickListener(new SongAdapter.SongClickListener() {
            @Override
            public void onSongClick(int position) {
                toggleSelection(position);
            }
        });
    }

    // Removes the position if it is already selected, otherwise adds it.
    private void toggleSelection(int position) {
        // Does a linear search of the current selection. For example, taps on 3, then 5, then 3
        // again leave [5], because the second tap on 3 finds it at index 0 and removes it there.
        // Passing the int index to remove selects the by-index overload, not remove(Object).
        if (selectedPositions.size() != 0) {
            boolean found = false;
            for (int i = 0; i < selectedPositions.size(); i++) {
                if (selectedPositions.get(i) == position) {
                    selectedPositions.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                selectedPositions.add(position);
            }
        } else {
            selectedPositions.add(position);
        }
    }

    private void applyTextColors() {
        txtNameSelect.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtDone.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtCancel.setTextColor(ThemeColors.getInstance().getDividerColor());
    }

    /**
     * SupportBlurDialogFragment reads the downscale factor and the blur radius when it blurs the
     * screen behind the dialog.
     */
    @Override
    protected float getDownScaleFactor() {
        return 5;
    }

    @Override
    protected int getBlurRadius() {
        return 8;
    }

    public void initRecyclerView() {
        // Both lists are created fresh here, so a selection from an earlier dialog creation is
        // lost; the adapter is given songs, which loadSongs then fills in place and announces
        // through notifyDataSetChanged.
        selectedPositions = new ArrayList<>();
        songs = new ArrayList<>();
        LinearLayoutManager linear = new LinearLayoutManager(getContext());
        recyclerViewSong.setLayoutManager(linear);
        adapter = new SongAdapter(songs);
        recyclerViewSong.setAdapter(adapter);

        loadSongs();
    }

    public void loadSongs () {
        // Clearing and refilling the same list keeps songs as the single list whose indices the
        // selection refers to.
        songs.clear();
        songs.addAll(SongLoader.loadAllSongs(getContext()));
        adapter.notifyDataSetChanged();
    }

    public interface SongsSelectedListener {
        void onSongsSelected(ArrayList<Song> selectedSongs);
    }
}
