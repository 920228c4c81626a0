/*
 * Binds the up-next queue as rows with drag handles. Unlike the playlist editor, this adapter
 * reorders and removes songs in its own list first, then tells the ItemEditListener so it can
 * mirror the change in the playback queue. Neither edit calls a notify method here. A tap plays
 * the tapped song within the current list. The release listener is attached to every holder when
 * it is created.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.callback.ViewHolderListener;
import com.garvora.ios12.imusic.listener.ItemMoveSwipeListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.viewholder.RemovableSongViewHolder;

import java.util.ArrayList;

/**
 * Up-next queue. It moves and removes items in its own list; the edit listener updates the service queue.
 */
public class ReorderableSongAdapter extends RecyclerView.Adapter<RemovableSongViewHolder> implements ItemMoveSwipeListener {

    private ViewHolderListener dragStarter;
    private ArrayList<Song> songs;
    /**
     * Shared by every holder and attached once in onCreateViewHolder, not on every bind.
     */
    private RemovableSongViewHolder.ItemReleaseListener releaseListener;
    private SongActionListener songListener;
    private ItemEditListener itemEditListener;

    public ReorderableSongAdapter(ViewHolderListener dragStarter, ArrayList<Song> songs, RemovableSongViewHolder.ItemReleaseListener releaseListener) {
        this.dragStarter = dragStarter;
        this.songs = songs;
        this.releaseListener = releaseListener;
    }

    public void setClickListener(SongActionListener songListener) {
        this.songListener = songListener;
    }

    /**
     * This overload of setClickListener is chosen by argument type. It receives the edit events
     * after the local list has already changed.
     */
    public void setClickListener(ItemEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

    @Override
    public RemovableSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemovableSongViewHolder holder = new RemovableSongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_song_mp12, parent, false));
        holder.setListener(releaseListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RemovableSongViewHolder holder, int position) {
        holder.bind(songs.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because moves and swipes change the list in
            // place, while rows are not rebound for each change.
            int index = holder.getAdapterPosition();
            songListener.onSongListAction(songs.get(index), index, "TYPE_PLAYING_SONG", -1, songs);
        });
        holder.getDragIcon().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                dragStarter.startDrag(holder);
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The song is moved by removing it and inserting it again. For example, [A,B,C] with
        // move(0,2) becomes [B,C] and then [B,C,A].
        songs.add(toPosition, songs.remove(fromPosition));
        itemEditListener.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
        // The local list shrinks before the listener hears of it, so both stay index-aligned for
        // the next edit.
        songs.remove(position);
        itemEditListener.onItemRemoved(position);
    }

    public interface ItemEditListener {
        void onItemMoved(int from, int to);

        void onItemRemoved(int position);
    }
}
