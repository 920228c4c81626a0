// Stands in for the blur dialog fragment base: a support DialogFragment, without the blur.
package c.a.a.a;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class e extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    public Dialog a(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void a() {
        dismiss();
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    protected float g() {
        return 0;
    }

    protected int h() {
        return 0;
    }
}
