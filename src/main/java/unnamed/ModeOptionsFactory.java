/*
 * Builds a ModeOptions set of 21 booleans for each screen mode. A switch picks a fixed pattern per
 * mode and fills some slots from the user's settings and others from the active features. The
 * method is static, so INSTANCE is never needed to call it.
 */
package unnamed;

public final class ModeOptionsFactory {
  public static final ModeOptionsFactory INSTANCE = new ModeOptionsFactory();

  public static final ModeOptions buildOptions(ScreenMode mode, ModeSettings settings, ModeFeatures features) {
    ModeOptions options;
    switch (mode) {
      case MAP:
        // In MAP the 2nd and 3rd flags are mutually exclusive, both driven by
        // settings.isCompact().
        options = new ModeOptions(true, settings.isCompact(), !settings.isCompact(), settings.showsCompass(), settings.showsLayers(), true, features.showsSearch(), settings.showsTraffic(), settings.showsScale(), settings.showsZoomButtons(), false, false, false, false, false, true, features.showsAlerts(), false, false, true, true);
        break;
      case DRIVING:
        options = new ModeOptions(true, false, false, settings.showsCompass(), false, false, features.showsSearch(), settings.showsTraffic(), settings.showsScale(), settings.showsZoomButtons(), features.showsSpeed(), false, false, false, false, true, features.showsAlerts(), false, false, false, false);
        break;
      case NAVIGATION:
        boolean navView;
        // navView is true while guidance is active or a reroute is running; it switches off the
        // 12th and 13th flags.
        if (!features.isGuidanceActive() && !features.isRerouting()) {
          navView = false;
        } else {
          navView = true;
        }

        // Overview turns on the 3rd and 6th flags and turns off the 4th. Speed shows only outside
        // overview, and alerts only when no reroute is running.
        options = new ModeOptions(true, false, features.isOverview(), !features.isOverview(), false, features.isOverview(), features.showsSearch(), false, settings.showsScale(), settings.showsZoomButtons(), features.showsSpeed() && !features.isOverview(), !navView, !navView, true, !features.isGuidanceActive(), true, features.showsAlerts() && !features.isRerouting(), false, false, false, false);
        break;
      case ROUTING:
        // The compass needs both the setting and features.allowsCompass(); the 17th, 18th and 19th
        // flags all follow showsRouteOptions().
        options = new ModeOptions(true, false, true, settings.showsCompass() && features.allowsCompass(), false, true, features.showsSearch(), settings.showsTraffic(), settings.showsScale(), false, false, false, false, false, true, false, features.showsRouteOptions(), features.showsRouteOptions(), features.showsRouteOptions(), false, false);
        break;
      // A mode not listed goes to Unreachable.fail(); the null return is reached only if that call
      // returns.
      default:
        Unreachable.fail();
        return null;
    }

    return options;
  }
}
