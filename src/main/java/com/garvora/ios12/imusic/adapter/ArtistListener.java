/*
 * Binds Playlist objects as folder rows. A tap is reported to an ArtistListenerCallback with the
 * folder and its bound position, and the list passed in is read directly at every bind and count.
 */
package com.garvora.ios12.imusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Playlist;
import com.garvora.ios12.imusic.viewholder.FolderViewHolder;

import java.util.ArrayList;

/**
 * Folder list: one row per scanned directory.
 */
public class ArtistListener extends RecyclerView.Adapter<FolderViewHolder> {

    private ArrayList<Playlist> folders;
    /**
     * Must be set through setFolderListener before the first tap, because the click lambda calls
     * it without a check.
     */
    private ArtistListenerCallback folderListener;

    public ArtistListener(ArrayList<Playlist> folders) {
        this.folders = folders;
    }

    public void setFolderListener(ArtistListenerCallback folderListener) {
        this.folderListener = folderListener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_mp12, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {
        final Playlist folder = folders.get(position);
        holder.bind(folder);
        // The folder object itself goes to the callback, so the receiver does not need to look it
        // up again by position.
        holder.itemView.setOnClickListener(v -> folderListener.onFolderSelected(folder, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface ArtistListenerCallback {
        void onFolderSelected(Playlist folder, int position);
    }
}
