package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class RouteNoteStrings {
    public static final int place_route_note_duration = R.string.place_route_note_duration;
    public static final int place_route_note_duration_title = R.string.place_route_note_duration_title;
    public static final int place_route_note_duration_unknown = R.string.place_route_note_duration_unknown;
}
