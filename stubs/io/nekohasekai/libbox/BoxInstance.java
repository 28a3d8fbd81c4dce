// Stand-in for the proxy core's libbox (built from Go, not served by any registry): one running
// instance of the core. It proxies no traffic; it keeps the config it was started with and logs how
// that config routes.
package io.nekohasekai.libbox;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nothing runs here: start only reads outbounds and route, picks the fallback tag and logs one
 * summary line, and close only logs.
 */
public final class BoxInstance {
    private final JSONObject config;
    private final LogWriter log;
    private boolean running;

    BoxInstance(JSONObject config, LogWriter log) {
        this.config = config;
        this.log = log;
    }

    public void start() throws Exception {
        if (running) throw new IllegalStateException("already started");
        JSONArray outbounds = config.getJSONArray("outbounds");
        JSONObject route = config.optJSONObject("route");
        JSONArray rules = route == null ? null : route.optJSONArray("rules");
        // Traffic no rule matches goes to route.final, or else to the first outbound.
        String fallback = route != null && route.has("final") ? route.getString("final") : outbounds.getJSONObject(0).getString("tag");
        running = true;
        log.writeLog("core started: " + outbounds.length() + " outbounds, " + (rules == null ? 0 : rules.length()) + " rules, final " + fallback);
    }

    public void close() {
        if (!running) return;
        running = false;
        log.writeLog("core stopped");
    }
}
