/*
 * Adapts a Boolean activity result to one of four static MainActivity permission handlers, chosen
 * by the kind given at construction, and passes the owning activity along with the result.
 */
package io.nekohasekai.foxspirit.ui;

import androidx.activity.result.ActivityResultCallback;

public final class MainResultListener implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;
    public final int kind;

    public MainResultListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Every branch takes the result as a Boolean, so this fits only launchers whose result is a
        // Boolean.
        switch (kind) {
            case 0:
                MainActivity.onPermissionResult(activity, granted);
                return;
            case 1:
                MainActivity.onStartPermissionResult(activity, granted);
                return;
            case 2:
                MainActivity.onNotificationPermissionResult(activity, granted);
                return;
            // Any kind other than 0, 1 or 2, negative values included, reaches the VPN permission
            // handler.
            default:
                MainActivity.onVpnPermissionResult(activity, granted);
        }
    }
}
