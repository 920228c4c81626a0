/*
 * Song row for a reorderable list whose remove icon is hidden from the start: bind loads artwork,
 * title and artist, and as a DragStateListener the row is shaded light gray while dragged. When a
 * drag ends the background is cleared and the ItemReleaseListener given to setListener is told the
 * item was dropped. Colors are set once in the constructor.
 */
package com.garvora.ios12.imusic.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.listener.DragStateListener;
import com.garvora.ios12.imusic.model.Song;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class RemovableSongViewHolder extends RecyclerView.ViewHolder implements DragStateListener
{
    public ImageView songImage;
    public TextView nameText;
    public TextView artistText;
    private ImageView removeIcon;
    private ImageView dragIcon;
    public View divider;
    /**
     * Null until setListener is called; onDragEnded dereferences it without a check, so it must be
     * set before any drag of this row ends.
     */
    private ItemReleaseListener listener;

    public void setListener(ItemReleaseListener listener) {
        this.listener = listener;
    }

    public interface ItemReleaseListener {
        void onItemReleased();
    }

    public RemovableSongViewHolder( View itemView )
    {
        super( itemView );

        songImage = itemView.findViewById( R.id.imgSongMP12 );
        removeIcon = itemView.findViewById( R.id.imgRemoveSongMP12 );
        dragIcon = itemView.findViewById( R.id.imgDragMP12 );
        nameText = itemView.findViewById( R.id.txtNameMP12 );
        artistText = itemView.findViewById( R.id.txtArtistMP12 );
        divider = itemView.findViewById( R.id.view );
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        artistText.setTextColor(ThemeColors.getInstance().getTextColor());
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
        // GONE removes the icon from the layout so the title and artist take its space; no method
        // here shows it again.
        removeIcon.setVisibility(View.GONE);
    }

    public void bind( Song song )
    {
        ImageLoader.loadArtwork( itemView.getContext(), song, songImage );
        nameText.setText(song.getTitle());
        artistText.setText(song.getArtist());
    }

    public ImageView getDragIcon()
    {
        return dragIcon;
    }

    @Override
    public void onDragStarted()
    {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onDragEnded()
    {
        itemView.setBackgroundColor(Color.TRANSPARENT);
        // Called after the background reset, so the listener runs with the row already back to its
        // normal look.
        listener.onItemReleased();
    }
}
