package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ColorRes {
    public static final int daySelectedBackground = R.color.daySelectedBackground;
    public static final int daySelectedIconTint = R.color.daySelectedIconTint;
    public static final int daySelectedStroke = R.color.daySelectedStroke;
    public static final int daySelectedText = R.color.daySelectedText;
    public static final int dayUnselectedBackground = R.color.dayUnselectedBackground;
    public static final int dayUnselectedStroke = R.color.dayUnselectedStroke;
    public static final int dayUnselectedText = R.color.dayUnselectedText;
    public static final int nightSelectedBackground = R.color.nightSelectedBackground;
    public static final int nightSelectedIconTint = R.color.nightSelectedIconTint;
    public static final int nightSelectedText = R.color.nightSelectedText;
    public static final int nightStroke = R.color.nightStroke;
    public static final int nightUnselectedBackground = R.color.nightUnselectedBackground;
    public static final int nightUnselectedText = R.color.nightUnselectedText;

    public static final int day_row_even = R.color.day_row_even;
    public static final int day_row_odd = R.color.day_row_odd;
    public static final int day_text = R.color.day_text;
    public static final int divider_day = R.color.divider_day;
    public static final int divider_night = R.color.divider_night;
    public static final int icon_day = R.color.icon_day;
    public static final int icon_night = R.color.icon_night;
    public static final int icon_tint = R.color.icon_tint;
    public static final int instruction_even_day = R.color.instruction_even_day;
    public static final int instruction_even_night = R.color.instruction_even_night;
    public static final int instruction_icon = R.color.instruction_icon;
    public static final int instruction_odd_day = R.color.instruction_odd_day;
    public static final int instruction_odd_night = R.color.instruction_odd_night;
    public static final int instruction_text_day = R.color.instruction_text_day;
    public static final int night_row_even = R.color.night_row_even;
    public static final int night_row_odd = R.color.night_row_odd;
    public static final int routing_method_background_day = R.color.routing_method_background_day;
    public static final int routing_method_background_night = R.color.routing_method_background_night;
    public static final int routing_method_container_night = R.color.routing_method_container_night;
    public static final int routing_method_icon_day = R.color.routing_method_icon_day;
    public static final int routing_method_icon_night = R.color.routing_method_icon_night;
    public static final int routing_method_selected_day = R.color.routing_method_selected_day;
    public static final int routing_method_selected_icon_day = R.color.routing_method_selected_icon_day;
    public static final int routing_method_selected_icon_night = R.color.routing_method_selected_icon_night;
    public static final int routing_method_selected_night = R.color.routing_method_selected_night;
    public static final int routing_method_text_day = R.color.routing_method_text_day;
    public static final int tag_guide_card_day = R.color.tag_guide_card_day;
    public static final int tag_guide_card_night = R.color.tag_guide_card_night;
    public static final int tag_guide_close_day = R.color.tag_guide_close_day;
    public static final int tag_guide_close_night = R.color.tag_guide_close_night;
    public static final int tag_text_day = R.color.tag_text_day;
    public static final int tag_text_night = R.color.tag_text_night;
    public static final int text_day = R.color.text_day;
    public static final int text_night = R.color.text_night;
}
