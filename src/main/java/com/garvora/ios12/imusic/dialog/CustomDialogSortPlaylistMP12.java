/*
 * Lets the user choose whether playlists are sorted by title or by recently added date, and shows
 * a check beside the current choice. The constructor inflates the shared sort layout, binds the
 * views and runs initViews. initViews colors the views, relabels the second row, reads the saved
 * order from AppSettings and installs the listeners. A row tap moves the check and calls
 * SortPlaylistListener. Saving the choice and closing the dialog are left to the listener, while
 * cancel only dismisses.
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
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

/**
 * Same layout and flow as the album sort dialog, but the second option means recently added
 * instead of artist. Here the sortArtist row and imgArtist stand for that option.
 */
public class CustomDialogSortPlaylistMP12 extends Dialog {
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

    @Bind(R.id.txt_sort_a)
    IOSMediumMP12TextView txtSortTitle;
    @Bind(R.id.txt_sort_b)
    IOSMediumMP12TextView txtSortAdded;
    @Bind(R.id.view_1)
    View view;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;


    /**
     * Null until setSortListener is called; both row handlers call it without a check, so it must
     * be set before the dialog is shown.
     */
    private SortPlaylistListener sortListener;

    public void setSortListener(SortPlaylistListener sortListener) {
        this.sortListener = sortListener;
    }

    public CustomDialogSortPlaylistMP12(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is the album sort dialog's layout, which is why initViews relabels the second row.
        setContentView(R.layout.custom_dialog_sort_mp12);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        applyThemeColors();
        // The shared layout's second label is replaced here; applyThemeColors only changes colors,
        // so running it first does not affect the text.
        txtSortAdded.setText("Recently Added");
        // 0 = sorted by title, 1 = sorted by date added
        switch (AppSettings.getInstance(getContext()).getSortTitleDatePlaylist(getContext())) {
            // Any stored value other than 0 or 1 matches no case and leaves the checks as the
            // layout sets them.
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
                // Switching both images keeps exactly one check visible, matching the order sent
                // to the listener.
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
                // The callback fires on every tap, even when date order is already checked.
                sortListener.onSortByDate();
            }
        });
    }


    private void applyThemeColors() {
        ////=============== Text ================\\\\\
        txtSortTitle.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtSortAdded.setTextColor(ThemeColors.getInstance().getDividerColor());
        // Both checks share one tinted drawable and differ only in visibility.
        ImageTintUtils.tintImage(imgTitle, R.drawable.ic_done_red_mp12);
        ImageTintUtils.tintImage(imgArtist, R.drawable.ic_done_red_mp12);
        txtCancelDialog.setTextColor(ThemeColors.getInstance().getDividerColor());
        ////=============== Background =================\\\\\
        relativeBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        txtCancelDialog.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        // The separator uses the theme's text color, unlike the labels, which use the divider
        // color.
        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());

    }

    /**
     * Implemented by the caller to apply the chosen order; each method runs once for every tap on
     * its row.
     */
    public interface SortPlaylistListener {
        void onSortByTitle();

        void onSortByDate();
    }

}
