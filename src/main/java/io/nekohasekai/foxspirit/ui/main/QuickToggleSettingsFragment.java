/*
 * Settings screen whose preferences all come from the quick_toggle_settings XML handed to
 * AbstractSettingsFragment.
 */
package io.nekohasekai.foxspirit.ui.main;

import io.nekohasekai.foxspirit.R;
import io.nekohasekai.foxspirit.ui.settings.AbstractSettingsFragment;

/**
 * A settings screen built only from the quick toggle preferences XML.
 */
public final class QuickToggleSettingsFragment extends AbstractSettingsFragment {
    public QuickToggleSettingsFragment() {
        super(R.xml.quick_toggle_settings);
    }
}
