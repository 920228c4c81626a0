/*
 * Binds a Playlist to a folder-style row showing an uppercase initial, the name, the cover text
 * and a song count, with all colors applied once in the constructor.
 */
package com.garvora.ios12.imusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.model.Playlist;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class FolderViewHolder extends RecyclerView.ViewHolder {

    private View divider;
    private TextView initialText;
    private TextView nameText;
    private TextView cover;
    private TextView songNumber;

    public FolderViewHolder(View v) {
        super(v);
        initialText = v.findViewById(R.id.txtFirstFolderMP12);
        nameText = v.findViewById(R.id.txtNameMP12);
        cover = v.findViewById(R.id.txtArtistMP12);
        songNumber = v.findViewById(R.id.txtNumberSongMP12);
        divider = v.findViewById(R.id.view);
        nameText.setTextColor(ThemeColors.getInstance().getAccentColor());
        cover.setTextColor(ThemeColors.getInstance().getTextColor());
        songNumber.setTextColor(ThemeColors.getInstance().getTextColor());
        divider.setBackgroundColor(ThemeColors.getInstance().getTextColor());
    }

    public void bind(Playlist folder) {
        // Any exception, such as a null name or song list, is printed and swallowed. Views set
        // before the failure keep their new text and later ones keep the old: with a null
        // getSongs(), the initial, name and cover update but the count stays from the previous
        // folder.
        try {
            String name = folder.getName();
            // An empty name gives an empty initial. For "rock" the initial is "R".
            initialText.setText((name.substring(0, Math.min(1, name.length()))).toUpperCase());
            nameText.setText(name);
            cover.setText(folder.getCover());
            // The count is not pluralised: a folder with one song shows "1 songs".
            songNumber.setText(folder.getSongs().size() + " songs");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
