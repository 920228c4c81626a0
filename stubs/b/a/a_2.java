// Stands in for the exit dialog shown by Back at the root: asks, and finishes the activity on yes.
package b.a;

import android.app.Activity;
import android.app.AlertDialog;

public class a_2 extends AlertDialog {

    public a_2(final Activity activity, String link, String appName, int icon) {
        super(activity);
        setIcon(icon);
        setTitle(appName);
        setMessage("Exit " + appName + "?");
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (d, w) -> activity.finish());
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (d, w) -> { });
    }

    public boolean a() {
        return false;
    }
}
