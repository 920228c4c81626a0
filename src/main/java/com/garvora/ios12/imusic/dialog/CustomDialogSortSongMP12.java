/*
 * Shows a full-width dialog for choosing whether songs are sorted by title or by artist. The
 * constructor inflates the layout, binds the views and then sets them up, so everything is ready
 * before onCreate runs. setupViews themes the views, puts the check image on the saved choice from
 * AppSettings and wires the clicks. Picking an option moves the check and reports the choice to
 * the SortListener. The dialog does not save the choice or close itself on a pick; only the cancel
 * text dismisses it.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.manager.AppSettings;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class CustomDialogSortSongMP12 extends Dialog {
    @Bind(R.id.txtCancelDialogMP12)
    IOSMediumMP12TextView txtCancelDialog;
    @Bind(R.id.relative_title)
    RelativeLayout sortTitle;
    @Bind(R.id.relative_artist)
    RelativeLayout sortArtist;
    @Bind(R.id.img_sort_title)
    ImageView imgTitle;
    @Bind(R.id.img_sort_artist)
    ImageView imgArtist;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @Bind(R.id.txt_sort_a)
    IOSMediumMP12TextView txtSortTitle;
    @Bind(R.id.txt_sort_b)
    IOSMediumMP12TextView txtSortArtists;
    @Bind(R.id.view_1)
    View view;
    /**
     * Called directly from both option clicks with no null check, so setSortListener must run
     * before the dialog can be used.
     */
    private SortListener sortListener;


    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    public CustomDialogSortSongMP12(Context context) {
        super(context);
        // The platform requires window features to be requested before content is set, so this
        // line must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_sort_mp12);
        // Fills the @Bind fields; setupViews reads them, so binding must come first.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window lets the layout's own themed background show. The dialog spans the
        // screen width and its height fits the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupViews() {
        applyTheme();
        // A saved 0 shows the title check and 1 the artist check. Any other value leaves both
        // images as the layout defines them.
        switch (AppSettings.getInstance(getContext()).getSortTitleArtistSong(getContext())) {
            case 0:
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                break;
            case 1:
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);
                break;
        }

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check moves before the listener is told, and the dialog stays open.
                imgTitle.setVisibility(View.VISIBLE);
                imgArtist.setVisibility(View.GONE);
                sortListener.onSortByTitle();

            }
        });
        sortArtist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgTitle.setVisibility(View.GONE);
                imgArtist.setVisibility(View.VISIBLE);

                sortListener.onSortByArtist();
            }
        });
    }

    private void applyTheme() {
        // Labels and cancel text take the theme's divider color, while the separator view takes
        // the text color. Both backgrounds use a drawable looked up from the theme's icon name.
        txtSortTitle.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtSortArtists.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgTitle, R.drawable.ic_done_red_mp12);
        ImageTintUtils.tintImage(imgArtist, R.drawable.ic_done_red_mp12);
        txtCancelDialog.setTextColor(ThemeColors.getInstance().getDividerColor());
        relativeBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        txtCancelDialog.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());
    }

    /**
     * Callback for the two choices; the dialog keeps no record of which one was picked.
     */
    public interface SortListener {
        void onSortByTitle();

        void onSortByArtist();
    }
}
