/*
 * Runs a runtime-permission request and answers it through one of two callback methods. When
 * something is missing, the request code and callback are remembered so the later system result
 * can be matched. The host activity must forward its onRequestPermissionsResult here, or the
 * callback never fires for a request that went to the system.
 */
package com.garvora.ios12.imusic;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Calls onGranted at once when every permission is held, otherwise asks the system and answers
 * from the result.
 */
public class PermissionManager {
    private int requestCode;
    private PermissionCallback callback;

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        for (String permission : permissions) {
            // One missing permission is enough to request the whole array again, including the
            // ones already held.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                this.requestCode = requestCode;
                this.callback = callback;
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        // Reached only when every permission is already held, which includes an empty array, so no
        // dialog is shown.
        callback.onGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result comes from a cancelled request (e.g. the screen was recreated): no answer.
        if (requestCode != this.requestCode || callback == null || grantResults.length == 0)
            return;
        // All results must be granted. For example, results {PERMISSION_GRANTED,
        // PERMISSION_DENIED} end as false and call onDenied.
        boolean granted = true;
        for (int result : grantResults)
            granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted)
            callback.onGranted();
        else
            callback.onDenied();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
