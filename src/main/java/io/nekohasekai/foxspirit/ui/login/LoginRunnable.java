/*
 * Runs one of two LoginActivity reporting steps as a Runnable: kind 0 shows the login error and
 * any other kind the login failure.
 */
package io.nekohasekai.foxspirit.ui.login;

public final class LoginRunnable implements Runnable {
    public final LoginActivity activity;
    public final int kind;

    public LoginRunnable(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LoginActivity.showLoginError(activity);
                return;
            default:
                LoginActivity.showLoginFailure(activity);
        }
    }
}
