/*
 * Dispatches login screen clicks to the close, reset password or login handlers on LoginActivity
 * by kind; any kind besides 0 and 1 is treated as the login button.
 */
package io.nekohasekai.foxspirit.ui.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                LoginActivity.onCloseClick(activity, view);
                return;
            case 1:
                LoginActivity.onResetPasswordClick(activity, view);
                return;
            default:
                LoginActivity.onLoginClick(activity, view);
        }
    }
}
