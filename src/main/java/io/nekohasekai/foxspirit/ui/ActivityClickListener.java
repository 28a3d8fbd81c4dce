/*
 * Routes a view click to a static handler picked by the kind fixed at construction, so one class
 * serves many buttons. Kinds 0 to 4 call MainActivity handlers and need a MainActivity host, and
 * any other kind calls the NodeList back handler and needs a NodeList host.
 */
package io.nekohasekai.foxspirit.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int kind;

    public ActivityClickListener(AppCompatActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The host is cast only when the click arrives, so a host that does not match its kind
        // throws ClassCastException then, not at construction.
        switch (kind) {
            case 0:
                MainActivity.onMenuButtonClick((MainActivity) host, view);
                return;
            case 1:
                MainActivity.onShareButtonClick((MainActivity) host, view);
                return;
            case 2:
                MainActivity.onGroupButtonClick((MainActivity) host, view);
                return;
            case 3:
                MainActivity.onSiteButtonClick((MainActivity) host, view);
                return;
            case 4:
                MainActivity.onNodeListButtonClick((MainActivity) host, view);
                return;
            default:
                NodeList.onBackClick((NodeList) host, view);
        }
    }
}
