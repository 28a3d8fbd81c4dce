package io.nekohasekai.foxspirit.ui;

import androidx.activity.result.ActivityResultCallback;

/**
 * One callback serves four activity results, chosen by kind; any kind other than 0, 1 or 2 is
 * handled as the VPN permission result.
 */
public final class MainResultListener implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;
    public final int kind;

    public MainResultListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean obj) {
        // Every branch casts the result to Boolean, so this fits only launchers whose result is a
        // Boolean.
        switch (kind) {
            case 0:
                MainActivity.onPermissionResult(activity, (Boolean) obj);
                return;
            case 1:
                MainActivity.onStartPermissionResult(activity, (Boolean) obj);
                return;
            case 2:
                MainActivity.onNotificationPermissionResult(activity, (Boolean) obj);
                return;
            default:
                MainActivity.onVpnPermissionResult(activity, (Boolean) obj);
        }
    }
}
