/*
 * Binds the all-songs list in two view types: a title row at position 0 and song rows for every
 * later position. Each song row gets a sticky letter header from the first character of its sort
 * key. Header ids, header binding and the section lookup all go through letter(). The host must
 * call setSortMode after each re-sort so headers follow the same key as the order.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.callback.SongActionListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.viewholder.GroupHeaderViewHolder;
import com.garvora.ios12.imusic.viewholder.SongViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

/**
 * All songs: a title row at position 0, then the songs under sticky letter headers of the sort key.
 */
public class SongAlphabetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<GroupHeaderViewHolder> {

    /**
     * Position 0 holds the title entry, and every later entry must be a Song, because letter() and
     * binding cast without checking.
     */
    private ArrayList<Object> items;
    /**
     * The list handed to the listener on a tap. It is kept separate from items, which also holds
     * the title entry.
     */
    private ArrayList<Song> songs;
    // 0 sorts on the title, 1 on the artist
    private int sortMode;
    private SongActionListener listener;

    public SongAlphabetAdapter(ArrayList<Object> items, ArrayList<Song> songs, int sortMode) {
        this.items = items;
        this.songs = songs;
        this.sortMode = sortMode;
    }

    public void setClickListener(SongActionListener listener) {
        this.listener = listener;
    }

    // Called with the new sort mode after the host re-sorts.
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is only the title row; every other position is a song row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1)
            return new SongViewHolder(inflater.inflate(R.layout.item_song_mp12, parent, false));
        // The title row is colored with the accent color once at creation. Its anonymous
        // ViewHolder exists because RecyclerView.ViewHolder is abstract.
        TextView title = (TextView) inflater.inflate(R.layout.item_song_title_mp12, parent, false);
        title.setTextColor(ThemeColors.getInstance().getAccentColor());
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The title row has nothing to bind and keeps no click listeners.
        if (position == 0)
            return;
        final Song song = (Song) items.get(position);
        ((SongViewHolder) holder).bind(song);
        // The tap sends the full songs list rather than items, so the listener receives songs
        // only.
        holder.itemView.setOnClickListener(v -> listener.onSongListAction(song, position, "TYPE_ALL_SONG", -1, songs));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onSongAction(song, position, "TYPE_ALL_SONG");
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The title row gets -1, its own id that no letter shares. Song rows use the letter's
        // character code, for example 'A' gives 65, so rows with the same letter form one group.
        return position == 0 ? -1 : letter(position);
    }

    @Override
    public GroupHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new GroupHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_header_mp12, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(GroupHeaderViewHolder holder, int position) {
        // Shows the letter of the row the header is drawn for.
        holder.setLetter(letter(position));
    }

    // First row of the group: "#" finds the first song whose key does not start with a letter.
    public int findSectionPosition(String letter) {
        // Scans linearly from 1, skipping the title row. The match ignores case, so "b" finds the
        // first 'B' row, and -1 comes back when no song has that letter.
        for (int i = 1; i < items.size(); i++)
            if (String.valueOf(letter(i)).equalsIgnoreCase(letter))
                return i;
        return -1;
    }

    private char letter(int position) {
        Song song = (Song) items.get(position);
        // Any sort mode other than 1 falls back to the title.
        String key = sortMode == 1 ? song.getArtist() : song.getTitle();
        // A null, empty or non-letter key groups under '#'. Letters are upper-cased, so "abba"
        // gives 'A', "3am" gives '#' and "éclair" gives 'É'.
        return key == null || key.isEmpty() || !Character.isLetter(key.charAt(0)) ? '#' : Character.toUpperCase(key.charAt(0));
    }
}
