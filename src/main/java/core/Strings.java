package core;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class Strings {
    public static final int destinationError = R.string.destinationError;
    public static final int destinationFound = R.string.destinationFound;
    public static final int navigationUnavailable = R.string.navigationUnavailable;
    public static final int routingFailed = R.string.routingFailed;
    public static final int searchingDestination = R.string.searchingDestination;
}
