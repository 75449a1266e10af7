package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class Colors {
    public static final int actionBackgroundDay = R.color.actionBackgroundDay;
    public static final int actionBackgroundNight = R.color.actionBackgroundNight;
    public static final int actionContentDay = R.color.actionContentDay;
    public static final int actionContentNight = R.color.actionContentNight;
    public static final int actionStrokeDay = R.color.actionStrokeDay;
    public static final int actionStrokeNight = R.color.actionStrokeNight;
    public static final int backgroundDay = R.color.backgroundDay;
    public static final int backgroundNight = R.color.backgroundNight;
    public static final int day_background = R.color.day_background;
    public static final int day_choose_from_map_separator = R.color.day_choose_from_map_separator;
    public static final int day_error_description = R.color.day_error_description;
    public static final int day_error_title = R.color.day_error_title;
    public static final int day_icon_tint = R.color.day_icon_tint;
    public static final int day_option_text = R.color.day_option_text;
    public static final int day_result_background = R.color.day_result_background;
    public static final int day_separator = R.color.day_separator;
    public static final int day_try_again_text = R.color.day_try_again_text;
    public static final int descriptionTextDay = R.color.descriptionTextDay;
    public static final int descriptionTextNight = R.color.descriptionTextNight;
    public static final int fab_background_day = R.color.fab_background_day;
    public static final int fab_background_night = R.color.fab_background_night;
    public static final int fab_foreground_day = R.color.fab_foreground_day;
    public static final int fab_foreground_night = R.color.fab_foreground_night;
    public static final int header_background_day = R.color.header_background_day;
    public static final int header_background_landscape = R.color.header_background_landscape;
    public static final int header_background_night = R.color.header_background_night;
    public static final int header_icon_day = R.color.header_icon_day;
    public static final int header_icon_night = R.color.header_icon_night;
    public static final int iconBackgroundDay = R.color.iconBackgroundDay;
    public static final int iconBackgroundNight = R.color.iconBackgroundNight;
    public static final int iconTintDay = R.color.iconTintDay;
    public static final int moreOptionTintNight = R.color.moreOptionTintNight;
    public static final int night_background = R.color.night_background;
    public static final int night_choose_from_map_separator = R.color.night_choose_from_map_separator;
    public static final int night_error_description = R.color.night_error_description;
    public static final int night_error_title = R.color.night_error_title;
    public static final int night_icon_tint = R.color.night_icon_tint;
    public static final int night_option_text = R.color.night_option_text;
    public static final int night_result_background = R.color.night_result_background;
    public static final int night_separator = R.color.night_separator;
    public static final int night_try_again_text = R.color.night_try_again_text;
    public static final int popupBackgroundDay = R.color.popupBackgroundDay;
    public static final int popupTextNight = R.color.popupTextNight;
    public static final int separatorDay = R.color.separatorDay;
    public static final int separatorNight = R.color.separatorNight;
    public static final int suggestedActionBackgroundDay = R.color.suggestedActionBackgroundDay;
    public static final int suggestedActionBackgroundNight = R.color.suggestedActionBackgroundNight;
    public static final int suggestedActionContentDay = R.color.suggestedActionContentDay;
    public static final int suggestedActionContentNight = R.color.suggestedActionContentNight;
    public static final int titleTextDay = R.color.titleTextDay;
    public static final int titleTextNight = R.color.titleTextNight;
}
