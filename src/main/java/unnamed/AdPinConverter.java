/*
 * Converts app-side map state and ad-pin settings into the types the ad-pin layer expects, and
 * back. toAdPinConfig combines the mode from toAppMode with padding fractions computed for the
 * current state and the screen metrics. appModeOf maps an AppMode ordinal back to AdPinSeenInfo.
 * toStringList flattens a Variant array into distinct, non-blank strings.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.rallevia.core.Variant;
import com.rallevia.layers.AdPinConfig;
import com.rallevia.layers.AppMode;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.zenvevex.belrotro.logger.Logger;

public final class AdPinConverter {
  /**
   * Navigation and driving both map to navigation mode, the map to map mode. Any other state is
   * reported, and the method returns null.
   */
  public static final AppMode toAppMode(MapState state) {
    if (state instanceof MapState.Navigation || state instanceof MapState.Driving) {
      return AppMode.NAVIGATION;
    }
    if (state instanceof MapState.Map) {
      return AppMode.MAP;
    }
    Logger.logException(new IllegalStateException("Unsupported AppStateAdPin type: ".concat(state.getClass().getSimpleName())));
    return null;
  }

  /**
   * The mode can be null for an unsupported state and is passed on unchanged; the last argument is
   * the fixed tag "promotion".
   */
  public static final AdPinConfig toAdPinConfig(SeenAdPinConfig config, DisplayMetrics metrics) {
    MapState appState = config.getAppState();
    AppMode appMode = toAppMode(config.getAppState());
    MapPadding mapPadding = MapPadding.Companion.create(appState, metrics);

    return new AdPinConfig(
            appMode,
            mapPadding.getLeftFraction(),
            mapPadding.getRightFraction(),
            mapPadding.getTopFraction(),
            mapPadding.getBottomFraction(),
            config.getCacheMaxAgeTimeInSecond(),
            config.getMinZoom(),
            config.getMaxZoom(),
            config.getMinDist(),
            config.getMaxDist(),
            config.getProcessTimeInMillis(),
            "promotion");
  }

  /**
   * Compares raw ordinals, so any ordinal other than MAP's or NAVIGATION's yields null.
   */
  public static final AdPinSeenInfo appModeOf(int ordinal) {
    if (ordinal == AppMode.MAP.ordinal()) {
      return AdPinSeenInfo.MAP;
    } else if (ordinal == AppMode.NAVIGATION.ordinal()) {
      return AdPinSeenInfo.NAVIGATION;
    } else {
      return null;
    }
  }

  public static final List<String> toStringList(Variant variant) {
    // A LinkedHashSet drops duplicates and keeps first-seen order, so ["a", " ", "b", "a"] becomes
    // ["a", "b"].
    Set uniqueBanners = new LinkedHashSet();
    int arraySize = variant.getArraySize();

    for (int i = 0; i < arraySize; ++i) {
      String value = variant.getArrayElement(i).getString();
      if (!StringsKt.isBlank(value)) {
        uniqueBanners.add(value);
      }
    }

    return CollectionsKt.toList(uniqueBanners);
  }
}
