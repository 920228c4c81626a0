/*
 * Builds a plain dialog that tells the user one song was added to the playlist whose name it is
 * given.
 */
package com.garvora.ios12.imusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;

public class CustomDialogAddedMP12 extends Dialog{

    @Bind(R.id.txtNameSongMP12list)
    IOSMediumMP12TextView txtNamePlaylist;
    public CustomDialogAddedMP12(Context context , String name) {
        super(context);
        // The no-title feature has to be requested before setContentView, and the content must be
        // set before ButterKnife.bind, which looks the text view up in it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_add_play_list_success_mp12);
        ButterKnife.bind(this);
        txtNamePlaylist.setText("1 song add to "+name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the default window background and stretches the dialog to the screen width while
        // keeping its height to its content.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
