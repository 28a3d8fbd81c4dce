/*
 * Forwards a dialog button press, with the dialog and the pressed button index, to one of three
 * static MainActivity handlers picked by kind.
 */
package io.nekohasekai.foxspirit.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DialogClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MainActivity.onUpdateDialogClick(activity, dialog, which);
                return;
            case 1:
                MainActivity.onPermissionDialogClick(activity, dialog, which);
                return;
            // Every kind other than 0 and 1, such as 5 or -1, ends up in the error dialog handler.
            default:
                MainActivity.onErrorDialogClick(activity, dialog, which);
        }
    }
}
