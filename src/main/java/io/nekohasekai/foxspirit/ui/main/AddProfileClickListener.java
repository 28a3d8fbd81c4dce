/*
 * Maps a click in the add-profile dialog to creating a profile by hand, importing one from a file,
 * or scanning a QR code, using kind to choose and passing the dialog to each static handler.
 */
package io.nekohasekai.foxspirit.ui.main;

import android.view.View;

public final class AddProfileClickListener implements View.OnClickListener {
    public final ConfigurationFragment.AddProfileDialog dialog;
    public final int kind;

    public AddProfileClickListener(ConfigurationFragment.AddProfileDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ConfigurationFragment.AddProfileDialog.onCreateManuallyClick(dialog, view);
                return;
            case 1:
                ConfigurationFragment.AddProfileDialog.onImportFromFileClick(dialog, view);
                return;
            default:
                ConfigurationFragment.AddProfileDialog.onScanQrCodeClick(dialog, view);
        }
    }
}
