package jo;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class IconResourceIds {
    public static final int ic_brt = R.drawable.ic_brt;
    public static final int ic_bus = R.drawable.ic_bus;
    public static final int ic_metro = R.drawable.ic_metro;
    public static final int ic_van = R.drawable.ic_van;
    public static final int ic_walk = R.drawable.ic_walk;
    public static final int metro_line_pattern = R.drawable.metro_line_pattern;
    public static final int route_line_pattern_even = R.drawable.route_line_pattern_even;
    public static final int route_line_pattern_odd = R.drawable.route_line_pattern_odd;
    public static final int station_marker = R.drawable.station_marker;
    public static final int station_marker_end = R.drawable.station_marker_end;
    public static final int walk_line_pattern = R.drawable.walk_line_pattern;
}
