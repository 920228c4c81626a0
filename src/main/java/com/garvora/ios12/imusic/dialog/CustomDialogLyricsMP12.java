/*
 * Shows the lyrics screen as a dialog whose content is a LayoutMP12LyricsMP12 built in code rather
 * than inflated from a layout resource. The dialog registers itself as that layout's dismiss
 * listener, so the layout closes the dialog by calling onDismiss.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSLightMP12TextView;
import com.garvora.ios12.imusic.customview.layout.LayoutMP12LyricsMP12;
import com.joooonho.SelectableRoundedImageView;

public class CustomDialogLyricsMP12 extends Dialog implements LayoutMP12LyricsMP12.OnDismissListener {
    @Bind(R.id.txtNameSongMP12)
    IOSLightMP12TextView txtNameSong;
    @Bind(R.id.txtArtistSongMP12)
    IOSLightMP12TextView txtArtistSong;
    @Bind(R.id.imgBackgroundMP12)
    SelectableRoundedImageView imgBackground;
    @Bind(R.id.relativeBackgroundMP12)
    RelativeLayout relativeBackground;
    @Bind(R.id.txtLyricsMP12)
    IOSLightMP12TextView txtLyrics;
    @Bind(R.id.txtDoneMP12)
    IOSLightMP12TextView txtDone;

    public CustomDialogLyricsMP12(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutMP12LyricsMP12 layout = new LayoutMP12LyricsMP12(context);
        setContentView(layout);
        layout.setOnListenerDismissDialog(this);
    }

    /**
     * A transparent window background means only the custom layout's own drawing shows. The window
     * spans the full width and wraps its height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This onDismiss belongs to the layout's listener interface, not to Android's
     * DialogInterface.OnDismissListener, and it closes the dialog through the normal dismiss.
     */
    @Override
    public void onDismiss() {
        dismiss();
    }
}
