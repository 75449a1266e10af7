/*
 * Abstract base made only of public mutable fields. The two JSON objects start empty, so they stay
 * non-null until something reassigns them.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonPayload {
    public int status;
    public int version;
    public String url;
    public String token;
    public String message;
    public String title;
    public JSONObject headers = new JSONObject();
    public JSONObject params = new JSONObject();
}
