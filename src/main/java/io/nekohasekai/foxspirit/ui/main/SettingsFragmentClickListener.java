/*
 * Turns a settings click into logout, update check or cache clearing by kind, passing the fragment
 * to a static SettingsFragment handler; kinds other than 0 and 1 clear the cache.
 */
package io.nekohasekai.foxspirit.ui.main;

import android.view.View;

public final class SettingsFragmentClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsFragmentClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                SettingsFragment.onLogoutClick(fragment, view);
                return;
            case 1:
                SettingsFragment.onCheckUpdateClick(fragment, view);
                return;
            default:
                SettingsFragment.onClearCacheClick(fragment, view);
        }
    }
}
