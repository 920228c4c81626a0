/*
 * Shows the play queue in a dialog as a list whose rows can be dragged into a new order or
 * removed, while keeping the static ServiceMediaMP12.playlistIndex on the same song. The
 * constructor stores the songs, binds the views, themes the background and builds the adapter and
 * touch helper. Only after that does it attach the listeners that use the adapter. Each move the
 * adapter reports is forwarded to the QueueListener and folded into one net move, and the index is
 * corrected when the row is released. A removal corrects the index at once.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.ReorderableSongAdapter;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.callback.ViewHolderListener;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.listener.ItemTouchCallback;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.viewholder.RemovableSongViewHolder;
import com.garvora.ios12.imusic.service.ServiceMediaMP12;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

public class CustomDialogQueueMP12 extends Dialog implements View.OnClickListener, ViewHolderListener, RemovableSongViewHolder.ItemReleaseListener {
    @Bind(R.id.recyclerPlayingMP12)
    RecyclerView recyclerPlaying;
    @Bind(R.id.title_2)
    IOSBoldIPlayerMP12TextView txtUpNext;
    @Bind(R.id.imgTouchDropMP12)
    ImageView imgTouchDrop;
    @Bind(R.id.imgBackgroundMP12)
    SelectableRoundedImageView imgBackground;
    @Bind(R.id.relativeBackgroundMP12)
    RelativeLayout relativeBackground;
    private ReorderableSongAdapter adapter;
    private String colorName;

    private ItemTouchHelper touchHelper;
    private SongActionListener host;
    private ArrayList<Song> songs;
    private QueueListener listener;

    /**
     * Position where the current drag started, or -1 when no drag has been recorded.
     */
    private int moveFrom = -1;
    /**
     * Last target position reported for the current drag, or -1.
     */
    private int moveTo = -1;
    /**
     * Set to 1 after a removal and back to -1 by the next release.
     */
    public int removed = -1;
    /**
     * Set to 1 once the current drag has recorded moveFrom, and -1 otherwise.
     */
    private int moving = -1;

    public CustomDialogQueueMP12(Context context, ArrayList<Song> songs) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The context must implement SongActionListener, otherwise this cast throws
        // ClassCastException.
        this.host = (SongActionListener) context;
        setContentView(R.layout.layout_queue_mp12);
        this.songs = songs;
        ButterKnife.bind(this);
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * setupRecycler has to run before bindListeners, which calls setClickListener on the adapter
     * that setupRecycler creates.
     */
    private void refresh() {
        applyTheme();
        setupRecycler();
        bindListeners();
    }

    private void applyTheme() {
        colorName = ThemeColors.getInstance().getDividerColorHex();
        // The divider colour's hex text is compared with a colour string resource to choose
        // between the black and white background drawables.
        if (colorName.equals(getContext().getResources().getString(R.string.color_music_blue)))
            relativeBackground.setBackgroundResource(R.drawable.custom_background_play_activity_black_mp12);
        else
            relativeBackground.setBackgroundResource(R.drawable.custom_background_play_activity_white_mp12);
        // Set after the drawable, so the primary colour of a colour theme is not overwritten by it.
        if (BackgroundSettings.getInstance().getBackgroundType(getContext()) == 1) {
            ImageLoader.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        txtUpNext.setTextColor(ThemeColors.getInstance().getAccentColor());
    }

    private void bindListeners() {
        adapter.setClickListener(host);
        imgTouchDrop.setOnClickListener(this);
        adapter.setClickListener(new ReorderableSongAdapter.ItemEditListener() {
            @Override
            public void onItemMoved(int from, int to) {
                listener.onItemMoved(from, to);
                if (moving == -1) {
                    moveFrom = from;
                    moving = 1;
                }
                moveTo = to;
                adapter.notifyItemMoved(from, to);
            }

            @Override
            public void onItemRemoved(int position) {
                listener.onItemRemoved(position);
                // Makes the next onItemReleased skip the move correction and only clear this flag.
                removed = 1;
                // For example, with playlistIndex at 4, removing row 2 or row 4 makes it 3, and
                // removing row 6 leaves it at 4.
                if (position <= ServiceMediaMP12.playlistIndex)
                    ServiceMediaMP12.playlistIndex--;
                adapter.notifyItemRemoved(position);
            }
        });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerPlaying.setLayoutManager(layoutManager);

        // A null list is replaced by an empty one, so the adapter always has a list to show.
        if (songs == null)
            songs = new ArrayList<>();
        // This dialog is passed as both ViewHolderListener and ItemReleaseListener, so startDrag
        // and onItemReleased are called back here.
        adapter = new ReorderableSongAdapter(this, songs, this);
        recyclerPlaying.setAdapter(adapter);
        recyclerPlaying.setHasFixedSize(true);
        recyclerPlaying.setItemAnimator(new SlideInRightAnimator());
        ItemTouchCallback callback = new ItemTouchCallback(adapter, false, false);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerPlaying);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // touchHelper is created in setupRecycler, which the constructor runs before any row
        // exists to request a drag.
        touchHelper.startDrag(holder);
    }

    // Keeps the service's current index on the same song once a drag has finished.
    @Override
    public void onItemReleased() {
        if (removed != 1)
            if (moveFrom == ServiceMediaMP12.playlistIndex)
                ServiceMediaMP12.playlistIndex = moveTo;
            else {
                // For example, with the index at 3, a move from 5 to 1 pushes the current song
                // down one place, making the index 4.
                if (moveFrom > ServiceMediaMP12.playlistIndex && moveTo <= ServiceMediaMP12.playlistIndex)
                    ServiceMediaMP12.playlistIndex++;
                // For example, with the index at 3, a move from 1 to 5 pulls the current song up
                // one place, making the index 2.
                if (moveFrom < ServiceMediaMP12.playlistIndex && moveTo >= ServiceMediaMP12.playlistIndex)
                    ServiceMediaMP12.playlistIndex--;
            }
        else
            removed = -1;
        // Clearing moving lets the next drag record a fresh moveFrom, and clearing both ends lets a
        // release that moved no row leave the index alone.
        moving = -1;
        moveFrom = moveTo = -1;
    }

    /**
     * Must be set before any row is moved or removed, since both edit callbacks call it without a
     * check.
     */
    public void setListener(QueueListener listener) {
        this.listener = listener;
    }

    /**
     * Only imgTouchDrop is registered with this listener, and tapping it closes the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgTouchDropMP12:
                dismiss();
                break;
        }
    }

    public interface QueueListener {
        void onItemRemoved(int position);

        void onItemMoved(int from, int to);
    }
}
