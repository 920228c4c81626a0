/*
 * Shows themes in a two-column grid. A tap opens a reload dialog; a long press vibrates and opens
 * a preview dialog with the theme's name. onCreateView inflates and binds the views, then
 * onViewCreated colours the header, builds the grid, loads the themes and sets the listeners.
 * Themes come from ThemePrefs; when nothing is saved, the defaults from DefaultDataProvider are
 * copied in and saved back through ThemePrefs. The static tickShown flag is reset to false after
 * each setup.
 */
package com.garvora.ios12.imusic.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.adapter.ThemeAdapter;
import com.garvora.ios12.imusic.customview.font.IOSBoldIPlayerMP12TextView;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.dialog.CustomDialogReloadThemeMP12;
import com.garvora.ios12.imusic.dialog.CustomDialogShowThemeMP12;
import com.garvora.ios12.imusic.manager.DefaultDataProvider;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;
import com.garvora.ios12.imusic.theme.ThemePrefs;
import com.garvora.ios12.imusic.model.ThemeItem;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.utils.ImageTintUtils;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.yokeyword.swipebackfragment.SwipeBackFragment;

/**
 * Handles only the back link as a click listener; theme taps and long presses go through the
 * adapter's ThemeListener.
 */
public class ThemeFragmentMP12 extends SwipeBackFragment implements View.OnClickListener {
    public static ThemeFragmentMP12 newInstance() {
        return new ThemeFragmentMP12();
    }
    @Bind({R.id.recycleView})
    RecyclerView recyclerView;
    @Bind({R.id.linearBackLibraryMP12})
    LinearLayout linearBackLibrary;
    @Bind({R.id.imgBackgroundMP12})
    ImageView imgBackground;
    @Bind({R.id.relative_layout})
    RelativeLayout relativeBackground;
    @Bind({R.id.txtBackLibraryMP12})
    IOSLightMP12TextView txtBackLibrary;
    @Bind({R.id.txtTitleMP12})
    IOSBoldIPlayerMP12TextView txtTitle;
    @Bind({R.id.im_back1})
    ImageView imgBack;
    @Bind(R.id.relative_1)
    RelativeLayout relative_1;
    /**
     * The grid's adapter and the list it was built with; loadThemes clears and refills that same
     * list in place.
     */
    private ThemeAdapter themeAdapter;
    private ArrayList<ThemeItem> themes;
    /**
     * This flag is static, so it is shared by all instances. It is cleared each time the views are
     * set up, after the themes are loaded, and when the ticked card is recycled.
     */
    public static boolean tickShown = false;
    /**
     * Inflates fragment_theme_mp12 and binds the views. Unlike the song fragment, it casts the
     * activity to nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_mp12, container, false);
        ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }
    /**
     * initViews creates themeAdapter, which setupListeners then uses, so this order must hold.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupEmpty();
        this.initViews();
        this.setupListeners();
    }
    private void initViews() {
        applyTheme();
        setupRecycler();
        tickShown = false;
    }
    /**
     * Same colouring as the song fragment, without a sort label: an image background for type 1
     * and the primary colour otherwise. The header turns white-on-gradient when the primary colour
     * is white and the divider colour is colorGreen.
     */
    private void applyTheme() {
        if (BackgroundSettings.getInstance().getBackgroundType(getContext()) == 1) {
            ImageLoader.loadBackground(getContext(), imgBackground);
        } else {
            relativeBackground.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
        txtTitle.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtBackLibrary.setTextColor(ThemeColors.getInstance().getDividerColor());
        ImageTintUtils.tintImage(imgBack, R.drawable.ic_back_red_mp12);
        // white background with the green colour gets the gradient header
        if (ThemeColors.getInstance().getPrimaryColor() == Color.WHITE && ThemeColors.getInstance().getDividerColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            relative_1.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
            txtBackLibrary.setTextColor(Color.WHITE);
            imgBack.setColorFilter(Color.WHITE);
        } else {
            relative_1.setBackgroundColor(ThemeColors.getInstance().getPrimaryColor());
        }
    }
    private void setupRecycler() {
        // Two columns, so theme i lands in row i / 2; the fifth theme, at index 4, starts the
        // third row.
        RecyclerView.LayoutManager recyclerLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        themes = new ArrayList<ThemeItem>();
        themeAdapter = new ThemeAdapter(themes);
        recyclerView.setAdapter(themeAdapter);
        loadThemes();
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }
    /**
     * A null or empty result from ThemePrefs.load is treated the same way: the defaults are copied
     * in, passed to setThemes and saved. Otherwise the saved list is shown as it is.
     */
    public void loadThemes() {
        themes.clear();
        ArrayList<ThemeItem> savedThemes = ThemePrefs.getInstance().load();
        if(savedThemes == null || savedThemes.size() == 0) {
            themes.addAll(DefaultDataProvider.getThemes());
            ThemePrefs.getInstance().setThemes(themes);
            ThemePrefs.getInstance().save();
        } else {
            themes.addAll(savedThemes);
        }
        themeAdapter.notifyDataSetChanged();
    }
    private void setupListeners() {
        linearBackLibrary.setOnClickListener(this);
        themeAdapter.setListener(new ThemeAdapter.ThemeListener() {
            @Override
            public void onThemeClick(ThemeItem themeItem, int index) {
                ThemeFragmentMP12.this.reloadTheme(themeItem);
            }

            @Override
            public void onThemeLongClick(ThemeItem themeItem) {
                // Vibrates for 50 ms before showing the preview; the vibrator is taken from the
                // activity, so getActivity() must be non-null here.
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                CustomDialogShowThemeMP12 dialog = new CustomDialogShowThemeMP12(getContext(), themeItem.getName());
                dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_scale;
                dialog.show();
            }
        });
    }
    /**
     * Picks dialog type 1 when the title is non-empty and -1 when it equals the empty string; a
     * null title throws NullPointerException at equals. Arguments go by position: accent colour as
     * txt, title as iconName and name as text.
     */
    public void reloadTheme(ThemeItem themeItem) {
        if (!themeItem.getTitle().equals(""))
            this.showReloadDialog(themeItem.getAccentColor(), themeItem.getTitle(), themeItem.getName(), 1);
        else
            this.showReloadDialog(themeItem.getAccentColor(), themeItem.getTitle(), themeItem.getName(), -1);
    }
    /**
     * Built on the activity rather than the context, anchored at the bottom and shown with the
     * animation_up style.
     */
    public void showReloadDialog(String txt, String iconName, String text, int type) {
        CustomDialogReloadThemeMP12 dialog = new CustomDialogReloadThemeMP12(getActivity(), txt, iconName, text, type);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        dialog.show();
    }
    private void setupEmpty() {
    }
    /**
     * Only the back link is handled, and it hands over to the activity's onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBackLibraryMP12:
                getActivity().onBackPressed();
                break;
        }
    }
}
