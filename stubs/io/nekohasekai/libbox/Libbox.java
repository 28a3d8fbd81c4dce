// Stand-in for the proxy core's libbox (built from Go, not served by any registry): checks configs,
// starts instances of the core, and decodes what profile files and import links carry.
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * checkConfig here only checks that outbounds exist and each has a type and tag, unlike the core,
 * which validates the whole config.
 */
public final class Libbox {
    private Libbox() {
    }

    /** A config is a JSON object with at least one outbound, each with a type and a tag. */
    public static void checkConfig(String content) throws Exception {
        JSONObject config = new JSONObject(content);
        JSONArray outbounds = config.getJSONArray("outbounds");
        if (outbounds.length() == 0) throw new Exception("missing outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.getJSONObject(i);
            if (outbound.optString("type").isEmpty()) throw new Exception("outbounds[" + i + "]: missing type");
            if (outbound.optString("tag").isEmpty()) throw new Exception("outbounds[" + i + "]: missing tag");
        }
    }

    public static BoxInstance newService(String content, LogWriter log) throws Exception {
        checkConfig(content);
        return new BoxInstance(new JSONObject(content), log);
    }

    public static ProfileContent decodeProfileContent(byte[] data) throws Exception {
        return ProfileContent.decode(data);
    }

    /** Reads a link of the form scheme://import-remote-profile?url=ENCODED#NAME. */
    public static ImportRemoteProfile parseRemoteProfileImportLink(String link) throws Exception {
        URI uri = new URI(link);
        if (!"import-remote-profile".equals(uri.getHost())) throw new Exception("not a remote profile link: " + link);
        String query = uri.getRawQuery();
        if (query == null || !query.startsWith("url=")) throw new Exception("missing url: " + link);
        String url = URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8.name());
        String name = uri.getFragment();
        return new ImportRemoteProfile(name == null || name.isEmpty() ? url : name, url);
    }
}
