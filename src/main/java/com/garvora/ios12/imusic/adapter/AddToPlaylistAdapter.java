/*
 * Binds the songs of a playlist being edited into draggable rows. A touch-down on a row's handle
 * starts a drag through the ViewHolderListener. The remove icon, a swipe and a move are each
 * passed straight to the SongActionListener. The adapter never changes its list and never calls a
 * notify method, so both jobs fall to the listener.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.callback.ViewHolderListener;
import com.garvora.ios12.imusic.listener.ItemMoveSwipeListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.viewholder.DraggableSongViewHolder;

import java.util.ArrayList;

/**
 * Songs of the playlist being edited. The host edits the shared list itself on every callback.
 */
public class AddToPlaylistAdapter extends RecyclerView.Adapter<DraggableSongViewHolder> implements ItemMoveSwipeListener {

    private ArrayList<Song> songs;
    private ViewHolderListener dragStarter;
    /**
     * Must be set before any row is tapped, swiped or moved, because every callback uses it
     * directly.
     */
    private SongActionListener actionListener;

    public AddToPlaylistAdapter(ArrayList<Song> songs, ViewHolderListener dragStarter) {
        this.songs = songs;
        this.dragStarter = dragStarter;
    }

    public void setActionListener(SongActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public DraggableSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DraggableSongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_song_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(final DraggableSongViewHolder holder, final int position) {
        holder.bind(songs.get(position));
        // The position is read when the click happens, so the index stays current after moves that
        // did not rebind this row.
        holder.getRemoveIcon().setOnClickListener(v -> actionListener.onRemoveClick(holder.getAdapterPosition()));
        holder.getDragIcon().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                dragStarter.startDrag(holder);
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs after the drag starts.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        actionListener.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
        // A swipe is reported through onItemRemoved, separately from the remove-icon tap, so the
        // host can tell the two gestures apart.
        actionListener.onItemRemoved(position);
    }

    public interface SongActionListener {
        void onRemoveClick(int position);

        void onItemRemoved(int position);

        void onItemMoved(int fromPosition, int toPosition);
    }
}
