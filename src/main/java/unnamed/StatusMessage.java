package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StatusMessage {
    public static final int requestFailed = R.string.requestFailed;
    public static final int requestReceived = R.string.requestReceived;
    public static final int routesNotShown = R.string.routesNotShown;
    public static final int routingFailed = R.string.routingFailed;
    public static final int routingStarted = R.string.routingStarted;
}
