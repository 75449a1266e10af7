package vs;

import com.google.gson.annotations.SerializedName;

/**
 * Head of a routing reply: whether it came from the online router, the session data, the session
 * id and the network version.
 */
public class RouteHeaderResponse {

    @SerializedName("x")
    private boolean x;
    @SerializedName("sessionData")
    private String y;
    @SerializedName("sessionId")
    private String z;
    @SerializedName("v")
    private String w;

    public boolean getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getZ() {
        return z;
    }

    public String getW() {
        return w;
    }
}
