// Stands in for the blur dialog fragment base: a support DialogFragment, without the blur.
package fr.tvbarthel.lib.blurdialogfragment;

import android.support.v4.app.DialogFragment;

public class SupportBlurDialogFragment extends DialogFragment {

    /**
     * This returns a fixed 0, whereas the library returns a nonzero default.
     */
    protected float getDownScaleFactor() {
        return 0;
    }

    protected int getBlurRadius() {
        return 0;
    }
}
