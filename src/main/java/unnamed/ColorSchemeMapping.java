/*
 * Resolves a semantic color role to a color resource for the current theme. A static table, built
 * once when the class loads, pairs each role with a dark-prefixed resource and a light-prefixed
 * one. getColors fetches a role's pair, and getColor picks the dark or light side from the theme's
 * isDark flag. Both methods go through the same table, so a role absent from it fails the same way
 * in either, by throwing rather than by falling back to some default color.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Holds no state of its own apart from the static table. Callers use the shared INSTANCE, but the
 * class declares no constructor, so the compiler's default one is public; any extra instance would
 * read the same colorMap and give identical results.
 */
public final class ColorSchemeMapping {
    public static final int DEFAULT_ALPHA = 8;
    /**
     * Assigned before the static block fills colorMap, because static initializers run in textual
     * order. That is harmless because the constructor reads nothing. getColors and getColor are
     * instance methods, so Java callers reach them as ColorSchemeMapping.INSTANCE.getColor(...).
     */
    public static final ColorSchemeMapping INSTANCE = new ColorSchemeMapping();
    /**
     * Keyed by ColorRole, with one ThemeColorPair per role. The field is public, static and final,
     * so the reference cannot be reassigned, and code outside this class can read the whole table,
     * for example to iterate every role. Kotlin's mapOf over several pairs builds an
     * insertion-ordered map, so iteration follows the listing order below.
     */
    public static final Map<ColorRole, ThemeColorPair> colorMap;

    static {
        // Every entry passes the dark-prefixed resource as the first ThemeColorPair argument and
        // the light-prefixed one as the second. getColor depends on the pair reporting them back
        // as dark and light. Most roles pair resources of their own name, but two borrow another
        // role's light resource: Background uses lightSurface, and Outline uses
        // lightOnSurfaceVariant. In a light theme Background therefore resolves like Surface, and
        // Outline like OnSurfaceVariant. In a dark theme they stay distinct, darkBackground
        // against darkSurface and darkOutline against darkOnSurfaceVariant. If a role were listed
        // twice, mapOf would keep the later pair.
        colorMap = MapsKt.mapOf(
                TuplesKt.to(ColorRole.Background, new ThemeColorPair(ColorRes.darkBackground, ColorRes.lightSurface)),
                TuplesKt.to(ColorRole.Disable, new ThemeColorPair(ColorRes.darkDisable, ColorRes.lightDisable)),
                TuplesKt.to(ColorRole.Error, new ThemeColorPair(ColorRes.darkError, ColorRes.lightError)),
                TuplesKt.to(ColorRole.ErrorContainer, new ThemeColorPair(ColorRes.darkErrorContainer, ColorRes.lightErrorContainer)),
                TuplesKt.to(ColorRole.ErrorContainer02, new ThemeColorPair(ColorRes.darkErrorContainer02, ColorRes.lightErrorContainer02)),
                TuplesKt.to(ColorRole.ErrorContainer05, new ThemeColorPair(ColorRes.darkErrorContainer05, ColorRes.lightErrorContainer05)),
                TuplesKt.to(ColorRole.Green, new ThemeColorPair(ColorRes.darkGreen, ColorRes.lightGreen)),
                TuplesKt.to(ColorRole.Green1, new ThemeColorPair(ColorRes.darkGreen1, ColorRes.lightGreen1)),
                TuplesKt.to(ColorRole.Green2, new ThemeColorPair(ColorRes.darkGreen2, ColorRes.lightGreen2)),
                TuplesKt.to(ColorRole.GreenContainer, new ThemeColorPair(ColorRes.darkGreenContainer, ColorRes.lightGreenContainer)),
                TuplesKt.to(ColorRole.GreenContainer02, new ThemeColorPair(ColorRes.darkGreenContainer02, ColorRes.lightGreenContainer02)),
                TuplesKt.to(ColorRole.GreenContainer05, new ThemeColorPair(ColorRes.darkGreenContainer05, ColorRes.lightGreenContainer05)),
                TuplesKt.to(ColorRole.InversePrimary, new ThemeColorPair(ColorRes.darkInversePrimary, ColorRes.lightInversePrimary)),
                TuplesKt.to(ColorRole.InverseSurface, new ThemeColorPair(ColorRes.darkInverseSurface, ColorRes.lightInverseSurface)),
                TuplesKt.to(ColorRole.OnBackground, new ThemeColorPair(ColorRes.darkOnBackground, ColorRes.lightOnBackground)),
                TuplesKt.to(ColorRole.OnError, new ThemeColorPair(ColorRes.darkOnError, ColorRes.lightOnError)),
                TuplesKt.to(ColorRole.OnErrorContainer, new ThemeColorPair(ColorRes.darkOnErrorContainer, ColorRes.lightOnErrorContainer)),
                TuplesKt.to(ColorRole.OnGreen, new ThemeColorPair(ColorRes.darkOnGreen, ColorRes.lightOnGreen)),
                TuplesKt.to(ColorRole.OnGreenContainer, new ThemeColorPair(ColorRes.darkOnGreenContainer, ColorRes.lightOnGreenContainer)),
                TuplesKt.to(ColorRole.OnInverseSurface, new ThemeColorPair(ColorRes.darkOnInverseSurface, ColorRes.lightOnInverseSurface)),
                TuplesKt.to(ColorRole.OnOrange, new ThemeColorPair(ColorRes.darkOnOrange, ColorRes.lightOnOrange)),
                TuplesKt.to(ColorRole.OnOrangeContainer, new ThemeColorPair(ColorRes.darkOnOrangeContainer, ColorRes.lightOnOrangeContainer)),
                TuplesKt.to(ColorRole.OnPrimary, new ThemeColorPair(ColorRes.darkOnPrimary, ColorRes.lightOnPrimary)),
                TuplesKt.to(ColorRole.OnPrimaryContainer, new ThemeColorPair(ColorRes.darkOnPrimaryContainer, ColorRes.lightOnPrimaryContainer)),
                TuplesKt.to(ColorRole.OnPurple, new ThemeColorPair(ColorRes.darkOnPurple, ColorRes.lightOnPurple)),
                TuplesKt.to(ColorRole.OnPurpleContainer, new ThemeColorPair(ColorRes.darkOnPurpleContainer, ColorRes.lightOnPurpleContainer)),
                TuplesKt.to(ColorRole.OnRed, new ThemeColorPair(ColorRes.darkOnRed, ColorRes.lightOnRed)),
                TuplesKt.to(ColorRole.OnRedContainer, new ThemeColorPair(ColorRes.darkOnRedContainer, ColorRes.lightOnRedContainer)),
                TuplesKt.to(ColorRole.OnSecondary, new ThemeColorPair(ColorRes.darkOnSecondary, ColorRes.lightOnSecondary)),
                TuplesKt.to(ColorRole.OnSecondaryContainer, new ThemeColorPair(ColorRes.darkOnSecondaryContainer, ColorRes.lightOnSecondaryContainer)),
                TuplesKt.to(ColorRole.OnSuccess, new ThemeColorPair(ColorRes.darkOnSuccess, ColorRes.lightOnSuccess)),
                TuplesKt.to(ColorRole.OnSuccessContainer, new ThemeColorPair(ColorRes.darkOnSuccessContainer, ColorRes.lightOnSuccessContainer)),
                TuplesKt.to(ColorRole.OnSurface, new ThemeColorPair(ColorRes.darkOnSurface, ColorRes.lightOnSurface)),
                TuplesKt.to(ColorRole.OnSurface1, new ThemeColorPair(ColorRes.darkOnSurface1, ColorRes.lightOnSurface1)),
                TuplesKt.to(ColorRole.OnSurface2, new ThemeColorPair(ColorRes.darkOnSurface2, ColorRes.lightOnSurface2)),
                TuplesKt.to(ColorRole.OnSurface3, new ThemeColorPair(ColorRes.darkOnSurface3, ColorRes.lightOnSurface3)),
                TuplesKt.to(ColorRole.OnSurfaceVariant, new ThemeColorPair(ColorRes.darkOnSurfaceVariant, ColorRes.lightOnSurfaceVariant)),
                TuplesKt.to(ColorRole.OnTertiary, new ThemeColorPair(ColorRes.darkOnTertiary, ColorRes.lightOnTertiary)),
                TuplesKt.to(ColorRole.OnTertiaryContainer, new ThemeColorPair(ColorRes.darkOnTertiaryContainer, ColorRes.lightOnTertiaryContainer)),
                TuplesKt.to(ColorRole.OnWarning, new ThemeColorPair(ColorRes.darkOnWarning, ColorRes.lightOnWarning)),
                TuplesKt.to(ColorRole.OnWarningContainer, new ThemeColorPair(ColorRes.darkOnWarningContainer, ColorRes.lightOnWarningContainer)),
                TuplesKt.to(ColorRole.Orange, new ThemeColorPair(ColorRes.darkOrange, ColorRes.lightOrange)),
                TuplesKt.to(ColorRole.Orange1, new ThemeColorPair(ColorRes.darkOrange1, ColorRes.lightOrange1)),
                TuplesKt.to(ColorRole.Orange2, new ThemeColorPair(ColorRes.darkOrange2, ColorRes.lightOrange2)),
                TuplesKt.to(ColorRole.OrangeContainer, new ThemeColorPair(ColorRes.darkOrangeContainer, ColorRes.lightOrangeContainer)),
                TuplesKt.to(ColorRole.OrangeContainer02, new ThemeColorPair(ColorRes.darkOrangeContainer02, ColorRes.lightOrangeContainer02)),
                TuplesKt.to(ColorRole.OrangeContainer05, new ThemeColorPair(ColorRes.darkOrangeContainer05, ColorRes.lightOrangeContainer05)),
                TuplesKt.to(ColorRole.Outline, new ThemeColorPair(ColorRes.darkOutline, ColorRes.lightOnSurfaceVariant)),
                TuplesKt.to(ColorRole.OutlineVariant, new ThemeColorPair(ColorRes.darkOutlineVariant, ColorRes.lightOutlineVariant)),
                TuplesKt.to(ColorRole.Primary, new ThemeColorPair(ColorRes.darkPrimary, ColorRes.lightPrimary)),
                TuplesKt.to(ColorRole.PrimaryContainer, new ThemeColorPair(ColorRes.darkPrimaryContainer, ColorRes.lightPrimaryContainer)),
                TuplesKt.to(ColorRole.PrimaryContainer02, new ThemeColorPair(ColorRes.darkPrimaryContainer02, ColorRes.lightPrimaryContainer02)),
                TuplesKt.to(ColorRole.PrimaryContainer05, new ThemeColorPair(ColorRes.darkPrimaryContainer05, ColorRes.lightPrimaryContainer05)),
                TuplesKt.to(ColorRole.Purple1, new ThemeColorPair(ColorRes.darkPurple1, ColorRes.lightPurple1)),
                TuplesKt.to(ColorRole.Purple2, new ThemeColorPair(ColorRes.darkPurple2, ColorRes.lightPurple2)),
                TuplesKt.to(ColorRole.PurpleContainer, new ThemeColorPair(ColorRes.darkPurpleContainer, ColorRes.lightPurpleContainer)),
                TuplesKt.to(ColorRole.PurpleContainer02, new ThemeColorPair(ColorRes.darkPurpleContainer02, ColorRes.lightPurpleContainer02)),
                TuplesKt.to(ColorRole.PurpleContainer05, new ThemeColorPair(ColorRes.darkPurpleContainer05, ColorRes.lightPurpleContainer05)),
                TuplesKt.to(ColorRole.Red, new ThemeColorPair(ColorRes.darkRed, ColorRes.lightRed)),
                TuplesKt.to(ColorRole.Red1, new ThemeColorPair(ColorRes.darkRed1, ColorRes.lightRed1)),
                TuplesKt.to(ColorRole.Red2, new ThemeColorPair(ColorRes.darkRed2, ColorRes.lightRed2)),
                TuplesKt.to(ColorRole.RedContainer, new ThemeColorPair(ColorRes.darkRedContainer, ColorRes.lightRedContainer)),
                TuplesKt.to(ColorRole.RedContainer02, new ThemeColorPair(ColorRes.darkRedContainer02, ColorRes.lightRedContainer02)),
                TuplesKt.to(ColorRole.RedContainer05, new ThemeColorPair(ColorRes.darkRedContainer05, ColorRes.lightRedContainer05)),
                TuplesKt.to(ColorRole.Scrim, new ThemeColorPair(ColorRes.darkScrim, ColorRes.lightScrim)),
                TuplesKt.to(ColorRole.Secondary, new ThemeColorPair(ColorRes.darkSecondary, ColorRes.lightSecondary)),
                TuplesKt.to(ColorRole.SecondaryContainer, new ThemeColorPair(ColorRes.darkSecondaryContainer, ColorRes.lightSecondaryContainer)),
                TuplesKt.to(ColorRole.SecondaryContainer02, new ThemeColorPair(ColorRes.darkSecondaryContainer02, ColorRes.lightSecondaryContainer02)),
                TuplesKt.to(ColorRole.SecondaryContainer05, new ThemeColorPair(ColorRes.darkSecondaryContainer05, ColorRes.lightSecondaryContainer05)),
                TuplesKt.to(ColorRole.Shadow, new ThemeColorPair(ColorRes.darkShadow, ColorRes.lightShadow)),
                TuplesKt.to(ColorRole.Success, new ThemeColorPair(ColorRes.darkSuccess, ColorRes.lightSuccess)),
                TuplesKt.to(ColorRole.Success05, new ThemeColorPair(ColorRes.darkSuccess05, ColorRes.lightSuccess05)),
                TuplesKt.to(ColorRole.SuccessContainer, new ThemeColorPair(ColorRes.darkSuccessContainer, ColorRes.lightSuccessContainer)),
                TuplesKt.to(ColorRole.SuccessContainer02, new ThemeColorPair(ColorRes.darkSuccessContainer02, ColorRes.lightSuccessContainer02)),
                TuplesKt.to(ColorRole.SuccessContainer05, new ThemeColorPair(ColorRes.darkSuccessContainer05, ColorRes.lightSuccessContainer05)),
                TuplesKt.to(ColorRole.Surface, new ThemeColorPair(ColorRes.darkSurface, ColorRes.lightSurface)),
                TuplesKt.to(ColorRole.Surface1, new ThemeColorPair(ColorRes.darkSurface1, ColorRes.lightSurface1)),
                TuplesKt.to(ColorRole.Surface2, new ThemeColorPair(ColorRes.darkSurface2, ColorRes.lightSurface2)),
                TuplesKt.to(ColorRole.Surface3, new ThemeColorPair(ColorRes.darkSurface3, ColorRes.lightSurface3)),
                TuplesKt.to(ColorRole.Surface4, new ThemeColorPair(ColorRes.darkSurface4, ColorRes.lightSurface4)),
                TuplesKt.to(ColorRole.Surface5, new ThemeColorPair(ColorRes.darkSurface5, ColorRes.lightSurface5)),
                TuplesKt.to(ColorRole.SurfaceVariant, new ThemeColorPair(ColorRes.darkSurfaceVariant, ColorRes.lightSurfaceVariant)),
                TuplesKt.to(ColorRole.TertiaryContainer, new ThemeColorPair(ColorRes.darkTertiaryContainer, ColorRes.lightTertiaryContainer)),
                TuplesKt.to(ColorRole.TertiaryContainer02, new ThemeColorPair(ColorRes.darkTertiaryContainer02, ColorRes.lightTertiaryContainer02)),
                TuplesKt.to(ColorRole.TertiaryContainer05, new ThemeColorPair(ColorRes.darkTertiaryContainer05, ColorRes.lightTertiaryContainer05)),
                TuplesKt.to(ColorRole.Warning, new ThemeColorPair(ColorRes.darkWarning, ColorRes.lightWarning)),
                TuplesKt.to(ColorRole.WarningContainer, new ThemeColorPair(ColorRes.darkWarningContainer, ColorRes.lightWarningContainer)),
                TuplesKt.to(ColorRole.WarningContainer02, new ThemeColorPair(ColorRes.darkWarningContainer02, ColorRes.lightWarningContainer02)),
                TuplesKt.to(ColorRole.WarningContainer05, new ThemeColorPair(ColorRes.darkWarningContainer05, ColorRes.lightWarningContainer05)));
    }

    /**
     * Returns the dark and light pair for a role. MapsKt.getValue throws NoSuchElementException
     * when the key has no entry, so a role missing from the table, or a null role, surfaces as an
     * exception here. It never yields a null pair that would only fail later inside getColor.
     */
    public final ThemeColorPair getColors(ColorRole colorRole) {
        return (ThemeColorPair) MapsKt.getValue(colorMap, colorRole);
    }

    /**
     * Resolves a role for the given theme in one call. The lookup runs before the theme is
     * consulted, so an unknown role throws whichever theme is passed, and a null configModel fails
     * only after a successful lookup. For example, for Outline with isDark() false, the result is
     * the light side of a pair built from lightOnSurfaceVariant; with isDark() true, it is the
     * side built from darkOutline.
     */
    public final int getColor(ColorRole colorRole, AppTheme configModel) {
        // Going through getColors keeps both methods consistent: this method adds only the choice
        // of side, so any change to the lookup applies to both.
        ThemeColorPair colors = getColors(colorRole);
        // isDark is read on every call rather than cached, so a change in the theme object's state
        // affects the next call without touching the table. The returned int is whatever the
        // chosen side of the pair holds.
        return configModel.isDark() ? colors.getDark() : colors.getLight();
    }
}
