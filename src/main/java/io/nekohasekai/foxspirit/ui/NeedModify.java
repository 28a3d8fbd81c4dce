/*
 * Holds fixed string constants for the support email, the group and share links, update-check
 * endpoints named per platform, and the web panel site, all exposed as public static fields.
 */
package io.nekohasekai.foxspirit.ui;

public final class NeedModify {
    public static final NeedModify INSTANCE = new NeedModify();
    public final static String EMAIL_ADDRESS = "support@mail.example";
    public final static String GROUP_LINK = "https://t.me/ExampleGroup";

    public final static String SHARE_LINK = "https://app.example/";

    public final static String UPDATE_ANDROID_API = "https://down.mirror.example/file/check-update-linux.json";
    public final static String UPDATE_MACOS_API = "https://down.mirror.example/file/check-update-macos.json";
    public final static String UPDATE_WINDOWS_API = "https://down.mirror.example/file/check-update-windows.json";

    public final static String SITE = "https://panel.app.example";

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private NeedModify() {
    }
}
