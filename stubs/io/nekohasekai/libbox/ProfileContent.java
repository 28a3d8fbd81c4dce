// Stand-in for the proxy core's libbox (built from Go, not served by any registry): a profile as it
// is shared between devices, a name and the core's config, encoded as a small JSON document.
package io.nekohasekai.libbox;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import go.Seq;

/**
 * Only name and config survive encode and decode here; the core's profile content also carries the
 * profile type and remote settings.
 */
public final class ProfileContent implements Seq.Proxy {
    private final String name;
    private final String config;

    public ProfileContent(String name, String config) {
        this.name = name;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public String getConfig() {
        return config;
    }

    public byte[] encode() {
        try {
            return new JSONObject().put("name", name).put("config", config).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads what encode wrote; anything else is refused. */
    static ProfileContent decode(byte[] data) throws Exception {
        JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
        return new ProfileContent(object.getString("name"), object.getString("config"));
    }
}
