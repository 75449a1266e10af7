/*
 * Composes one chip. ChipItem works out the colors, the compact layout, the title and an optional
 * icon slot, then hands them to ChipKt.Chip. The icon slot runs chipItemIconContent, which calls
 * ChipIconImage. ChipIconImage lays out UrlImage for the chip's URL inside a box built from the
 * icon size, and uses fallbackIconContent as UrlImage's fallback. ChipItem and the icon content
 * share a kzc flag, remembered and keyed on the icon URL. The onError callback given to UrlImage
 * sets that flag to true, and getHasVisibleContent then drops the icon when there is no fallback
 * resource. Both composables register a restart lambda through the scope's a method.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ChipItemKt {
    /**
     * Icon size used by IconOnly chips, built from 20 through pt5.m. Chips of other styles use
     * ChipDefaults' icon size.
     */
    public static final float ChipIconSize = pt5.m(20.0F);

    /**
     * Fallback content lambda that ChipIconImage passes to UrlImage. When fallbackRes is set it
     * draws that resource through b99.c with the given modifier and tint. Otherwise it emits only
     * an empty U/O pair with a different key.
     */
    public static Unit fallbackIconContent(Integer fallbackRes, long tint, erc modifier, Composer composer, int changed) {
        // If the caller left the modifier's change bits (mask 6) unset, they are filled from
        // T(modifier): 4 when it returns true, 2 otherwise.
        if ((changed & 6) == 0) {
            changed = (composer.T(modifier) ? 4 : 2) | changed;
        }
        // Masked with 0x13, a value of 18 (bits 0x10 and 0x2 set, bit 0 clear) makes n's first
        // argument false. When n returns false the body is skipped and only K() runs.
        if (composer.n((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(893770379, changed, -1,
                        "com.example.maps.searchModule.ui.chips.ChipIconImage.<anonymous> (ChipItem.kt:100)");
            }
            if (fallbackRes != null) {
                composer.U(1811159072);
                // The modifier's change bits are shifted left by 6 into the 0x380 slot of b99.c's
                // third argument, then combined with a.g_3 and 0x30.
                b99.c(ise.c(fallbackRes, composer, 0), null, modifier, tint, composer,
                        androidx.compose.ui.graphics.painter.a.g_3 | 0x30 | changed << 6 & 0x380, 0);
                composer.O();
            } else {
                composer.U(1811344855);
                composer.O();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ChipItem. It reruns ChipItem with the caller's original flags, with bit 0
     * added through updateChangedFlags. The force argument is not read.
     */
    public static Unit chipItemRecompose(ChipModel model, ChipPlacement placement, Function0 onClick, erc modifier,
            ChipColors colors, int changedFlags, int defaultFlags, Composer composer, int force) {
        ChipItem(model, placement, onClick, modifier, colors, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * Body of the icon-slot lambda built in ChipItem. It picks the tint and turns the shared
     * loadFailed flag into the error callback that ChipIconImage hands to UrlImage.
     */
    public static Unit chipItemIconContent(ChipModel model, float iconSize, boolean iconOnly, ChipColors colors,
            kzc loadFailed, Composer composer, int changed) {
        // When changed & 3 equals 2, n gets false as its first argument; if n returns false, only
        // K() runs.
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-316448544, changed, -1,
                        "com.example.maps.searchModule.ui.chips.ChipItem.<anonymous> (ChipItem.kt:75)");
            }
            ChipIcon icon = model.getIcon();
            // Icon-only chips keep the image's own colors.
            long tint = iconOnly ? z13.b.e() : colors.getIconColor();
            // The callback is rebuilt only when T(loadFailed) is true or the slot still holds
            // Composer.Companion.getEmpty(). Otherwise the cached instance is passed on, so ChipIconImage's
            // D(onError) check sees the same object.
            boolean stateChanged = composer.T(loadFailed);
            Object onError = composer.B();
            if (stateChanged || onError == Composer.Companion.getEmpty()) {
                onError = (Function0<Unit>) () -> markLoadFailed(loadFailed);
                composer.r(onError);
            }
            // Passing 0 as flags makes every (changedFlags & mask) == 0 test in ChipIconImage
            // true, so it computes the change bits of all four parameters itself.
            ChipIconImage(icon, iconSize, tint, (Function0) onError, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ChipIconImage. It reruns it with the original flags plus bit 0, and
     * ignores force.
     */
    public static Unit chipIconImageRecompose(ChipIcon icon, float size, long tint, Function0 onError, int changedFlags,
            Composer composer, int force) {
        ChipIconImage(icon, size, tint, onError, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the remote icon. The change bits for icon, size, tint and onError go into masks 0x6,
     * 0x30, 0x180 and 0xc00. In each pair the higher bit means the T, b, d or D check returned
     * true.
     */
    public static final void ChipIconImage(ChipIcon icon, float size, long tint, Function0<Unit> onError, Composer composer,
            int changedFlags) {
        int dirty = changedFlags;
        Composer restartComposer = composer.g(-893444872);
        if ((changedFlags & 6) == 0) {
            dirty = (restartComposer.T(icon) ? 4 : 2) | changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= restartComposer.b(size) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= restartComposer.d(tint) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= restartComposer.D(onError) ? 2048 : 1024;
        }
        // When all four parameters carry their lower bit (2, 16, 128, 1024) and bit 0 is clear,
        // dirty & 0x493 is 1170 and n's first argument is false. If only the tint changed, 256
        // replaces 128, the masked value becomes 1298 and the argument is true.
        if (restartComposer.n((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-893444872, dirty, -1,
                        "com.example.maps.searchModule.ui.chips.ChipIconImage (ChipItem.kt:97)");
            }
            Integer fallbackRes = icon.getFallbackRes();
            // Key 893770379 is the same key that fallbackIconContent traces with. The lambda
            // captures fallbackRes and tint from this call.
            ui3 fallback = ComposableLambdaKt.rememberComposableLambda(893770379, true,
                    (Function3<erc, Composer, Integer, Unit>) (fallbackModifier, fallbackComposer, fallbackChanged) ->
                            fallbackIconContent(fallbackRes, tint, fallbackModifier, fallbackComposer, fallbackChanged),
                    restartComposer, 54);
            erc.a modifierCompanion = erc.a_4;
            erc boxModifier = androidx.compose.foundation.layout.b.n(modifierCompanion, size);
            gac measurePolicy = gw1.h(vs.a_4.o(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
            mp3 localMap = restartComposer.p();
            erc materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            // invalidApplier is called when j() returns null, before any node is opened.
            if (!Objects.nonNull(restartComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            // The calls must stay in this order: H, then E(nodeFactory) when e() is true or q()
            // otherwise, then the bpm setters, then UrlImage, and finally u().
            restartComposer.H();
            if (restartComposer.e()) {
                restartComposer.E(nodeFactory);
            } else {
                restartComposer.q();
            }
            Composer updater = bpm.b(restartComposer);
            // bpm.e writes the measure policy, the local map, the composite key hash and the
            // materialized modifier through the companion's setters. bpm.d runs with
            // nodeCompanion.j() before the modifier is set.
            bpm.e(updater, measurePolicy, nodeCompanion.m());
            bpm.e(updater, localMap, nodeCompanion.o());
            bpm.e(updater, compositeKeyHash, nodeCompanion.l());
            bpm.d(updater, nodeCompanion.j());
            bpm.e(updater, materializedModifier, nodeCompanion.n());
            mw1 boxScope = mw1.a;
            String url = icon.getUrl();
            erc imageModifier = androidx.compose.foundation.layout.b.n(modifierCompanion, size);
            z13 tintColor = z13.g(tint);
            // UrlImage gets null instead of a tint when the tint equals z13.b.e(), the value
            // chipItemIconContent picks for icon-only chips.
            UrlImageKt.UrlImage(url, null, imageModifier, !z13.m(tintColor.u(), z13.b.e()) ? tintColor : null, null,
                    (Function3) fallback, onError, null, restartComposer, dirty << 9 & 0x380000 | 0x30030, 144);
            restartComposer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.K();
        }
        // The restart lambda is registered whether or not the body ran. It keeps the original
        // changedFlags, not dirty.
        bni scope = restartComposer.k();
        if (scope != null) {
            scope.a((nextComposer, force) -> chipIconImageRecompose(icon, size, tint, onError, changedFlags,
                    nextComposer, force));
        }
    }

    /**
     * Resolves the defaults for modifier and colors, decides the compact layout and the icon slot,
     * and calls ChipKt.Chip. In defaultFlags, bit 8 marks the modifier as defaulted and bit 0x10
     * marks the colors as defaulted.
     */
    public static final void ChipItem(
            ChipModel model,
            ChipPlacement placement,
            Function0<Unit> onClick,
            erc modifier,
            ChipColors colors,
            Composer composer,
            int changedFlags,
            int defaultFlags) {
        int dirty = changedFlags;
        Composer restartComposer = composer.g(1450917232);
        if ((changedFlags & 6) == 0) {
            // With bit 8 of changedFlags set the model is compared with D; otherwise it is
            // compared with T.
            dirty = (((changedFlags & 8) == 0 ? restartComposer.T(model) : restartComposer.D(model)) ? 4 : 2)
                    | changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            // placement is compared by its ordinal through c, so only the enum constant matters.
            dirty |= restartComposer.c(placement.ordinal()) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= restartComposer.D(onClick) ? 256 : 128;
        }
        int modifierDefault = defaultFlags & 8;
        erc chipModifier;
        // A defaulted modifier sets both 0xc00 bits without being checked.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            chipModifier = modifier;
        } else if ((changedFlags & 0xc00) == 0) {
            chipModifier = modifier;
            dirty |= restartComposer.T(modifier) ? 2048 : 1024;
        } else {
            chipModifier = modifier;
        }
        ChipColors chipColors;
        if ((changedFlags & 0x6000) == 0) {
            int colorsFlag;
            if ((defaultFlags & 0x10) == 0) {
                chipColors = colors;
                if (restartComposer.T(colors)) {
                    colorsFlag = 16384;
                } else {
                    colorsFlag = 8192;
                }
            } else {
                // Defaulted colors are recorded as 8192 without being compared, because the real
                // value is computed later from placement.
                chipColors = colors;
                colorsFlag = 8192;
            }
            dirty |= colorsFlag;
        } else {
            chipColors = colors;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192: every parameter on its lower bit and bit 0 clear.
        if (restartComposer.n((dirty & 0x2493) != 9362, dirty & 1)) {
            restartComposer.F();
            // When bit 0 of changedFlags is set and N() is false, the defaults are not recomputed.
            // K() runs instead, and the colors bits are cleared if colors were defaulted. In every
            // other case the defaults are filled in below.
            if ((changedFlags & 1) != 0 && !restartComposer.N()) {
                restartComposer.K();
                dirty = (defaultFlags & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    chipModifier = erc.a_4;
                }
                if ((defaultFlags & 0x10) != 0) {
                    // placement's bits (0x70) shifted right by 3 land in the 0xe slot, which is
                    // resolveChipColors' first parameter.
                    chipColors = resolveChipColors(placement, restartComposer, dirty >> 3 & 0xe);
                    dirty &= ~0xe000;
                }
            }
            restartComposer.v();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1450917232, dirty, -1, "com.example.maps.searchModule.ui.chips.ChipItem (ChipItem.kt:63)");
            }
            boolean iconOnly = model.getStyle() == ChipStyle.IconOnly;
            // Search and AllChipsPage placements are compact. They get zero horizontal padding and
            // pass true to getSpacing.
            boolean compact = placement == ChipPlacement.Search || placement == ChipPlacement.AllChipsPage;
            float iconSize = iconOnly ? ChipIconSize : ChipDefaults.INSTANCE.getIconSize();
            // Load-failure flag of the remote icon, reset whenever the icon URL changes.
            boolean urlChanged = restartComposer.T(model.getIcon().getUrl());
            Object remembered = restartComposer.B();
            if (urlChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = c5k.i(Boolean.FALSE, null, 2, null);
                restartComposer.r(remembered);
            }
            kzc loadFailed = (kzc) remembered;
            erc modifierTestTag = androidx.compose.ui.platform.e.a(chipModifier, "chip_item");
            String title;
            // Icon-only chips get a null title, so getChipTitleText is never called for them.
            if (iconOnly) {
                restartComposer.U(-274991283);
                restartComposer.O();
                title = null;
            } else {
                restartComposer.U(-1532890999);
                title = getChipTitleText(model.getTitle(), restartComposer, 0);
                restartComposer.O();
            }
            ui3 iconContent;
            // The icon slot is null when there is no fallback resource and no non-blank,
            // non-failed URL. Once loadFailed becomes true for an icon that has only a URL, the
            // next pass leaves the slot out.
            if (getHasVisibleContent(model.getIcon(), isLoadFailed(loadFailed))) {
                restartComposer.U(-274879992);
                // chipColors is assigned on several paths, so it is not effectively final and the
                // lambda needs this copy.
                ChipColors iconColors = chipColors;
                iconContent = ComposableLambdaKt.rememberComposableLambda(-316448544, true,
                        (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) ->
                                chipItemIconContent(model, iconSize, iconOnly, iconColors, loadFailed, innerComposer,
                                        innerChanged),
                        restartComposer, 54);
                restartComposer.O();
            } else {
                restartComposer.U(-274586794);
                restartComposer.O();
                iconContent = null;
            }
            ChipKt.Chip(onClick, modifierTestTag, title, (Function2) iconContent, chipColors,
                    compact ? pt5.m(0.0F) : ChipDefaults.INSTANCE.getHorizontalPadding(),
                    ChipDefaults.INSTANCE.getSpacing(compact), restartComposer, dirty >> 6 & 0xe | 0xe000 & dirty, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.K();
        }
        bni scope = restartComposer.k();
        if (scope != null) {
            // Effectively final copies for the restart lambda. They hold the values after any
            // defaults were resolved.
            erc finalModifier = chipModifier;
            ChipColors finalColors = chipColors;
            scope.a((nextComposer, force) -> chipItemRecompose(model, placement, onClick, finalModifier, finalColors,
                    changedFlags, defaultFlags, nextComposer, force));
        }
    }

    /**
     * Unboxes the stored Boolean, so the state must not hold null.
     */
    public static final boolean isLoadFailed(kzc<Boolean> state) {
        return state.getValue_2().booleanValue();
    }

    public static final void setLoadFailed(kzc<Boolean> state, boolean failed) {
        state.setValue(failed);
    }

    /**
     * Returns Unit.INSTANCE so it can serve as an Function0 callback.
     */
    public static final Unit markLoadFailed(kzc state) {
        // After this call, isLoadFailed returns true. ChipItem's next pass then keeps the icon
        // only if a fallback resource exists.
        setLoadFailed(state, true);
        return Unit.INSTANCE;
    }

    /**
     * Chooses three color ids by theme and placement and passes them to ChipDefaults.colors in
     * that order. Day uses the day ids for every placement. At night, InSheet and AllChipsPage
     * pass nightChipText, nightSheetChipText and nightChipIcon; other placements pass the three
     * night chip ids.
     */
    public static final ChipColors resolveChipColors(ChipPlacement placement, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1322992363, changed, -1, "com.example.maps.searchModule.ui.chips.chipColors (ChipItem.kt:34)");
        }
        ChipColors chipColors;
        if (!SearchTheme.INSTANCE.isNight(composer, 6)) {
            composer.U(-85336926);
            chipColors = ChipDefaults.INSTANCE.colors(
                    ColorResolver.resolve(ColorIds.dayChipBackground, composer, 0),
                    ColorResolver.resolve(ColorIds.dayChipText, composer, 0),
                    ColorResolver.resolve(ColorIds.dayChipIcon, composer, 0),
                    composer, ChipDefaults.$stable << 9, 0);
            composer.O();
        } else if (placement != ChipPlacement.InSheet && placement != ChipPlacement.AllChipsPage) {
            composer.U(-85317522);
            chipColors = ChipDefaults.INSTANCE.colors(
                    ColorResolver.resolve(ColorIds.nightChipBackground, composer, 0),
                    ColorResolver.resolve(ColorIds.nightChipText, composer, 0),
                    ColorResolver.resolve(ColorIds.nightChipIcon, composer, 0),
                    composer, ChipDefaults.$stable << 9, 0);
            composer.O();
        } else {
            composer.U(-85326022);
            chipColors = ChipDefaults.INSTANCE.colors(
                    ColorResolver.resolve(ColorIds.nightChipText, composer, 0),
                    ColorResolver.resolve(ColorIds.nightSheetChipText, composer, 0),
                    ColorResolver.resolve(ColorIds.nightChipIcon, composer, 0),
                    composer, ChipDefaults.$stable << 9, 0);
            composer.O();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chipColors;
    }

    /**
     * A fallback resource counts as visible even when loadFailed is true. Without one, the URL
     * must be non-null, not blank and not failed. Example: a null URL with no fallback gives
     * false; a fallback with loadFailed true gives true.
     */
    public static final boolean getHasVisibleContent(ChipIcon icon, boolean loadFailed) {
        if (icon.getFallbackRes() != null) {
            return true;
        }
        String url = icon.getUrl();
        return url != null && !StringUtilsKt.isBlank(url) && !loadFailed;
    }

    /**
     * Text titles return their string directly, and Resource titles load their id through
     * stringResource. Any other subtype calls rka.a() and returns null.
     */
    public static final String getChipTitleText(ChipTitle chipTitle, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1034883676, changed, -1, "com.example.maps.searchModule.ui.chips.chipTitleText (ChipItem.kt:127)");
        }
        String text;
        if (chipTitle instanceof ChipTitle.Text) {
            composer.U(1909202985);
            composer.O();
            text = ((ChipTitle.Text) chipTitle).getText();
        } else if (chipTitle instanceof ChipTitle.Resource) {
            composer.U(1909203964);
            text = StringResources_androidKt.stringResource(((ChipTitle.Resource) chipTitle).getResId(), composer, 0);
            composer.O();
        } else {
            composer.U(1909201610);
            composer.O();
            rka.a();
            return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return text;
    }
}
