package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class MapIcons {
    public static final int bicycle = R.drawable.bicycle;
    public static final int bicycle_disable = R.drawable.bicycle_disable;
    public static final int bookmark_add_home = R.drawable.bookmark_add_home;
    public static final int bookmark_add_work = R.drawable.bookmark_add_work;
    public static final int bookmark_home = R.drawable.bookmark_home;
    public static final int bookmark_pin1 = R.drawable.bookmark_pin1;
    public static final int bookmark_pin2 = R.drawable.bookmark_pin2;
    public static final int bookmark_pin3 = R.drawable.bookmark_pin3;
    public static final int bookmark_pin4 = R.drawable.bookmark_pin4;
    public static final int bookmark_work = R.drawable.bookmark_work;
    public static final int destination_flag = R.drawable.destination_flag;
    public static final int location_accurate = R.drawable.location_accurate;
    public static final int location_fair = R.drawable.location_fair;
    public static final int location_good = R.drawable.location_good;
    public static final int location_poor = R.drawable.location_poor;
    public static final int location_stale = R.drawable.location_stale;
    public static final int long_press = R.drawable.long_press;
    public static final int middle_destination_flag = R.drawable.middle_destination_flag;
    public static final int navigation_point = R.drawable.navigation_point;
    public static final int navigation_point_disabled = R.drawable.navigation_point_disabled;
    public static final int navigator_bicycle = R.drawable.navigator_bicycle;
    public static final int navigator_car = R.drawable.navigator_car;
    public static final int navigator_car_battery_saver = R.drawable.navigator_car_battery_saver;
    public static final int navigator_motorcycle = R.drawable.navigator_motorcycle;
    public static final int navigator_pedestrian = R.drawable.navigator_pedestrian;
    public static final int pedestrian_dark_behind = R.drawable.pedestrian_dark_behind;
    public static final int pedestrian_light_behind = R.drawable.pedestrian_light_behind;
    public static final int pedestrian_light_front = R.drawable.pedestrian_light_front;
    public static final int road_behind_battery_saver = R.drawable.road_behind_battery_saver;
    public static final int road_behind_dark = R.drawable.road_behind_dark;
    public static final int road_behind_light = R.drawable.road_behind_light;
    public static final int road_disable_battery_saver_0 = R.drawable.road_disable_battery_saver_0;
    public static final int road_disable_battery_saver_1 = R.drawable.road_disable_battery_saver_1;
    public static final int road_disable_battery_saver_2 = R.drawable.road_disable_battery_saver_2;
    public static final int road_disable_battery_saver_3 = R.drawable.road_disable_battery_saver_3;
    public static final int road_disable_dark_0 = R.drawable.road_disable_dark_0;
    public static final int road_disable_dark_1 = R.drawable.road_disable_dark_1;
    public static final int road_disable_dark_2 = R.drawable.road_disable_dark_2;
    public static final int road_disable_dark_3 = R.drawable.road_disable_dark_3;
    public static final int road_disable_light_0 = R.drawable.road_disable_light_0;
    public static final int road_disable_light_1 = R.drawable.road_disable_light_1;
    public static final int road_disable_light_2 = R.drawable.road_disable_light_2;
    public static final int road_disable_light_3 = R.drawable.road_disable_light_3;
    public static final int road_enable_battery_saver_0 = R.drawable.road_enable_battery_saver_0;
    public static final int road_enable_battery_saver_1 = R.drawable.road_enable_battery_saver_1;
    public static final int road_enable_battery_saver_2 = R.drawable.road_enable_battery_saver_2;
    public static final int road_enable_battery_saver_3 = R.drawable.road_enable_battery_saver_3;
    public static final int road_enable_dark_0 = R.drawable.road_enable_dark_0;
    public static final int road_enable_dark_1 = R.drawable.road_enable_dark_1;
    public static final int road_enable_dark_2 = R.drawable.road_enable_dark_2;
    public static final int road_enable_dark_3 = R.drawable.road_enable_dark_3;
    public static final int road_enable_light_0 = R.drawable.road_enable_light_0;
    public static final int road_enable_light_1 = R.drawable.road_enable_light_1;
    public static final int road_enable_light_2 = R.drawable.road_enable_light_2;
    public static final int road_enable_light_3 = R.drawable.road_enable_light_3;
    public static final int route_end = R.drawable.route_end;
}
