/*
 * Shows a preview image for a theme. The constructor inflates the layout, binds the image view and
 * has Glide load the drawable whose resource id ImageLoader resolves from the theme key. onCreate
 * then makes the window background transparent and stretches the dialog to full width.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.utils.ImageLoader;

public class CustomDialogShowThemeMP12 extends Dialog {

    @Bind(R.id.imgShowThemeMP12)
    ImageView imgShowTheme;
    private String themeKey;

    public CustomDialogShowThemeMP12(Context context, String themeKey) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_show_theme_mp12);
        this.themeKey = themeKey;
        // themeKey is assigned and the view is bound before loadThemeImage runs, since the lookup
        // needs the key and the target view.
        ButterKnife.bind(this);
        loadThemeImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void loadThemeImage() {
        // The id is boxed into an Integer so that Glide treats it as a resource id rather than as
        // another kind of model.
        Glide.with(getContext())
                .load(Integer.valueOf(ImageLoader.getDrawableId(themeKey, getContext())))
                .into(imgShowTheme);
    }
}
