/*
 * Serves two screens through untyped holder and data fields: kinds 0 and 1 handle a profile row's
 * main and more clicks, and other kinds open an activity from settings.
 */
package io.nekohasekai.foxspirit.ui.main;

import android.view.View;

import io.nekohasekai.foxspirit.database.Profile;
import io.nekohasekai.foxspirit.ui.MainActivity;

public final class ProfileHolderClickListener implements View.OnClickListener {
    public final Object holder;
    public final Object data;
    public final int kind;

    /**
     * Shortcut for the more button that fixes kind to 1 and takes data before holder, the reverse
     * of the general constructor's order.
     */
    public ProfileHolderClickListener(Profile data, ConfigurationFragment.Holder holder) {
        this.holder = holder;
        this.data = data;
        kind = 1;
    }

    public ProfileHolderClickListener(Object holder, int kind, Object data) {
        this.holder = holder;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ConfigurationFragment.Holder.onProfileClick((Profile) data, (ConfigurationFragment.Holder) holder, view);
                return;
            case 1:
                ConfigurationFragment.Holder.onMoreClick((Profile) data, (ConfigurationFragment.Holder) holder, view);
                return;
            default:
                // Here the roles swap: holder must be a SettingsFragment and data a MainActivity.
                SettingsFragment.onOpenActivityClick((SettingsFragment) holder, (MainActivity) data, view);
        }
    }
}
