package io.nekohasekai.foxspirit.ui;

import android.view.View;

import io.nekohasekai.foxspirit.ui.profile.DefaultProfile;
import io.nekohasekai.foxspirit.ui.profileoverride.PerAppProxyActivity;
import io.nekohasekai.foxspirit.ui.shared.AbstractActivity;

/**
 * target and extra are untyped so one class covers two screens. Kind 0 needs MainActivity,
 * TheFileController and DefaultProfile; any other kind needs PerAppProxyActivity with its
 * PackageCache and ApplicationViewHolder.
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final AbstractActivity activity;
    public final Object target;
    public final Object extra;
    public final int kind;

    public ControllerClickListener(AbstractActivity activity, Object target, Object extra, int kind) {
        this.activity = activity;
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity.onFileControllerClick((MainActivity) activity, (TheFileController) target, (DefaultProfile) extra, view);
                return;
            default:
                PerAppProxyActivity.ApplicationViewHolder.onItemClick((PerAppProxyActivity) activity, (PerAppProxyActivity.PackageCache) target, (PerAppProxyActivity.ApplicationViewHolder) extra, view);
        }
    }
}
