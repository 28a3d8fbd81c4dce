/*
 * Sends any click to the settings about handler, keeping no state.
 */
package io.nekohasekai.foxspirit.ui.main;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SettingsFragment.onAboutClick(view);
    }
}
