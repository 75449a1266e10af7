package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringRes {
    public static final int routing_method_bicycle = R.string.routing_method_bicycle;
    public static final int routing_method_bus = R.string.routing_method_bus;
    public static final int routing_method_car = R.string.routing_method_car;
    public static final int routing_method_motorcycle = R.string.routing_method_motorcycle;
    public static final int routing_method_pedestrian = R.string.routing_method_pedestrian;
}
