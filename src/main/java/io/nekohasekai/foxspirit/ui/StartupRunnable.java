/*
 * Runs one of several UI steps for a host activity as a Runnable. Kinds 0 to 2 show the update
 * dialog or one of two update-failure toasts, and kind 3 shows a request-failure toast, all on a
 * MainActivity host.
 */
package io.nekohasekai.foxspirit.ui;

import androidx.appcompat.app.AppCompatActivity;

public final class StartupRunnable implements Runnable {
    public final AppCompatActivity host;
    public final int kind;

    public StartupRunnable(AppCompatActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                UpdateCheckCallback.showUpdateDialogOnUi((MainActivity) host);
                return;
            case 1:
                UpdateCheckCallback.toastUpdateFailed((MainActivity) host);
                return;
            case 2:
                UpdateCheckCallback.toastUpdateFailedFallback((MainActivity) host);
                return;
            case 3:
                FetchAndShowResponseKt.toastRequestFailed((MainActivity) host);
                return;
            // Any kind above 3, or below 0, needs a NodeList host.
            default:
                NodeList.toastRequestFailed((NodeList) host);
        }
    }
}
