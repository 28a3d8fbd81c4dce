/*
 * Receives a string value and passes it, along with the stored Kotlin function, to SubUrlLoader
 * for kind 0 or to NodeList for any other kind.
 */
package io.nekohasekai.foxspirit.ui;

import kotlin.jvm.functions.Function1;

import android.webkit.ValueCallback;

public final class WebViewValueCallback implements ValueCallback<String> {
    public final int kind;
    public final Function1<String, ?> request;

    public WebViewValueCallback(int kind, Function1<String, ?> request) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onReceiveValue(String value) {
        switch (kind) {
            case 0:
                SubUrlLoader.callCallback(request, value);
                return;
            default:
                NodeList.callCallback(request, value);
        }
    }
}
