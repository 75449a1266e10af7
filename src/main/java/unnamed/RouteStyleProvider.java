/*
 * Supplies marker symbols for map keys and badges by mapping enum constants to icon resource ids.
 * A lookup runs from styleFor through resolveBaseColor, which picks one of two enum switches by
 * the key's runtime type. Values that no case matches reach Stubs.fail() and then return 0 or
 * null. title, icon and label are public mutable fields that the getters return unchanged, while
 * the id and the default style are fixed. isEnabled keeps the SkinInfo default.
 */
package unnamed;

/**
 * Skin whose id is always the fixed "bundled" origin. Map keys resolve to resource ids from
 * MapIcons or NorthIcons, wrapped in MarkerSymbol.Resource.
 */
public final class RouteStyleProvider implements SkinInfo {
  /**
   * Null until assigned from outside; getTitle returns whatever is stored.
   */
  public String title;

  public BadgeIcon icon;

  public final String origin = "bundled";

  /**
   * Keys with no symbol of their own fall back to MarkerSymbol.None through getDefaultStyle.
   */
  public final MarkerSymbol defaultStyle = MarkerSymbol.None.INSTANCE;

  public LabelStyle label;

  @Override
  public MarkerSymbol getDefaultStyle() {
    return defaultStyle;
  }

  @Override
  public String getTitle() {
    return title;}

  @Override
  public MarkerSymbol styleForBadge(BadgeType type) {
    // SPEED_BUMP_BEEP is the only badge type with a symbol; any other type falls through to
    // Stubs.fail(), and null is returned if that returns.
    switch (type) {
      case SPEED_BUMP_BEEP:
        return new MarkerSymbol.Resource(BadgeResources.speed_bump_beep);
    }
    Stubs.fail();
    return null;
  }

  @Override
  public MarkerSymbol styleFor(LocationKey key) {
    // Each call builds a new MarkerSymbol.Resource around the id that resolveBaseColor picks for the
    // key.
    return new MarkerSymbol.Resource(resolveBaseColor(key));
  }

  @Override
  public LabelStyle getLabel() {
    return label;
  }

  @Override
  public BadgeIcon getIcon() {
    return icon;
  }

  @Override
  public boolean isEnabled() {
    // Delegates to the interface default, so this skin is enabled exactly when SkinInfo's default
    // says so.
    return SkinInfo.super.isEnabled();
  }

  @Override
  public String getId() {return origin;}

  /** The bundled skin brings no voice of its own. */
  @Override
  public String getKey() {
    return null;
  }

  public final int resolveBaseColor(LocationKey key) {
    // RoadKey is tested before LocationKind. A key of neither type reaches Stubs.fail() and then
    // yields 0, which styleFor still wraps in a Resource.
    if (key instanceof RoadKey) {
      return resolveRoadIcon((RoadKey) key);
    }
    if (key instanceof LocationKind) {
      return resolveLocationIcon((LocationKind) key);
    }
    Stubs.fail();
    return 0;
  }

  /**
   * Most constants map to MapIcons entries of the same name; the six NORTH_* constants use
   * NorthIcons instead. For example, NORTH_FAB_NIGHT gives NorthIcons.north_fab_night and
   * BOOKMARK_PIN3 gives MapIcons.bookmark_pin3. A LocationKind constant added without a case here
   * reaches Stubs.fail() and returns 0.
   */
  public final int resolveLocationIcon(LocationKind key) {
    switch (key) {
      case LOCATION_ACCURATE:
        return MapIcons.location_accurate;
      case LOCATION_GOOD:
        return MapIcons.location_good;
      case LOCATION_FAIR:
        return MapIcons.location_fair;
      case LOCATION_POOR:
        return MapIcons.location_poor;
      case LOCATION_STALE:
        return MapIcons.location_stale;
      case NAVIGATION_POINT:
        return MapIcons.navigation_point;
      case NAVIGATION_POINT_DISABLED:
        return MapIcons.navigation_point_disabled;
      case NAVIGATOR_CAR:
        return MapIcons.navigator_car;
      case NAVIGATOR_CAR_BATTERY_SAVER:
        return MapIcons.navigator_car_battery_saver;
      case NAVIGATOR_MOTORCYCLE:
        return MapIcons.navigator_motorcycle;
      case NAVIGATOR_BICYCLE:
        return MapIcons.navigator_bicycle;
      case NAVIGATOR_PEDESTRIAN:
        return MapIcons.navigator_pedestrian;
      case DESTINATION_FLAG:
        return MapIcons.destination_flag;
      case MIDDLE_DESTINATION_FLAG:
        return MapIcons.middle_destination_flag;
      case ROUTE_END:
        return MapIcons.route_end;
      case LONG_PRESS:
        return MapIcons.long_press;
      case NORTH_LIGHT:
        return NorthIcons.north_light;
      case NORTH_DARK:
        return NorthIcons.north_dark;
      case NORTH_FAB_DAY:
        return NorthIcons.north_fab_day;
      case NORTH_FAB_NIGHT:
        return NorthIcons.north_fab_night;
      case NORTH_FAB_LABEL_DAY:
        return NorthIcons.north_fab_label_day;
      case NORTH_FAB_LABEL_NIGHT:
        return NorthIcons.north_fab_label_night;
      case BOOKMARK_HOME:
        return MapIcons.bookmark_home;
      case BOOKMARK_WORK:
        return MapIcons.bookmark_work;
      case BOOKMARK_PIN1:
        return MapIcons.bookmark_pin1;
      case BOOKMARK_PIN2:
        return MapIcons.bookmark_pin2;
      case BOOKMARK_PIN3:
        return MapIcons.bookmark_pin3;
      case BOOKMARK_PIN4:
        return MapIcons.bookmark_pin4;
      case BOOKMARK_ADD_HOME:
        return MapIcons.bookmark_add_home;
      case BOOKMARK_ADD_WORK:
        return MapIcons.bookmark_add_work;
    }
    Stubs.fail();
    return 0;
  }

  /**
   * Every RoadKey case maps to the MapIcons entry of the same lower-case name;
   * ROAD_DISABLE_DARK_2, for instance, gives MapIcons.road_disable_dark_2. The numbered variants 0
   * to 3 each need their own case. A constant added without a case reaches Stubs.fail() and
   * returns 0.
   */
  public final int resolveRoadIcon(RoadKey key) {
    switch (key) {
      case ROAD_ENABLE_LIGHT_0:
        return MapIcons.road_enable_light_0;
      case ROAD_ENABLE_LIGHT_1:
        return MapIcons.road_enable_light_1;
      case ROAD_ENABLE_LIGHT_2:
        return MapIcons.road_enable_light_2;
      case ROAD_ENABLE_LIGHT_3:
        return MapIcons.road_enable_light_3;
      case ROAD_ENABLE_DARK_0:
        return MapIcons.road_enable_dark_0;
      case ROAD_ENABLE_DARK_1:
        return MapIcons.road_enable_dark_1;
      case ROAD_ENABLE_DARK_2:
        return MapIcons.road_enable_dark_2;
      case ROAD_ENABLE_DARK_3:
        return MapIcons.road_enable_dark_3;
      case ROAD_ENABLE_BATTERY_SAVER_0:
        return MapIcons.road_enable_battery_saver_0;
      case ROAD_ENABLE_BATTERY_SAVER_1:
        return MapIcons.road_enable_battery_saver_1;
      case ROAD_ENABLE_BATTERY_SAVER_2:
        return MapIcons.road_enable_battery_saver_2;
      case ROAD_ENABLE_BATTERY_SAVER_3:
        return MapIcons.road_enable_battery_saver_3;
      case ROAD_DISABLE_LIGHT_0:
        return MapIcons.road_disable_light_0;
      case ROAD_DISABLE_LIGHT_1:
        return MapIcons.road_disable_light_1;
      case ROAD_DISABLE_LIGHT_2:
        return MapIcons.road_disable_light_2;
      case ROAD_DISABLE_LIGHT_3:
        return MapIcons.road_disable_light_3;
      case ROAD_DISABLE_DARK_0:
        return MapIcons.road_disable_dark_0;
      case ROAD_DISABLE_DARK_1:
        return MapIcons.road_disable_dark_1;
      case ROAD_DISABLE_DARK_2:
        return MapIcons.road_disable_dark_2;
      case ROAD_DISABLE_DARK_3:
        return MapIcons.road_disable_dark_3;
      case ROAD_DISABLE_BATTERY_SAVER_0:
        return MapIcons.road_disable_battery_saver_0;
      case ROAD_DISABLE_BATTERY_SAVER_1:
        return MapIcons.road_disable_battery_saver_1;
      case ROAD_DISABLE_BATTERY_SAVER_2:
        return MapIcons.road_disable_battery_saver_2;
      case ROAD_DISABLE_BATTERY_SAVER_3:
        return MapIcons.road_disable_battery_saver_3;
      case ROAD_BEHIND_LIGHT:
        return MapIcons.road_behind_light;
      case ROAD_BEHIND_DARK:
        return MapIcons.road_behind_dark;
      case ROAD_BEHIND_BATTERY_SAVER:
        return MapIcons.road_behind_battery_saver;
      case PEDESTRIAN_LIGHT_FRONT:
        return MapIcons.pedestrian_light_front;
      case PEDESTRIAN_LIGHT_BEHIND:
        return MapIcons.pedestrian_light_behind;
      case PEDESTRIAN_DARK_BEHIND:
        return MapIcons.pedestrian_dark_behind;
      case BICYCLE:
        return MapIcons.bicycle;
      case BICYCLE_DISABLE:
        return MapIcons.bicycle_disable;
    }
    Stubs.fail();
    return 0;
  }
}
