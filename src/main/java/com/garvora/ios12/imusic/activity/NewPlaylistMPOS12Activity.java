/*
 * Screen for building a new playlist or editing an existing one; the mode depends on whether the
 * intent carries a Folder under KEY_ITEM_PLAYLIST. onCreate binds the views, then initViews themes
 * them and builds the song list and its adapter, and only then does setListeners wire the clicks,
 * because it needs that adapter. The one songs list backs the adapter and is changed in place by
 * remove, swipe, drag and the add-songs dialog, each time before the adapter is notified. Done
 * saves the playlist through AppSettings and finishes with RESULT_OK, while tapping the cover
 * starts a gallery pick whose result sets imagePath.
 */
package com.garvora.ios12.imusic.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.AppControllerMP12;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.AddToPlaylistAdapter;
import com.garvora.ios12.imusic.callback.ViewHolderListener;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.dialog.CustomDialogAddPlayListPlayerMP12;
import com.garvora.ios12.imusic.listener.ItemTouchCallback;
import com.garvora.ios12.imusic.model.Folder;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class NewPlaylistMPOS12Activity extends AppCompatActivity implements View.OnClickListener, ViewHolderListener {

    /**
     * Matches the gallery pick in onActivityResult, so the value only has to differ from this
     * activity's other request codes.
     */
    private static final int RC_PICK_IMAGE = 202;

    @Bind(R.id.txtNameCancelMP12)
    IOSLightMP12TextView txtCancel;
    @Bind(R.id.txtDoneMP12)
    IOSLightMP12TextView txtDone;
    @Bind(R.id.textIOSLight)
    IOSLightMP12TextView textIOSLight;
    @Bind(R.id.imgPlaylistMP12)
    ImageView imgPlaylist;
    @Bind(R.id.edtNameMP12)
    EditText edtName;
    @Bind(R.id.linearAddSongMP12)
    LinearLayout linearAddSong;
    @Bind(R.id.lvSongAddMP12)
    RecyclerView recyclerView;
    @Bind(R.id.rlBackgroundNewPlaylistMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.txtTitleMP12)
    IOSMediumMP12TextView txtTitle;
    @Bind(R.id.view)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.imgBackgroundMP12)
    ImageView imgBackground;
    /**
     * The same list instance is handed to the adapter, so every change must be made to this list
     * and then reported to the adapter, never made on a copy.
     */
    public ArrayList<Song> songs;
    private Folder playlist;
    /**
     * Stays null in create mode until a cover is picked; in edit mode it starts from the existing
     * playlist's getName value.
     */
    private String imagePath;
    private int editMode; // 1 = create; 2 = edit
    private AddToPlaylistAdapter adapter;
    private ItemTouchHelper touchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and LAYOUT_STABLE keeps
        // the reported insets steady as the system bars change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_new_playlist_mp12);

        // Must run before initViews, because applyTheme and loadPlaylist use the bound fields and
        // would otherwise hit null.
        ButterKnife.bind(this);

        initViews();
        setListeners();
    }

    private void initViews() {
        applyTheme();
        loadPlaylist();
    }

    private void applyTheme() {
        // The status bar is recoloured only when the divider colour's hex string equals
        // color_music_red; other themes leave it unchanged.
        if (ThemeColors.getInstance().getDividerColorHex().equals(getResources().getString(R.string.color_music_red))) {
            ImageLoader.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorStatusBar));

        }
        // Background type 1 draws an image into imgBackground; any other value falls back to a flat
        // primary colour.
        if (BackgroundSettings.getInstance().getBackgroundType(AppControllerMP12.getInstance()) == 1)
            ImageLoader.loadBackground(this, imgBackground);
        else
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        txtCancel.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtDone.setTextColor(ThemeColors.getInstance().getDividerColor());
        textIOSLight.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtTitle.setTextColor(ThemeColors.getInstance().getAccentColor());
        view1.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        view2.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        edtName.setTextColor(ThemeColors.getInstance().getAccentColor());
    }

    private void loadPlaylist() {
        songs = new ArrayList<>();
        // The song the playlists screen passes in add-song mode goes first, ahead of any songs
        // copied from an existing playlist below.
        if (getIntent().getSerializableExtra("song") != null)
            songs.add((Song) getIntent().getSerializableExtra("song"));
        // Without extras, playlist stays null and the screen opens in create mode.
        if (getIntent().getExtras() != null)
            playlist = (Folder) getIntent().getExtras().getSerializable("KEY_ITEM_PLAYLIST");
        if (playlist == null) {
            editMode = 1;
        } else {
            // In edit mode the cover path is read from getName and the shown name from getPath,
            // and the song list starts with the playlist's songs.
            imagePath = playlist.getName();
            editMode = 2;
            songs.addAll(playlist.getSongs());
            edtName.setText(playlist.getPath());
            // Glide shows the error drawable when the cover can't be loaded, and decodes it at
            // 200x200 pixels.
            Glide.with(this).load(playlist.getName()).error(R.drawable.ic_error_song_mp12).override(200, 200).into(imgPlaylist);

        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ios.otf");
        edtName.setTypeface(typeface);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new AddToPlaylistAdapter(songs, this);
        recyclerView.setAdapter(adapter);

        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInRightAnimator());
        ItemTouchCallback callback = new ItemTouchCallback(adapter, true, true);
        // Kept in a field so that startDrag can begin drags later.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Appends the songs without checking for duplicates and refreshes every row; an empty list
     * just triggers the refresh.
     */
    public void addSongs(ArrayList<Song> list) {
        songs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives slash-separated fields from year to second on a 24-hour clock, in the default locale
     * and time zone; create mode stores it in the new Folder.
     */
    private String formatCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    private void setListeners() {
        linearAddSong.setOnClickListener(this);
        adapter.setActionListener(new AddToPlaylistAdapter.SongActionListener() {
            @Override
            public void onRemoveClick(int position) {
                // notifyItemRemoved plays the removal animation, but the rows below keep their old
                // bound positions. The full refresh 500 ms later rebinds them after the animation
                // has had time to run.
                songs.remove(position);
                adapter.notifyItemRemoved(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       adapter.notifyDataSetChanged();
                    }
                },500);
            }

            @Override
            public void onItemRemoved(int position) {
                // Swipe removal updates the list the same way but has no delayed full refresh.
                songs.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // Remove-then-insert matches notifyItemMoved: moving from 0 to 2 in [A,B,C,D]
                // gives [B,C,D] and then [B,C,A,D].
                Song song = songs.remove(fromPosition);
                songs.add(toPosition, song);
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        });
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes refuse only an exactly empty name; a name made of spaces is accepted.
                if (editMode == 1) {
                    if (edtName.getText().toString().equals(""))
                        Toast.makeText(NewPlaylistMPOS12Activity.this, "Input Playlist Name", Toast.LENGTH_SHORT).show();
                    else {
                        // imagePath may still be null here if no cover was picked. The live songs
                        // list is stored, and the typed name is returned to the caller in the
                        // name_playlist extra.
                        Folder folder = new Folder(imagePath, edtName.getText().toString(), songs, formatCurrentDate());
                        AppSettings.getInstance(NewPlaylistMPOS12Activity.this).addPlaylist(folder);
                        AppSettings.getInstance(NewPlaylistMPOS12Activity.this).savePlaylists();
                        Intent data = new Intent();
                        data.putExtra("name_playlist", edtName.getText().toString());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    if (edtName.getText().toString().equals(""))
                        Toast.makeText(NewPlaylistMPOS12Activity.this, "Input Playlist Name", Toast.LENGTH_SHORT).show();
                    else {
                        // Reuses the original playlist's getArtist value, the slot that create
                        // mode fills with formatCurrentDate, both in the new Folder and as
                        // replacePlaylist's second argument.
                        Folder folder = new Folder(imagePath, edtName.getText().toString(), songs, playlist.getArtist());
                        AppSettings.getInstance(AppControllerMP12.getInstance()).replacePlaylist(folder, playlist.getArtist());
                        AppSettings.getInstance(AppControllerMP12.getInstance()).savePlaylists();
                        Intent intent = new Intent();
                        // Broadcasts the update_recycler_view action so that any registered
                        // receiver can refresh; unlike create mode, the result carries no data.
                        intent.setAction("com.garvora.ios12.imusic.update_recycler_view");
                        NewPlaylistMPOS12Activity.this.sendBroadcast(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        imgPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
    }

    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // If no app handles ACTION_PICK, the ActivityNotFoundException is caught and logged,
            // and the screen stays as it is.
            startActivityForResult(intent, RC_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_PICK_IMAGE:
                // A cancelled pick or a result with no URI leaves imagePath and the cover
                // unchanged.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    try {
                        Uri uri = data.getData();
                        String[] filePathColumn = {
                                MediaStore.Images.Media.DATA
                        };

                        // Asks the provider for the DATA column to turn the content URI into a
                        // file path that Glide and the saved Folder can use.
                        Cursor cursor = getContentResolver().query(uri, filePathColumn,
                                null, null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                // If reading the row throws, the outer catch skips the Glide load,
                                // so imagePath and the cover keep their previous values.
                                imagePath = cursor.getString(columnIndex);
                            } finally {
                                // The finally block closes the cursor even when reading the row
                                // fails.
                                cursor.close();
                            }
                        }
                        // Also runs when the query returned no cursor, in which case it reloads
                        // the previous imagePath.
                        Glide.with(this).load(imagePath).override(200, 200).into(imgPlaylist);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearAddSongMP12:
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Gives a 50 ms vibration as feedback for the tap.
                vibrator.vibrate(50);
                CustomDialogAddPlayListPlayerMP12 dialog = CustomDialogAddPlayListPlayerMP12.newInstance();
                dialog.show(getSupportFragmentManager(), "blur_fragment_play_list");
                // The callback is set after show; the selected songs are added through addSongs,
                // which appends them and refreshes the list.
                dialog.setCallback(new CustomDialogAddPlayListPlayerMP12.SongsSelectedListener() {
                    @Override
                    public void onSongsSelected(ArrayList<Song> selectedSongs) {
                        addSongs(selectedSongs);
                    }
                });
                break;
        }

    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // touchHelper is created in loadPlaylist, so this works only after onCreate has run.
        touchHelper.startDrag(viewHolder);
    }
}
