/*
 * Carries a libbox payload into a dialog button handler that confirms importing either a remote
 * profile or raw profile content.
 */
package io.nekohasekai.foxspirit.ui;

import android.content.DialogInterface;

import go.Seq;

import io.nekohasekai.libbox.ImportRemoteProfile;
import io.nekohasekai.libbox.ProfileContent;

public final class ProfileImportClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;
    /**
     * Typed as the shared Seq.Proxy base so one field can hold either payload; kind 0 needs an
     * ImportRemoteProfile and any other kind a ProfileContent, checked only by the cast on click.
     */
    public final Seq.Proxy payload;

    public ProfileImportClickListener(MainActivity activity, Seq.Proxy payload, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MainActivity.onImportRemoteProfileConfirm(activity, (ImportRemoteProfile) payload, dialog, which);
                return;
            default:
                MainActivity.onImportProfileContentConfirm(activity, (ProfileContent) payload, dialog, which);
        }
    }
}
