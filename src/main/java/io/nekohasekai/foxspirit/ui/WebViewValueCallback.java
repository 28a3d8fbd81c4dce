package io.nekohasekai.foxspirit.ui;

import E3.l_2;

import android.webkit.ValueCallback;

/**
 * Hands a WebView result string to the pending request; kind 0 goes to the MainActivity handler
 * and any other kind to the NodeList one.
 */
public final class WebViewValueCallback implements ValueCallback {
    public final int kind;
    public final l_2 request;

    public WebViewValueCallback(int kind, l_2 request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onReceiveValue(Object obj) {
        switch (kind) {
            case 0:
                MainActivity$onCreate$5$1$openWebView$1.callCallback(request, (String) obj);
                return;
            default:
                NodeList$onCreate$openWebView$1.callCallback(request, (String) obj);
        }
    }
}
