/*
 * Asks the user to confirm deleting one song. On confirmation it first calls
 * ImageLoader.deleteSongs with the song's id, then starts a RemoveSongTask on the file path and
 * passes that task's result to the caller's OnDeleteListener. Cancel and a tap on the touch area
 * only close the dialog. The constructor binds views before setupClickListeners, which also
 * applies the theme, because both steps touch the bound fields.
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvora.ios12.imusic.R;
import com.garvora.ios12.imusic.tasks.RemoveSongTask;
import com.garvora.ios12.imusic.customview.font.IOSMediumMP12TextView;
import com.garvora.ios12.imusic.utils.ImageLoader;
import com.garvora.ios12.imusic.theme.ThemeColors;

public class CustomDialogDeleteMP12 extends Dialog {
    @Bind(R.id.relativeDeleteMP12)
    RelativeLayout relativeDelete;
    @Bind(R.id.txtCancelDialogMP12)
    IOSMediumMP12TextView txtCancelDialog;
    @Bind(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @Bind(R.id.txtDeleteMP12)
    IOSMediumMP12TextView txtDelete;
    @Bind(R.id.rlTouchMP12)
    RelativeLayout rlTouch;
    @Bind(R.id.view_1)
    View view;
    private Context context;
    private String filePath;
    /**
     * Not read by the dialog itself; it is passed back unchanged in onDeleteConfirmed.
     */
    private String sourceName;
    private int songId;

    private OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public CustomDialogDeleteMP12(Context context, String filePath, String sourceName, int songId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_delete_mp12);
        ButterKnife.bind(this);
        this.context = context;
        this.filePath = filePath;
        this.sourceName = sourceName;
        this.songId = songId;
        setupClickListeners();
    }

    /**
     * Unlike the bottom dialog, the window fills the screen in both directions instead of wrapping
     * its height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setupClickListeners() {
        applyTheme();

        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The int song id is widened into a one-element long array, the form deleteSongs
                // takes; for example, id 42 becomes {42L}.
                long[] list = new long[]{songId};
                ImageLoader.deleteSongs(context, list);

                // dismiss is called right after execute returns and does not wait for onRemoved,
                // so the listener may be notified after the dialog has closed. deleteListener must
                // be set by then, because it is called without a null check.
                new RemoveSongTask(filePath, context, new RemoveSongTask.OnRemoveListener() {
                    @Override
                    public void onRemoved(boolean deleted) {
                        deleteListener.onDeleteConfirmed(sourceName, filePath, deleted);
                    }
                }).execute();
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A tap on the touch area closes the dialog just as Cancel does, without deleting
        // anything.
        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void applyTheme() {
        relativeBackground.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        txtCancelDialog.setBackgroundResource(ImageLoader.getDrawableId(ThemeColors.getInstance().getIconName(), getContext()));
        txtCancelDialog.setTextColor(ThemeColors.getInstance().getAccentColor());
        txtDelete.setTextColor(ThemeColors.getInstance().getAccentColor());
        view.setBackgroundColor(ThemeColors.getInstance().getDividerColor());
    }

    /**
     * deleted is the flag reported by the remove task, so the receiver learns whether the file
     * removal succeeded.
     */
    public interface OnDeleteListener {
        void onDeleteConfirmed(String sourceName, String filePath, boolean deleted);
    }
}
