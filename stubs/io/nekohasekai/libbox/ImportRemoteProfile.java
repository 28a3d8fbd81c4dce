// Stand-in for the proxy core's libbox (built from Go, not served by any registry): what an
// import-remote-profile link carries, the profile's name and the address its config is fetched from.
package io.nekohasekai.libbox;

import go.Seq;

public final class ImportRemoteProfile implements Seq.Proxy {
    private final String name;
    private final String url;

    ImportRemoteProfile(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getURL() {
        return url;
    }
}
