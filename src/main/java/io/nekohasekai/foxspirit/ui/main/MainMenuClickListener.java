/*
 * Routes clicks from the main screen to static handlers spread over the dashboard, log and
 * settings fragments, always handing them the MainActivity rather than a fragment.
 */
package io.nekohasekai.foxspirit.ui.main;

import android.view.View;

import io.nekohasekai.foxspirit.ui.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DashboardFragment.onStartButtonClick(activity, view);
                return;
            case 1:
                LogFragment.onLogButtonClick(activity, view);
                return;
            case 2:
                SettingsFragment.onGroupLinkClick(activity, view);
                return;
            case 3:
                SettingsFragment.onShareLinkClick(activity, view);
                return;
            // Kind 4 and every kind outside 0 to 3 open the email handler.
            default:
                SettingsFragment.onEmailClick(activity, view);
        }
    }
}
