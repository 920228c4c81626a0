/*
 * Asks the user to confirm a theme change. On reload, it stores the chosen theme's id, name, path
 * and folder through BackgroundSettings and relaunches the host activity with its own intent so
 * the theme takes effect. The constructor inflates the layout, binds the views, keeps the theme
 * values and then installs the click listeners, which read those values only when tapped. Cancel
 * just dismisses. onCreate, which runs when the dialog is first shown, sets the window background
 * and width.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.theme.background.BackgroundSettings;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class CustomDialogReloadThemeMP12 extends Dialog {
    @Bind(R.id.relativeReloadMP12)
    RelativeLayout relativeReload;
    @Bind(R.id.txtCancelDialogMP12)
    IOSMediumMP12TextView txtCancelDialog;
    @Bind(R.id.txt_change_theme)
    IOSMediumMP12TextView txtChangeTheme;
    @Bind(R.id.view_1)
    View view;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;
    private String themeName;
    private String themePath;
    private String themeFolder;
    private int themeId;
    private Activity activity;

    public CustomDialogReloadThemeMP12(Activity activity, String themeName, String themePath, String themeFolder, int themeId) {
        super(activity);
        // requestWindowFeature has to come before setContentView; requesting a feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_reload_mp12);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and setupListeners runs last since it uses the bound fields.
        ButterKnife.bind(this);
        this.activity = activity;
        this.themeName = themeName;
        this.themePath = themePath;
        this.themeFolder = themeFolder;
        this.themeId = themeId;
        setupListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own backgrounds show instead of the
        // default dialog frame; the layout call then stretches the dialog to full width while its
        // height follows the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setupListeners() {
        applyThemeColors();
        relativeReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // All four values are written before the activity is restarted, so they are
                // already stored when the new instance starts.
                BackgroundSettings.getInstance().saveThemeId(getContext(), themeId);
                BackgroundSettings.getInstance().saveThemeName(getContext(), themeName);
                BackgroundSettings.getInstance().saveThemePath(getContext(), themePath);
                BackgroundSettings.getInstance().saveThemeFolder(getContext(), themeFolder);

                // Restart the activity so the new theme is applied
                activity.finish();
                // getIntent returns the intent that launched the current activity, so the same
                // screen starts again with the same extras.
                activity.startActivity(activity.getIntent());

                // Finishing the activity does not close the dialog by itself, so it is dismissed
                // explicitly.
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void applyThemeColors() {
        // The values come from the shared ThemeColors instance, so they reflect whichever theme is
        // current when the dialog is built.
        txtCancelDialog.setTextColor(ThemeColors.getInstance().getDividerColor());
        txtChangeTheme.setTextColor(ThemeColors.getInstance().getDividerColor());
        view.setBackgroundColor(ThemeColors.getInstance().getTextColor());

    }
}
