package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import java.util.Map;

/**
 * Maps each ColorRole to a pair of colour resources, one for the dark theme and one for the light
 * theme.
 */
public final class ColorSchemeMapping {
    public static final int DEFAULT_ALPHA = 8;
    public static final ColorSchemeMapping INSTANCE = new ColorSchemeMapping();
    public static final Map<ColorRole, ThemeColorPair> colorMap;

    static {
        // ThemeColorPair takes the dark resource first and the light one second, and getColor
        // depends on that order. Most roles pair resources with matching names, but two do not.
        // Background uses lightSurface for light, so it shares its light colour with Surface.
        // Outline uses lightOnSurfaceVariant for light, so it shares its light colour with
        // OnSurfaceVariant. Changing either of those light resources changes both roles. Every
        // role passed to getColor needs an entry here, because getColor reads the pair returned by
        // getColors directly.
        colorMap = EmptyMaps.mapOf(
                PairUtils.pair(ColorRole.Background, new ThemeColorPair(ColorRes.darkBackground, ColorRes.lightSurface)),
                PairUtils.pair(ColorRole.Disable, new ThemeColorPair(ColorRes.darkDisable, ColorRes.lightDisable)),
                PairUtils.pair(ColorRole.Error, new ThemeColorPair(ColorRes.darkError, ColorRes.lightError)),
                PairUtils.pair(ColorRole.ErrorContainer, new ThemeColorPair(ColorRes.darkErrorContainer, ColorRes.lightErrorContainer)),
                PairUtils.pair(ColorRole.ErrorContainer02, new ThemeColorPair(ColorRes.darkErrorContainer02, ColorRes.lightErrorContainer02)),
                PairUtils.pair(ColorRole.ErrorContainer05, new ThemeColorPair(ColorRes.darkErrorContainer05, ColorRes.lightErrorContainer05)),
                PairUtils.pair(ColorRole.Green, new ThemeColorPair(ColorRes.darkGreen, ColorRes.lightGreen)),
                PairUtils.pair(ColorRole.Green1, new ThemeColorPair(ColorRes.darkGreen1, ColorRes.lightGreen1)),
                PairUtils.pair(ColorRole.Green2, new ThemeColorPair(ColorRes.darkGreen2, ColorRes.lightGreen2)),
                PairUtils.pair(ColorRole.GreenContainer, new ThemeColorPair(ColorRes.darkGreenContainer, ColorRes.lightGreenContainer)),
                PairUtils.pair(ColorRole.GreenContainer02, new ThemeColorPair(ColorRes.darkGreenContainer02, ColorRes.lightGreenContainer02)),
                PairUtils.pair(ColorRole.GreenContainer05, new ThemeColorPair(ColorRes.darkGreenContainer05, ColorRes.lightGreenContainer05)),
                PairUtils.pair(ColorRole.InversePrimary, new ThemeColorPair(ColorRes.darkInversePrimary, ColorRes.lightInversePrimary)),
                PairUtils.pair(ColorRole.InverseSurface, new ThemeColorPair(ColorRes.darkInverseSurface, ColorRes.lightInverseSurface)),
                PairUtils.pair(ColorRole.OnBackground, new ThemeColorPair(ColorRes.darkOnBackground, ColorRes.lightOnBackground)),
                PairUtils.pair(ColorRole.OnError, new ThemeColorPair(ColorRes.darkOnError, ColorRes.lightOnError)),
                PairUtils.pair(ColorRole.OnErrorContainer, new ThemeColorPair(ColorRes.darkOnErrorContainer, ColorRes.lightOnErrorContainer)),
                PairUtils.pair(ColorRole.OnGreen, new ThemeColorPair(ColorRes.darkOnGreen, ColorRes.lightOnGreen)),
                PairUtils.pair(ColorRole.OnGreenContainer, new ThemeColorPair(ColorRes.darkOnGreenContainer, ColorRes.lightOnGreenContainer)),
                PairUtils.pair(ColorRole.OnInverseSurface, new ThemeColorPair(ColorRes.darkOnInverseSurface, ColorRes.lightOnInverseSurface)),
                PairUtils.pair(ColorRole.OnOrange, new ThemeColorPair(ColorRes.darkOnOrange, ColorRes.lightOnOrange)),
                PairUtils.pair(ColorRole.OnOrangeContainer, new ThemeColorPair(ColorRes.darkOnOrangeContainer, ColorRes.lightOnOrangeContainer)),
                PairUtils.pair(ColorRole.OnPrimary, new ThemeColorPair(ColorRes.darkOnPrimary, ColorRes.lightOnPrimary)),
                PairUtils.pair(ColorRole.OnPrimaryContainer, new ThemeColorPair(ColorRes.darkOnPrimaryContainer, ColorRes.lightOnPrimaryContainer)),
                PairUtils.pair(ColorRole.OnPurple, new ThemeColorPair(ColorRes.darkOnPurple, ColorRes.lightOnPurple)),
                PairUtils.pair(ColorRole.OnPurpleContainer, new ThemeColorPair(ColorRes.darkOnPurpleContainer, ColorRes.lightOnPurpleContainer)),
                PairUtils.pair(ColorRole.OnRed, new ThemeColorPair(ColorRes.darkOnRed, ColorRes.lightOnRed)),
                PairUtils.pair(ColorRole.OnRedContainer, new ThemeColorPair(ColorRes.darkOnRedContainer, ColorRes.lightOnRedContainer)),
                PairUtils.pair(ColorRole.OnSecondary, new ThemeColorPair(ColorRes.darkOnSecondary, ColorRes.lightOnSecondary)),
                PairUtils.pair(ColorRole.OnSecondaryContainer, new ThemeColorPair(ColorRes.darkOnSecondaryContainer, ColorRes.lightOnSecondaryContainer)),
                PairUtils.pair(ColorRole.OnSuccess, new ThemeColorPair(ColorRes.darkOnSuccess, ColorRes.lightOnSuccess)),
                PairUtils.pair(ColorRole.OnSuccessContainer, new ThemeColorPair(ColorRes.darkOnSuccessContainer, ColorRes.lightOnSuccessContainer)),
                PairUtils.pair(ColorRole.OnSurface, new ThemeColorPair(ColorRes.darkOnSurface, ColorRes.lightOnSurface)),
                PairUtils.pair(ColorRole.OnSurface1, new ThemeColorPair(ColorRes.darkOnSurface1, ColorRes.lightOnSurface1)),
                PairUtils.pair(ColorRole.OnSurface2, new ThemeColorPair(ColorRes.darkOnSurface2, ColorRes.lightOnSurface2)),
                PairUtils.pair(ColorRole.OnSurface3, new ThemeColorPair(ColorRes.darkOnSurface3, ColorRes.lightOnSurface3)),
                PairUtils.pair(ColorRole.OnSurfaceVariant, new ThemeColorPair(ColorRes.darkOnSurfaceVariant, ColorRes.lightOnSurfaceVariant)),
                PairUtils.pair(ColorRole.OnTertiary, new ThemeColorPair(ColorRes.darkOnTertiary, ColorRes.lightOnTertiary)),
                PairUtils.pair(ColorRole.OnTertiaryContainer, new ThemeColorPair(ColorRes.darkOnTertiaryContainer, ColorRes.lightOnTertiaryContainer)),
                PairUtils.pair(ColorRole.OnWarning, new ThemeColorPair(ColorRes.darkOnWarning, ColorRes.lightOnWarning)),
                PairUtils.pair(ColorRole.OnWarningContainer, new ThemeColorPair(ColorRes.darkOnWarningContainer, ColorRes.lightOnWarningContainer)),
                PairUtils.pair(ColorRole.Orange, new ThemeColorPair(ColorRes.darkOrange, ColorRes.lightOrange)),
                PairUtils.pair(ColorRole.Orange1, new ThemeColorPair(ColorRes.darkOrange1, ColorRes.lightOrange1)),
                PairUtils.pair(ColorRole.Orange2, new ThemeColorPair(ColorRes.darkOrange2, ColorRes.lightOrange2)),
                PairUtils.pair(ColorRole.OrangeContainer, new ThemeColorPair(ColorRes.darkOrangeContainer, ColorRes.lightOrangeContainer)),
                PairUtils.pair(ColorRole.OrangeContainer02, new ThemeColorPair(ColorRes.darkOrangeContainer02, ColorRes.lightOrangeContainer02)),
                PairUtils.pair(ColorRole.OrangeContainer05, new ThemeColorPair(ColorRes.darkOrangeContainer05, ColorRes.lightOrangeContainer05)),
                PairUtils.pair(ColorRole.Outline, new ThemeColorPair(ColorRes.darkOutline, ColorRes.lightOnSurfaceVariant)),
                PairUtils.pair(ColorRole.OutlineVariant, new ThemeColorPair(ColorRes.darkOutlineVariant, ColorRes.lightOutlineVariant)),
                PairUtils.pair(ColorRole.Primary, new ThemeColorPair(ColorRes.darkPrimary, ColorRes.lightPrimary)),
                PairUtils.pair(ColorRole.PrimaryContainer, new ThemeColorPair(ColorRes.darkPrimaryContainer, ColorRes.lightPrimaryContainer)),
                PairUtils.pair(ColorRole.PrimaryContainer02, new ThemeColorPair(ColorRes.darkPrimaryContainer02, ColorRes.lightPrimaryContainer02)),
                PairUtils.pair(ColorRole.PrimaryContainer05, new ThemeColorPair(ColorRes.darkPrimaryContainer05, ColorRes.lightPrimaryContainer05)),
                PairUtils.pair(ColorRole.Purple1, new ThemeColorPair(ColorRes.darkPurple1, ColorRes.lightPurple1)),
                PairUtils.pair(ColorRole.Purple2, new ThemeColorPair(ColorRes.darkPurple2, ColorRes.lightPurple2)),
                PairUtils.pair(ColorRole.PurpleContainer, new ThemeColorPair(ColorRes.darkPurpleContainer, ColorRes.lightPurpleContainer)),
                PairUtils.pair(ColorRole.PurpleContainer02, new ThemeColorPair(ColorRes.darkPurpleContainer02, ColorRes.lightPurpleContainer02)),
                PairUtils.pair(ColorRole.PurpleContainer05, new ThemeColorPair(ColorRes.darkPurpleContainer05, ColorRes.lightPurpleContainer05)),
                PairUtils.pair(ColorRole.Red, new ThemeColorPair(ColorRes.darkRed, ColorRes.lightRed)),
                PairUtils.pair(ColorRole.Red1, new ThemeColorPair(ColorRes.darkRed1, ColorRes.lightRed1)),
                PairUtils.pair(ColorRole.Red2, new ThemeColorPair(ColorRes.darkRed2, ColorRes.lightRed2)),
                PairUtils.pair(ColorRole.RedContainer, new ThemeColorPair(ColorRes.darkRedContainer, ColorRes.lightRedContainer)),
                PairUtils.pair(ColorRole.RedContainer02, new ThemeColorPair(ColorRes.darkRedContainer02, ColorRes.lightRedContainer02)),
                PairUtils.pair(ColorRole.RedContainer05, new ThemeColorPair(ColorRes.darkRedContainer05, ColorRes.lightRedContainer05)),
                PairUtils.pair(ColorRole.Scrim, new ThemeColorPair(ColorRes.darkScrim, ColorRes.lightScrim)),
                PairUtils.pair(ColorRole.Secondary, new ThemeColorPair(ColorRes.darkSecondary, ColorRes.lightSecondary)),
                PairUtils.pair(ColorRole.SecondaryContainer, new ThemeColorPair(ColorRes.darkSecondaryContainer, ColorRes.lightSecondaryContainer)),
                PairUtils.pair(ColorRole.SecondaryContainer02, new ThemeColorPair(ColorRes.darkSecondaryContainer02, ColorRes.lightSecondaryContainer02)),
                PairUtils.pair(ColorRole.SecondaryContainer05, new ThemeColorPair(ColorRes.darkSecondaryContainer05, ColorRes.lightSecondaryContainer05)),
                PairUtils.pair(ColorRole.Shadow, new ThemeColorPair(ColorRes.darkShadow, ColorRes.lightShadow)),
                PairUtils.pair(ColorRole.Success, new ThemeColorPair(ColorRes.darkSuccess, ColorRes.lightSuccess)),
                PairUtils.pair(ColorRole.Success05, new ThemeColorPair(ColorRes.darkSuccess05, ColorRes.lightSuccess05)),
                PairUtils.pair(ColorRole.SuccessContainer, new ThemeColorPair(ColorRes.darkSuccessContainer, ColorRes.lightSuccessContainer)),
                PairUtils.pair(ColorRole.SuccessContainer02, new ThemeColorPair(ColorRes.darkSuccessContainer02, ColorRes.lightSuccessContainer02)),
                PairUtils.pair(ColorRole.SuccessContainer05, new ThemeColorPair(ColorRes.darkSuccessContainer05, ColorRes.lightSuccessContainer05)),
                PairUtils.pair(ColorRole.Surface, new ThemeColorPair(ColorRes.darkSurface, ColorRes.lightSurface)),
                PairUtils.pair(ColorRole.Surface1, new ThemeColorPair(ColorRes.darkSurface1, ColorRes.lightSurface1)),
                PairUtils.pair(ColorRole.Surface2, new ThemeColorPair(ColorRes.darkSurface2, ColorRes.lightSurface2)),
                PairUtils.pair(ColorRole.Surface3, new ThemeColorPair(ColorRes.darkSurface3, ColorRes.lightSurface3)),
                PairUtils.pair(ColorRole.Surface4, new ThemeColorPair(ColorRes.darkSurface4, ColorRes.lightSurface4)),
                PairUtils.pair(ColorRole.Surface5, new ThemeColorPair(ColorRes.darkSurface5, ColorRes.lightSurface5)),
                PairUtils.pair(ColorRole.SurfaceVariant, new ThemeColorPair(ColorRes.darkSurfaceVariant, ColorRes.lightSurfaceVariant)),
                PairUtils.pair(ColorRole.TertiaryContainer, new ThemeColorPair(ColorRes.darkTertiaryContainer, ColorRes.lightTertiaryContainer)),
                PairUtils.pair(ColorRole.TertiaryContainer02, new ThemeColorPair(ColorRes.darkTertiaryContainer02, ColorRes.lightTertiaryContainer02)),
                PairUtils.pair(ColorRole.TertiaryContainer05, new ThemeColorPair(ColorRes.darkTertiaryContainer05, ColorRes.lightTertiaryContainer05)),
                PairUtils.pair(ColorRole.Warning, new ThemeColorPair(ColorRes.darkWarning, ColorRes.lightWarning)),
                PairUtils.pair(ColorRole.WarningContainer, new ThemeColorPair(ColorRes.darkWarningContainer, ColorRes.lightWarningContainer)),
                PairUtils.pair(ColorRole.WarningContainer02, new ThemeColorPair(ColorRes.darkWarningContainer02, ColorRes.lightWarningContainer02)),
                PairUtils.pair(ColorRole.WarningContainer05, new ThemeColorPair(ColorRes.darkWarningContainer05, ColorRes.lightWarningContainer05)));
    }

    /**
     * Looks up the dark/light pair registered for the role in colorMap.
     */
    public final ThemeColorPair getColors(ColorRole colorRole) {
        return (ThemeColorPair) EmptyMaps.get(colorMap, colorRole);
    }

    /**
     * Dark mode picks the dark resource; any other state picks the light one.
     */
    public final int getColor(ColorRole colorRole, AppTheme configModel) {
        ThemeColorPair colors = getColors(colorRole);
        return configModel.isDark() ? colors.getDark() : colors.getLight();
    }
}
