/*
 * Holds library settings and converts them to and from JSON text with the keys status, cache-dir,
 * agent, tag, max-con and timeout. ConfigManager calls serialize before handing text to storage
 * and deserialize on text read back, and deserialize returns an object only if isValid accepts it.
 * createDefault fills the values from the app's private libs directory and the SDK class's default
 * agent.
 */
package net.youmi.android.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import net.youmi.android.YoumiSdk;
import net.youmi.android.util.StringUtils;

public class LibraryConfig {
    public String cacheDir;
    public String userAgent;
    public String tag;
    public int maxConnections;
    public int timeout;
    public int flags;
    public int status;

    /**
     * Sets status to 0, which isValid rejects, so a default object fails isValid until status is
     * set to a non-zero value.
     */
    public static LibraryConfig createDefault(Context ctx) {
        LibraryConfig result = new LibraryConfig();
        result.status = 0;
        result.tag = "";
        result.cacheDir = LibraryConfig.resolveCacheDirectory(ctx);
        result.userAgent = YoumiSdk.getDefaultLibraryAgent();
        result.maxConnections = 5;
        result.timeout = 5;
        return result;
    }

    /**
     * The flags field is not written, so after a round trip it reads back as 0.
     */
    protected String serialize() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("cache-dir", cacheDir);
            json.put("agent", userAgent);
            json.put("tag", tag);
            json.put("max-con", maxConnections);
            json.put("timeout", timeout);
        } catch (JSONException e) {
            return null;
        }

        return json.toString();
    }

    /**
     * Builds a new object rather than filling this one. Missing keys fall back to status 1,
     * max-con 5, timeout 5 and null strings, so {"cache-dir":"/x","agent":"a"} gives a valid
     * result while {} gives null because cache-dir is missing. Blank text and malformed JSON also
     * give null.
     */
    protected LibraryConfig deserialize(String data) {
        if (data == null || "".equals(data.trim())) return null;

        try {
            JSONObject json = new JSONObject(data);
            LibraryConfig result = new LibraryConfig();
            result.status = json.optInt("status", 1);
            result.cacheDir = json.optString("cache-dir", null);
            result.userAgent = json.optString("agent", null);
            result.tag = json.optString("tag", null);
            result.maxConnections = json.optInt("max-con", 5);
            result.timeout = json.optInt("timeout", 5);
            return result.isValid() ? result : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * For example, status 1, a non-empty cache directory and agent, max-con 5 and timeout 5 pass,
     * while timeout 0 or status 0 fails.
     */
    public boolean isValid() {
        return this.status != 0 && !StringUtils.isEmpty(this.cacheDir) && !StringUtils.isEmpty(this.userAgent) && this.maxConnections > 0 && this.timeout > 0;
    }

    public static String resolveCacheDirectory(Context ctx) {
        return ctx.getApplicationContext().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append('{');
        sb.append("\"status\": ").append(status);
        sb.append(',').append("\"flags\": ").append(flags);
        sb.append(',').append("\"tag\": ").append('"').append(tag).append('"');
        sb.append(',').append("\"cache-dir\": ").append('"').append(cacheDir).append('"');
        sb.append(',').append("\"agent\": ").append('"').append(userAgent).append('"');
        sb.append(',').append("\"max-con\": ").append(maxConnections);
        sb.append(',').append("\"timeout\": ").append(timeout);
        sb.append('}');
        return sb.toString();
    }
}
