/*
 * Builds and reports a launcher shortcut whose id is toggle, and sets the content MIME types an
 * input editor accepts.
 */
package io.nekohasekai.foxspirit.ui;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

// Static wrappers around platform shortcut and input editor APIs.
public abstract class ShortcutHelper {
    /**
     * The id here must match the one in reportToggleUsed, or usage reports would refer to a
     * different shortcut.
     */
    public static ShortcutInfo.Builder createToggleBuilder(ShortcutActivity c) {
        return new ShortcutInfo.Builder(c, "toggle");
    }

    /**
     * Rank 0 is the lowest rank value, which places this shortcut first among the app's shortcuts.
     */
    public static void resetRank(ShortcutInfo.Builder b) {
        b.setRank(0);
    }

    public static void applyIcon(ShortcutInfo.Builder b, Icon icon) {
        b.setIcon(icon);
    }

    public static void applyExtras(ShortcutInfo.Builder b, PersistableBundle extras) {
        b.setExtras(extras);
    }

    public static void reportToggleUsed(ShortcutManager manager) {
        manager.reportShortcutUsed("toggle");
    }

    public static void setContentMimeTypes(EditorInfo info, String[] mimeTypes) {
        info.contentMimeTypes = mimeTypes;
    }

    public static void clearLongLabel(ShortcutInfo.Builder b) {
        b.setLongLabel(null);
    }

    public static void clearDisabledMessage(ShortcutInfo.Builder b) {
        b.setDisabledMessage(null);
    }
}
