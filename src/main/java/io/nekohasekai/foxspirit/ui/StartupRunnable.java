package io.nekohasekai.foxspirit.ui;

import g.m_2;

/**
 * Runs update and request-failure feedback. Kinds 0 to 3 cast host to MainActivity and any other
 * kind casts it to NodeList, so host and kind must match.
 */
public final class StartupRunnable implements Runnable {
    public final m_2 host;
    public final int kind;

    public StartupRunnable(m_2 host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity$onCreate$1.showUpdateDialogOnUi((MainActivity) host);
                return;
            case 1:
                MainActivity$onCreate$1.toastUpdateFailed((MainActivity) host);
                return;
            case 2:
                MainActivity$onCreate$1.toastUpdateFailedFallback((MainActivity) host);
                return;
            case 3:
                MainActivity$onCreate$5$1$fetchAndShowResponse$1.toastRequestFailed((MainActivity) host);
                return;
            default:
                NodeList$fetchAndShowResponse$1.toastRequestFailed((NodeList) host);
        }
    }
}
