/*
 * Builds a Compose sheet that reports a blocked action: an icon, a title, a description and one or
 * two pill-shaped buttons. ActionBlockedSheet wraps the icon resource in a composable lambda and
 * forwards everything to ActionBlockedSheetContent. That function lays out a sheet column holding
 * the icon, a text column and a button column, and calls PillButton for each button. Every
 * composable packs per-parameter change flags into an int and resolves omitted parameters from its
 * defaults mask. Each one then registers a restart lambda that calls its matching Update function
 * with the resolved values. The two shapes and the shadow are static values shared by all calls.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ActionBlockedSheetKt {

    /**
     * Clip shape for every PillButton, built from a single corner value of 100.
     */
    public static final RoundedCornerShape PILL_SHAPE = RoundedCornerShapeKt.c(Dp.m(100.0f));
    /**
     * Used by ActionBlockedSheetContent for both the drop shadow and the clip, so the shadow
     * follows the same outline; 16 goes to the first two corner values and 0 to the last two.
     */
    public static final RoundedCornerShape SHEET_SHAPE = RoundedCornerShapeKt.e(Dp.m(16.0f), Dp.m(16.0f), 0.0f, 0.0f, 12, null);
    /**
     * Built once in the static block below from radius 14, a color at 0.25 alpha, and an offset of
     * 0 on x and 4 on y.
     */
    public static final Shadow SHEET_SHADOW;

    static {
        float radius = Dp.m(14.0f);
        long shadowColor = Color.k(Color.b.a(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null);
        float offsetX = Dp.m(0.0f);
        float offsetY = Dp.m(4.0f);
        // x offset in the high 32 bits, y offset in the low 32 bits
        long offset = DpOffset.c((long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL);
        SHEET_SHADOW = new Shadow(radius, shadowColor, 0.0f, offset, 0.0f, 0, 52, null);
    }

    /**
     * Restart entry for ActionBlockedSheet: it re-runs the composable with bit 0 of the change
     * flags set through ChangedFlags.update(changed | 1), and returns Unit so it fits the
     * Function2 handed to updateScope.
     */
    public static Unit ActionBlockedSheetUpdate(int iconRes, String title, CharSequence description, String primaryText, String secondaryText, Function0 onPrimary, Function0 onSecondary, Modifier modifier, int changed, int defaults, Composer composer, int ignoredChanged) {
        ActionBlockedSheet(iconRes, title, description, primaryText, secondaryText, onPrimary, onSecondary, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Content slot passed to ActionBlockedSheetContent. It draws the painter for iconRes tinted
     * with colorScheme r(), the same color the title text uses, and does this only when the
     * composer check on changed passes.
     */
    public static Unit ActionBlockedIcon(int iconRes, Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.n(-1223710477, changed, -1, "org.zenvevex.core.common.ui.actionblocked.compose.ActionBlockedSheet.<anonymous> (ActionBlockedSheet.kt:65)");
            }
            IconComposable.icon(PainterResources.painterResource(iconRes, composer, 0), null, null, MaterialThemeHolder.INSTANCE.colorScheme(composer, MaterialThemeHolder.STABLE).r(), composer, androidx.compose.ui.graphics.painter.a.g_3 | 48, 4);
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ActionBlockedSheetContent; it forwards the already resolved modifier,
     * loading and secondary color together with the original defaults mask.
     */
    public static Unit SheetContentUpdate(Function2 content, String title, AnnotatedString description, String primaryText, String secondaryText, Function0 onPrimary, Function0 onSecondary, Modifier modifier, boolean loading, long secondaryColor, int changed, int defaults, Composer composer, int ignoredChanged) {
        ActionBlockedSheetContent(content, title, description, primaryText, secondaryText, onPrimary, onSecondary, modifier, loading, secondaryColor, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PillButton, built the same way as the other Update functions.
     */
    public static Unit PillButtonUpdate(String text, long textColor, long backgroundColor, Function0 onClick, Modifier modifier, boolean loading, int changed, int defaults, Composer composer, int ignoredChanged) {
        PillButton(text, textColor, backgroundColor, onClick, modifier, loading, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public entry point. It takes a plain CharSequence description and an icon resource id, and
     * always leaves loading and the secondary text color to ActionBlockedSheetContent's defaults.
     * Bit 128 of defaults marks the modifier as omitted.
     */
    public static final void ActionBlockedSheet(final int iconRes, final String title, final CharSequence description, final String primaryText, final String secondaryText, final Function0<Unit> onPrimary, final Function0<Unit> onSecondary, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restarted = composer.g(-962191683);
        // Compose change flags, one group of bits per parameter
        if ((changed & 6) == 0) {
            dirty = (restarted.c(iconRes) ? 4 : 2) | changed;
        }
        // Each group is checked only when the caller left it zero. For example, a zero title group
        // (mask 48) becomes 32 or 16 depending on the composer's check of title, while a nonzero
        // group is kept exactly as passed.
        if ((changed & 48) == 0) {
            dirty |= restarted.T(title) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restarted.D(description) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restarted.T(primaryText) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restarted.T(secondaryText) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restarted.D(onPrimary) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= restarted.D(onSecondary) ? 1048576 : 524288;
        }
        int modifierDefault = defaults & 128;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted modifier fills its whole group (12582912), so the placeholder value
            // passed in is never checked.
            dirty |= 12582912;
            currentModifier = modifier;
        } else if ((12582912 & changed) == 0) {
            currentModifier = modifier;
            dirty |= restarted.T(modifier) ? 8388608 : 4194304;
        } else {
            currentModifier = modifier;
        }
        // The body runs only when the composer check on the combined flags passes; otherwise the
        // else branch calls K and nothing below is emitted.
        if (restarted.n((4793491 & dirty) != 4793490, dirty & 1)) {
            if (modifierDefault != 0) {
                // The default modifier is resolved here, inside the body, so the restart lambda
                // below captures Modifier.a_4 and not the placeholder.
                currentModifier = Modifier.a_4;
            }
            if (ComposerKt.k()) {
                ComposerKt.n(-962191683, dirty, -1, "org.zenvevex.core.common.ui.actionblocked.compose.ActionBlockedSheet (ActionBlockedSheet.kt:62)");
            }
            // The icon lambda uses the same key as ActionBlockedIcon. The description is converted
            // to an AnnotatedString, so its flag group (896) is left out of the forwarded flags
            // and the callee checks the converted value itself. The content slot is forced to 6 so
            // the new lambda is not checked. defaults 768 sets bits 256 and 512, so loading
            // becomes false and the 0L color is replaced by the theme color.
            ActionBlockedSheetContent((Function2) ComposableLambdaKt.d(-1223710477, true, (Function2<Composer, Integer, Unit>) (iconComposer, iconChanged) -> ActionBlockedIcon(iconRes, iconComposer, iconChanged), restarted, 54),
                    title, AnnotatedStringFactory.from(description), primaryText, secondaryText, onPrimary, onSecondary, currentModifier, false, 0L, restarted,
                    dirty & 112 | 6 | dirty & 7168 | 57344 & dirty | 458752 & dirty | 3670016 & dirty | dirty & 29360128, 768);
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            restarted.K();
        }
        // The restart lambda passes the original changed and defaults plus the resolved modifier,
        // so recomposing this scope rebuilds the sheet from the same inputs.
        ScopeUpdate scope = restarted.k();
        if (scope != null) {
            final Modifier finalModifier = currentModifier;
            scope.updateScope((scopeComposer, scopeChanged) -> ActionBlockedSheetUpdate(iconRes, title, description, primaryText, secondaryText, onPrimary, onSecondary, finalModifier, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    /**
     * Lays out the sheet. The first eight parameters use the same flag groups as
     * ActionBlockedSheet; loading uses group 100663296 and secondaryColor uses 805306368. In
     * defaults, bit 128 means the modifier was omitted, 256 means loading was omitted and 512
     * means secondaryColor was omitted.
     */
    public static final void ActionBlockedSheetContent(final Function2<? super Composer, ? super Integer, Unit> content, final String title, final AnnotatedString description, final String primaryText, final String secondaryText, final Function0<Unit> onPrimary, final Function0<Unit> onSecondary, Modifier modifier, boolean loading, long secondaryColor, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restarted = composer.g(-380330124);
        if ((changed & 6) == 0) {
            dirty = (restarted.D(content) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restarted.T(title) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restarted.T(description) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restarted.T(primaryText) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restarted.T(secondaryText) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restarted.D(onPrimary) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= restarted.D(onSecondary) ? 1048576 : 524288;
        }
        int modifierDefault = defaults & 128;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 12582912;
            currentModifier = modifier;
        } else if ((12582912 & changed) == 0) {
            currentModifier = modifier;
            dirty |= restarted.T(modifier) ? 8388608 : 4194304;
        } else {
            currentModifier = modifier;
        }
        int loadingDefault = defaults & 256;
        if (loadingDefault != 0) {
            dirty |= 100663296;
        } else if ((100663296 & changed) == 0) {
            dirty |= restarted.a(loading) ? 67108864 : 33554432;
        }
        // secondaryColor is checked only when it was passed explicitly. A defaulted color gets the
        // fixed value 268435456, because its real value comes from the theme further down.
        int flags = (changed & 805306368) == 0 ? dirty | ((defaults & 512) == 0 && restarted.d(secondaryColor) ? 536870912 : 268435456) : dirty;
        if (restarted.n((flags & 306783379) != 306783378, flags & 1)) {
            restarted.F();
            // When bit 0 of changed is set, as the restart path sets it, and N() returns false,
            // defaults are not resolved again: the parameters are the resolved values captured by
            // the restart lambda, and only the secondary color group is cleared.
            if ((changed & 1) != 0 && !restarted.N()) {
                restarted.K();
                if ((defaults & 512) != 0) {
                    // 0x8fffffff clears bits 28 to 30, which wipes the secondary color group
                    // because that value no longer comes from the caller.
                    flags &= 0x8fffffff;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.a_4;
                }
                if (loadingDefault != 0) {
                    loading = false;
                }
                if ((defaults & 512) != 0) {
                    // By default the secondary button text takes colorScheme z(), the same color
                    // the primary button uses as its background.
                    secondaryColor = MaterialThemeHolder.INSTANCE.colorScheme(restarted, MaterialThemeHolder.STABLE).z();
                    flags &= 0x8fffffff;
                }
            }
            restarted.v();
            if (ComposerKt.k()) {
                ComposerKt.n(-380330124, flags, -1, "org.zenvevex.core.common.ui.actionblocked.compose.ActionBlockedSheet (ActionBlockedSheet.kt:93)");
            }
            ColorScheme colors = MaterialThemeHolder.INSTANCE.colorScheme(restarted, MaterialThemeHolder.STABLE);
            Modifier fullWidth = androidx.compose.foundation.layout.b.g(currentModifier, 0.0f, 1, null);
            RoundedCornerShape shape = SHEET_SHAPE;
            // Wrapper order matters here: DropShadowKt.a is applied before ClipKt.a, so the clip
            // does not cut the shadow off. The background is drawn inside the clipped shape. The
            // insets and the value 16 come after the background, so they move the content inward
            // without shrinking the painted area.
            Modifier sheetModifier = PaddingKt.m(WindowInsetsPaddingKt.a(BackgroundKt.d(ClipKt.a(DropShadowKt.a(fullWidth, shape, SHEET_SHADOW), shape), colors.J(), null, 2, null),
                    WindowInsetsKt.c(WindowInsets_androidKt.c(WindowInsets.a_4, restarted, 6), WindowInsetsSides.a.e())), Dp.m(16.0f));
            Alignment.a alignment = Alignment.a_4;
            Alignment.b horizontalAlignment = alignment.g();
            Arrangement arrangement = Arrangement.a;
            // The outer column is built with arrangement value 8 and horizontalAlignment. Its
            // children, in order, are the content lambda, the text column and the button column.
            MeasurePolicy sheetPolicy = RowColumnKt.columnMeasurePolicy(arrangement.p(Dp.m(8.0f)), horizontalAlignment, restarted, 54);
            int sheetKeyHash = Long.hashCode(ComposablesKt.b(restarted, 0));
            CompositionContext sheetLocals = restarted.p();
            Modifier sheetMaterialized = ComposeChainUtils.materializeModifier(restarted, sheetModifier);
            androidx.compose.ui.node.c.a nodeOps = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> sheetConstructor = nodeOps.k();
            if (!Objects.nonNull(restarted.j())) {
                ComposablesKt.d();
            }
            // This node sequence is repeated for each column here and for the box in PillButton. H
            // starts it; E receives the constructor when e() is true and q() is called otherwise;
            // then Updater pushes the measure policy, locals, key hash and materialized modifier.
            // Each H is matched by a later u(): the text column closes before the button column
            // opens, and the final two u() calls close the button column and then the sheet.
            restarted.H();
            if (restarted.e()) {
                restarted.E(sheetConstructor);
            } else {
                restarted.q();
            }
            Composer sheetUpdater = Updater.b(restarted);
            Updater.e(sheetUpdater, sheetPolicy, nodeOps.m());
            Updater.e(sheetUpdater, sheetLocals, nodeOps.o());
            Updater.e(sheetUpdater, sheetKeyHash, nodeOps.l());
            Updater.d(sheetUpdater, nodeOps.j());
            Updater.e(sheetUpdater, sheetMaterialized, nodeOps.n());
            ColumnScope columnScope = ColumnScope.a;
            // The icon is composed first inside the sheet column and receives only the content
            // flag group (flags & 14).
            content.t(restarted, flags & 14);
            Modifier.a companion = Modifier.a_4;
            Modifier textsModifier = androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null);
            // The text column holds the title above the description, and both use the same
            // TextAlign value.
            MeasurePolicy textsPolicy = RowColumnKt.columnMeasurePolicy(arrangement.p(Dp.m(12.0f)), alignment.k(), restarted, 6);
            int textsKeyHash = Long.hashCode(ComposablesKt.b(restarted, 0));
            CompositionContext textsLocals = restarted.p();
            Modifier textsMaterialized = ComposeChainUtils.materializeModifier(restarted, textsModifier);
            Function0<androidx.compose.ui.node.c> textsConstructor = nodeOps.k();
            if (!Objects.nonNull(restarted.j())) {
                ComposablesKt.d();
            }
            restarted.H();
            if (restarted.e()) {
                restarted.E(textsConstructor);
            } else {
                restarted.q();
            }
            Composer textsUpdater = Updater.b(restarted);
            Updater.e(textsUpdater, textsPolicy, nodeOps.m());
            Updater.e(textsUpdater, textsLocals, nodeOps.o());
            Updater.e(textsUpdater, textsKeyHash, nodeOps.l());
            Updater.d(textsUpdater, nodeOps.j());
            Updater.e(textsUpdater, textsMaterialized, nodeOps.n());
            ActionBlockedTypography typography = ActionBlockedTypography.INSTANCE;
            TextStyle titleStyle = TextStyle.c(typography.title(), colors.r(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            TextAlign.a textAlignValues = TextAlign.b;
            int titleAlign = textAlignValues.a();
            // flags >> 3 & 14 moves the title group into the callee's first slot: 48 >> 3 = 6.
            TextKt.h(title, androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null), 0L, null, 0L, null, null, null, 0L, null, TextAlign.h(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, restarted, flags >> 3 & 14 | 48, 0, 130044);
            // The description uses the body style with colorScheme v(), while the title uses the
            // title style with r().
            TextStyle descriptionStyle = TextStyle.c(typography.body(), colors.v(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int descriptionAlign = textAlignValues.a();
            Modifier descriptionModifier = androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null);
            TextAlign descriptionTextAlign = TextAlign.h(descriptionAlign);
            int flagsShifted6 = flags >> 6;
            // The same shift for the description: 384 >> 6 = 6, the callee's first slot.
            TextKt.i(description, descriptionModifier, 0L, null, 0L, null, null, null, 0L, null, descriptionTextAlign, 0L, 0, false, 0, 0, null, null, descriptionStyle, restarted, flagsShifted6 & 14 | 48, 0, 261116);
            restarted.u();
            Modifier buttonsModifier = PaddingKt.q(androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null), 0.0f, Dp.m(8.0f), 0.0f, 0.0f, 13, null);
            MeasurePolicy buttonsPolicy = RowColumnKt.columnMeasurePolicy(arrangement.p(Dp.m(12.0f)), alignment.k(), restarted, 6);
            int buttonsKeyHash = Long.hashCode(ComposablesKt.b(restarted, 0));
            CompositionContext buttonsLocals = restarted.p();
            Modifier buttonsMaterialized = ComposeChainUtils.materializeModifier(restarted, buttonsModifier);
            Function0<androidx.compose.ui.node.c> buttonsConstructor = nodeOps.k();
            if (!Objects.nonNull(restarted.j())) {
                ComposablesKt.d();
            }
            restarted.H();
            if (restarted.e()) {
                restarted.E(buttonsConstructor);
            } else {
                restarted.q();
            }
            Composer buttonsUpdater = Updater.b(restarted);
            Updater.e(buttonsUpdater, buttonsPolicy, nodeOps.m());
            Updater.e(buttonsUpdater, buttonsLocals, nodeOps.o());
            Updater.e(buttonsUpdater, buttonsKeyHash, nodeOps.l());
            Updater.d(buttonsUpdater, nodeOps.j());
            Updater.e(buttonsUpdater, buttonsMaterialized, nodeOps.n());
            long primaryTextColor = colors.l();
            long primaryBackground = colors.z();
            Modifier primaryModifier = androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null);
            int flagsShifted9 = flags >> 9;
            // Flag remap for the primary button. primaryText gives 3072 >> 9 = 6, the text slot;
            // onPrimary gives 196608 >> 6 = 3072, the onClick slot; loading gives 100663296 >> 9 =
            // 196608, the loading slot. 24576 fills the modifier slot because a new modifier is
            // passed. Only this button receives the loading state.
            PillButton(primaryText, primaryTextColor, primaryBackground, onPrimary, primaryModifier, loading, restarted, flagsShifted6 & 7168 | (flagsShifted9 & 14 | 24576) | 458752 & flagsShifted9, 0);
            // The secondary button is composed only when StringsKt.l0 returns false for
            // secondaryText; each branch is bracketed by U and O under a different key.
            if (!StringsKt.l0(secondaryText)) {
                restarted.U(-243512393);
                // Secondary remap: secondaryText gives 24576 >> 12 = 6, the text slot;
                // secondaryColor gives 805306368 >> 24 = 48, the textColor slot; onSecondary gives
                // 1572864 >> 9 = 3072, the onClick slot. defaults 32 marks loading as omitted, so
                // this button never shows the progress indicator.
                PillButton(secondaryText, secondaryColor, Color.b.d(), onSecondary, androidx.compose.foundation.layout.b.g(companion, 0.0f, 1, null), false, restarted, flags >> 12 & 14 | 24960 | flags >> 24 & 112 | flagsShifted9 & 7168, 32);
                restarted.O();
            } else {
                restarted.U(-243210639);
                restarted.O();
            }
            restarted.u();
            restarted.u();
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            restarted.K();
        }
        // The lambda captures the resolved modifier, loading and secondary color; with bit 0 set
        // on restart, the body can then skip resolving defaults again.
        ScopeUpdate scope = restarted.k();
        if (scope != null) {
            final Modifier finalModifier = currentModifier;
            final boolean finalLoading = loading;
            final long finalSecondaryColor = secondaryColor;
            scope.updateScope((scopeComposer, scopeChanged) -> SheetContentUpdate(content, title, description, primaryText, secondaryText, onPrimary, onSecondary, finalModifier, finalLoading, finalSecondaryColor, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    /**
     * A clickable pill with a one-line text label and an optional progress indicator. Flag groups
     * are text 6, textColor 48, backgroundColor 384, onClick 3072, modifier 24576 and loading
     * 196608. In defaults, bit 16 marks the modifier as omitted, and bit 32 marks loading as
     * omitted, which then becomes false.
     */
    public static final void PillButton(final String text, final long textColor, final long backgroundColor, final Function0<Unit> onClick, Modifier modifier, boolean loading, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer restarted = composer.g(566722523);
        if ((changed & 6) == 0) {
            dirty = (restarted.T(text) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restarted.d(textColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restarted.d(backgroundColor) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restarted.D(onClick) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 16;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 24576;
            currentModifier = modifier;
        } else if ((changed & 24576) == 0) {
            currentModifier = modifier;
            dirty |= restarted.T(modifier) ? 16384 : 8192;
        } else {
            currentModifier = modifier;
        }
        int loadingDefault = defaults & 32;
        if (loadingDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= restarted.a(loading) ? 131072 : 65536;
        }
        if (restarted.n((74899 & dirty) != 74898, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.a_4;
            }
            if (loadingDefault != 0) {
                loading = false;
            }
            if (ComposerKt.k()) {
                ComposerKt.n(566722523, dirty, -1, "org.zenvevex.core.common.ui.actionblocked.compose.PillButton (ActionBlockedSheet.kt:162)");
            }
            // not clickable while loading
            Modifier clickableModifier = androidx.compose.foundation.b.l(BackgroundKt.d(ClipKt.a(androidx.compose.foundation.layout.b.h(currentModifier,
                    Dp.m(44.0f)), PILL_SHAPE), backgroundColor, null, 2, null), !loading, null, null, null, onClick, 14, null);
            float horizontalPadding = Dp.m(16.0f);
            float hiddenAlpha = 0.0f;
            // horizontalPadding sits after the clickable wrapper in the chain, so the padded area
            // still belongs to the tapped region.
            Modifier paddedModifier = PaddingKt.o(clickableModifier, horizontalPadding, 0.0f, 2, null);
            MeasurePolicy boxPolicy = BoxKt.h(Alignment.a_4.e(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.b(restarted, 0));
            CompositionContext boxLocals = restarted.p();
            Modifier boxMaterialized = ComposeChainUtils.materializeModifier(restarted, paddedModifier);
            androidx.compose.ui.node.c.a nodeOps = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> boxConstructor = nodeOps.k();
            if (!Objects.nonNull(restarted.j())) {
                ComposablesKt.d();
            }
            restarted.H();
            if (restarted.e()) {
                restarted.E(boxConstructor);
            } else {
                restarted.q();
            }
            Composer boxUpdater = Updater.b(restarted);
            Updater.e(boxUpdater, boxPolicy, nodeOps.m());
            Updater.e(boxUpdater, boxLocals, nodeOps.o());
            Updater.e(boxUpdater, boxKeyHash, nodeOps.l());
            Updater.d(boxUpdater, nodeOps.j());
            Updater.e(boxUpdater, boxMaterialized, nodeOps.n());
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            // The label is drawn in textColor, and the progress indicator below uses the same
            // textColor.
            TextStyle labelStyle = TextStyle.c(ActionBlockedTypography.INSTANCE.button(), textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int labelAlign = TextAlign.b.a();
            int labelOverflow = TextOverflow.a.b();
            Modifier.a companion = Modifier.a_4;
            // the label stays in the layout but is hidden while the progress indicator shows
            TextKt.h(text, AlphaKt.a(companion, !loading ? 1.0f : hiddenAlpha), 0L, null, 0L, null, null, null, 0L, null, TextAlign.h(labelAlign), 0L, labelOverflow, false, 1, 0, null, labelStyle, restarted, dirty & 14, 24960, 109564);
            // The indicator is a second child of the box, composed over the invisible label with
            // stroke value 2 and size value 20. dirty & 112 forwards textColor's flag group, since
            // textColor is the indicator's second parameter.
            if (loading) {
                restarted.U(-1726491282);
                float strokeWidth = Dp.m(2.0f);
                ProgressIndicatorKt.e(androidx.compose.foundation.layout.b.n(companion, Dp.m(20.0f)), textColor, strokeWidth, 0L, 0, 0.0f, restarted, dirty & 112 | 390, 56);
                restarted.O();
            } else {
                restarted.U(-1726328563);
                restarted.O();
            }
            restarted.u();
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            restarted.K();
        }
        // The resolved modifier and loading value are captured before the restart lambda is
        // registered, so a restart sees the defaults already applied.
        final Modifier finalModifier = currentModifier;
        ScopeUpdate scope = restarted.k();
        if (scope != null) {
            final boolean finalLoading = loading;
            scope.updateScope((scopeComposer, scopeChanged) -> PillButtonUpdate(text, textColor, backgroundColor, onClick, finalModifier, finalLoading, changed, defaults, scopeComposer, scopeChanged));
        }
    }

}
