package jo;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class StringResourceIds {
    public static final int brt_instruction = R.string.brt_instruction;
    public static final int bus_instruction = R.string.bus_instruction;
    public static final int line_name_format = R.string.line_name_format;
    public static final int metro_instruction = R.string.metro_instruction;
    public static final int station_name_format = R.string.station_name_format;
    public static final int station_word = R.string.station_word;
    public static final int ticket_price = R.string.ticket_price;
    public static final int van_instruction = R.string.van_instruction;
    public static final int walk_instruction = R.string.walk_instruction;
}
