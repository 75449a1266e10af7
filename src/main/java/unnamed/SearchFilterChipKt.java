/*
 * Draws search filter chips with Jetpack Compose. SearchFilterChip picks a text, dropdown or icon
 * chip from the model's subtype. Each of those chips builds a remembered content lambda and hands
 * it to FilterChipSurface, which draws the styled, clickable Row and runs the lambda inside it.
 * The content lambdas place an optional check icon, a leading icon or a trailing dropdown icon
 * around the shared FilterChipLabel. Every composable compares its parameters with the composer
 * and packs the results into a dirty int of 3-bit slots above the force bit 0. It skips its body
 * when nothing changed, and it registers a restart lambda that re-enters through the matching
 * restart method.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SearchFilterChipKt {
    /**
     * Each restart method re-enters its composable from a recompose scope. OR-ing 1 into the saved
     * changed flags sets the force bit so the rerun is not skipped, and Unit is returned to fit
     * the scope's lambda type.
     */
    public static Unit restartTextFilterChip(String text, boolean selected, Function0 onClick, Modifier modifier, FilterChipStyle filterChipStyle, int changed, int defaultMask, Composer composer, int updateFlags) {
        TextFilterChip(text, selected, onClick, modifier, filterChipStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit restartIconFilterChip(String text, String iconName, boolean selected, Function0 onClick, Modifier modifier, boolean highlighted, FilterChipStyle filterChipStyle, int changed, int defaultMask, Composer composer, int updateFlags) {
        IconFilterChip(text, iconName, selected, onClick, modifier, highlighted, filterChipStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit restartFilterChipLabel(String text, boolean selected, FilterChipStyle filterChipStyle, int changed, Composer composer, int updateFlags) {
        FilterChipLabel(text, selected, filterChipStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit restartDropdownFilterChip(String text, boolean selected, Function0 onClick, Modifier modifier, FilterChipStyle filterChipStyle, int changed, int defaultMask, Composer composer, int updateFlags) {
        DropdownFilterChip(text, selected, onClick, modifier, filterChipStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit restartSearchFilterChip(FilterChipModel filterChipModel, Function0 onClick, Modifier modifier, boolean highlighted, FilterChipStyle filterChipStyle, int changed, int defaultMask, Composer composer, int updateFlags) {
        SearchFilterChip(filterChipModel, onClick, modifier, highlighted, filterChipStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit restartFilterChipSurface(boolean selected, Function0 onClick, FilterChipStyle filterChipStyle, Modifier modifier, PaddingValues paddingValues, Arrangement.Horizontal horizontalArrangement, Function3 content, int changed, int defaultMask, Composer composer, int updateFlags) {
        FilterChipSurface(selected, onClick, filterChipStyle, modifier, paddingValues, horizontalArrangement, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }

    public static Unit restartFilterChipCheck(FilterChipStyle filterChipStyle, int changed, Composer composer, int updateFlags) {
        FilterChipCheck(filterChipStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a chip with an optional check icon, the label and a trailing dropdown icon. The slots
     * in changed and dirty are text bits 1-3, selected 4-6, onClick 7-9, modifier 10-12 and style
     * 13-15, with bit 0 as the force flag. In defaultMask, 8 marks an omitted modifier and 16
     * marks an omitted style.
     */
    public static final void DropdownFilterChip(String text, boolean selected, Function0<Unit> onClick, Modifier modifier, FilterChipStyle filterChipStyle, Composer composer, int changed, int defaultMask) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1013714164);
        // When the caller left text's slot at 0 (unknown), the composer compares the value itself.
        // 4 in the slot marks it changed and 2 marks it the same; a slot the caller already filled
        // is kept as passed.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same pattern repeats for each later slot, shifted three bits each time: 32/16 for
        // selected, 256/128 for onClick.
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // Lambdas are compared with changedInstance, by instance, rather than with changed.
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // For an omitted modifier the slot is set to 3072 (value 3 in bits 10-12), so it never
        // blocks skipping, and Modifier.Companion is filled in below.
        int modifierDefault = defaultMask & 8;
        if (modifierDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            // An omitted style is first marked same (8192) because its real value is only computed
            // inside the defaults block.
            dirty |= (defaultMask & 16) == 0 ? startRestartGroup.changed(filterChipStyle) ? 16384 : 8192 : 8192;
        }
        // 9363 masks bit 0 and the low bit of each of the five slots. The result equals 9362 =
        // 2|16|128|1024|8192 only when every slot reads same (value 1, or 3 for a defaulted one)
        // and no force bit is set, and in that case the body is skipped.
        if (!startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // startDefaults and endDefaults wrap the default-value computation in its own group so
            // that group can be skipped on a restart.
            startRestartGroup.startDefaults();
            // Defaults are computed on a normal call (force bit clear) or when the composer
            // reports them invalid. On a forced restart with valid defaults, the values passed
            // back in by the restart lambda are used instead.
            if (startRestartGroup.getDefaultsInvalid() || (changed & 1) == 0) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaultMask & 16) != 0) {
                    filterChipStyle = FilterChipStyleKt.filterChipStyle(startRestartGroup, 0);
                    // -57345 is ~0xE000. Clearing the style slot to 0 marks the freshly computed
                    // style as unknown, so callees compare it themselves instead of trusting the
                    // earlier "same".
                    dirty &= -57345;
                }
            } else {
                // Skipping the defaults group keeps the stored defaults, but the style slot is
                // still cleared because that style came from an earlier composition.
                startRestartGroup.skipToGroupEnd();
                if ((defaultMask & 16) != 0) {
                    dirty &= -57345;
                }
            }
            startRestartGroup.endDefaults();
            // Tracing runs only while a trace is in progress, and the start is matched by the
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1013714164, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.DropdownFilterChip (SearchFilterChip.kt:79)");
            }
            // Both colors and padding depend on selected, so a change of selection restyles the
            // whole surface.
            FilterChipColors colors = filterChipStyle.colors(selected);
            PaddingValues paddingValues = filterChipStyle.paddingValues(selected);
            FilterChipStyle contentStyle = filterChipStyle;
            // The remembered content lambda captures selected, the style, text and colors. The
            // style is copied into an effectively final local because filterChipStyle may be
            // reassigned above, and Java lambdas can only capture effectively final variables.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(228944260, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (rowScope, contentComposer, contentChanged) -> DropdownFilterChipContent(selected, contentStyle, text, colors, rowScope, contentComposer, contentChanged),
                    startRestartGroup, 54);
            int shiftedDirty = dirty >> 3;
            // Flags are remapped into FilterChipSurface's slot layout. dirty >> 3 moves selected
            // from bits 4-6 to 1-3 and onClick from 7-9 to 4-6, dirty >> 6 moves style from 13-15
            // to 7-9, and modifier stays in 10-12. 0x180000 marks the content lambda static.
            // defaultMask 32 makes the null arrangement fall back to the start arrangement.
            FilterChipSurface(selected, onClick, filterChipStyle, modifier, paddingValues, null, (Function3) content, startRestartGroup, shiftedDirty & 0x70 | (shiftedDirty & 0xe | 0x180000) | dirty >> 6 & 0x380 | dirty & 0x1c00, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The possibly defaulted modifier and style are captured so a restart reuses them instead
        // of recomputing them.
        Modifier restartModifier = modifier;
        FilterChipStyle filterChipStyle2 = filterChipStyle;
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when no restart scope is needed, and in that case no
        // restart lambda is registered.
        if (endRestartGroup == null) {
            return;
        }
        // The restart passes the original changed and defaultMask back, so the defaults branch
        // decides again whether to recompute.
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartDropdownFilterChip(text, selected, onClick, restartModifier, filterChipStyle2, changed, defaultMask, updatedComposer, updateFlags));
    }

    /**
     * Row body of the dropdown chip, invoked through the remembered lambda with its own changed
     * flags. It skips when those flags have bit 4 set and the force bit clear.
     */
    public static Unit DropdownFilterChipContent(boolean selected, FilterChipStyle filterChipStyle, String text, FilterChipColors filterChipColors, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(228944260, changed, -1, "org.example.maps.searchModule.ui.filter.compose.DropdownFilterChip.<anonymous> (SearchFilterChip.kt:89)");
            }
            // Each branch opens a replace group with its own key. When selected flips, adding or
            // removing the check icon replaces only that group and leaves the label and icon that
            // follow it in place.
            if (selected) {
                composer.startReplaceGroup(972102618);
                FilterChipCheck(filterChipStyle, composer, 0);
            } else {
                composer.startReplaceGroup(70431230);
            }
            composer.endReplaceGroup();
            FilterChipLabel(text, selected, filterChipStyle, composer, 0);
            // The trailing dropdown icon is sized by iconSize, padded by iconPadding and tinted
            // with the colors' iconColor, and it has a null content description.
            androidx.compose.ui.graphics.painter.a painter = PainterResources_androidKt.painterResource(ResourceIcons.DROPDOWN_ICON, composer, 0);
            long iconColor = filterChipColors.iconColor();
            IconKt.Icon(painter, null, PaddingModifier2.paddingInsets(androidx.compose.foundation.layout.b.n(Modifier.Companion, filterChipStyle.iconSize()), filterChipStyle.iconPadding()), iconColor, composer, androidx.compose.ui.graphics.painter.a.g_3 | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the check icon at the style's iconSize, tinted from checkIconColors. The style is the
     * only parameter and sits in bits 1-3.
     */
    public static final void FilterChipCheck(FilterChipStyle filterChipStyle, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1647095999);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(filterChipStyle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 3) == 2 means the style slot reads same and the force bit is clear, so the body
        // is skipped.
        if (!startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1647095999, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.FilterChipCheck (SearchFilterChip.kt:133)");
            }
            IconKt.Icon(PainterResources_androidKt.painterResource(ResourceIcons.CHECK_ICON, startRestartGroup, 0), null, androidx.compose.foundation.layout.b.n(Modifier.Companion, filterChipStyle.iconSize()), filterChipStyle.checkIconColors().tint(), startRestartGroup, androidx.compose.ui.graphics.painter.a.g_3 | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartFilterChipCheck(filterChipStyle, changed, updatedComposer, updateFlags));
    }

    /**
     * Draws the chip text using the style's text style and content color for the given selection.
     * The slots are text 1-3, selected 4-6 and style 7-9.
     */
    public static final void FilterChipLabel(String text, boolean selected, FilterChipStyle filterChipStyle, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(2089801542);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(filterChipStyle) ? 256 : 128;
        }
        // 147 = 1|2|16|128 masks the force bit and three slot low bits, and 146 is the pattern
        // where all three slots read same.
        if (!startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2089801542, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.FilterChipLabel (SearchFilterChip.kt:144)");
            }
            TextStyle textStyle = filterChipStyle.textStyle(selected);
            // Only text's slot (dirty & 14) is forwarded to Text, into its first slot. The color
            // and the text style are freshly derived values, so their slots are left unknown.
            TextKt.Text(text, null, filterChipStyle.colors(selected).contentColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, startRestartGroup, dirty & 14, 0, 131066);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartFilterChipLabel(text, selected, filterChipStyle, changed, updatedComposer, updateFlags));
    }

    /**
     * Draws the chip body: a Row whose modifier chain carries height, clip, background, border, a
     * click wrapper and padding taken from the style, with content run in RowScope. The slots are
     * selected 1-3, onClick 4-6, style 7-9, modifier 10-12, padding 13-15, arrangement 16-18 and
     * content 19-21. In defaultMask, 8, 16 and 32 mark an omitted modifier, padding and
     * arrangement.
     */
    public static final void FilterChipSurface(boolean selected, Function0<Unit> onClick, FilterChipStyle filterChipStyle, Modifier modifier, PaddingValues paddingValues, Arrangement.Horizontal horizontalArrangement, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaultMask) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(2046880780);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // onClick and content are lambdas, so both are compared with changedInstance.
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(filterChipStyle) ? 256 : 128;
        }
        int modifierDefault = defaultMask & 8;
        if (modifierDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        // Omitted padding and arrangement are marked static (value 3), like an omitted modifier.
        int paddingDefault = defaultMask & 16;
        if (paddingDefault != 0) {
            dirty |= 24576;
        } else if ((24576 & changed) == 0) {
            dirty |= startRestartGroup.changed(paddingValues) ? 16384 : 8192;
        }
        int arrangementDefault = defaultMask & 32;
        if (arrangementDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= startRestartGroup.changed(horizontalArrangement) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= startRestartGroup.changedInstance(content) ? 1048576 : 524288;
        }
        // 599187 and 599186 extend the same skip test to seven slots: 599186 =
        // 2|16|128|1024|8192|65536|524288.
        if (!startRestartGroup.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // These defaults need no reads from the composer, so they are filled in directly
            // without a defaults group.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (paddingDefault != 0) {
                paddingValues = PaddingModifier2.paddingValues$default(0.0f, 0.0f, 3, null);
            }
            if (arrangementDefault != 0) {
                horizontalArrangement = Arrangement.INSTANCE.getStart();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2046880780, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.FilterChipSurface (SearchFilterChip.kt:161)");
            }
            FilterChipColors colors = filterChipStyle.colors(selected);
            // Order matters here. The clip to chipShape comes before background and border so both
            // follow the shape. The wrapper that receives onClick comes next. Padding is applied
            // last, so only the Row's children are inset.
            Modifier chipModifier = PaddingModifier2.padding(androidx.compose.foundation.b.j(BackgroundModifier3.border(BackgroundModifier.background$default(ClipModifier.clip(androidx.compose.foundation.layout.b.h(modifier, filterChipStyle.chipHeight()), filterChipStyle.chipShape()), colors.backgroundColor(), null, 2, null), filterChipStyle.borderWidth(), colors.borderColor(), filterChipStyle.chipShape()), null, null, false, null, null, onClick, 28, null), paddingValues);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // rowFlags rebuilds the Row's own slot layout. The arrangement slot moves from bits
            // 16-18 to 4-6, content moves from 19-21 to 10-12, and 0x180 marks the fixed vertical
            // alignment static.
            int rowFlags = dirty >> 9 & 0x1c00 | (dirty >> 12 & 0x70 | 0x180);
            // The measure policy gets the arrangement slot in its first position, plus 0x30 for
            // the static alignment.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, startRestartGroup, rowFlags >> 3 & 0xe | 0x30);
            // The Row layout node is emitted inline here.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            // These values, together with the key hash above, are written into the layout node
            // below through NodeUpdater.
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startRestartGroup, chipModifier);
            androidx.compose.ui.node.c.a nodeCompanion = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> nodeFactory = nodeCompanion.k();
            // Emitting a node needs an applier, and invalidApplier is called when the composer has
            // none.
            if (!Objects.nonNull(startRestartGroup.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // On first composition (inserting) the node is created from the factory; on
            // recomposition the existing node is reused.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(nodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = NodeUpdater.of(startRestartGroup);
            // Measure policy, composition locals, key hash and modifier are written into the node;
            // the modifier is set after the apply step.
            NodeUpdater.set(updater, measurePolicy, nodeCompanion.m());
            NodeUpdater.set(updater, localMap, nodeCompanion.o());
            NodeUpdater.set(updater, compositeKeyHash, nodeCompanion.l());
            NodeUpdater.apply(updater, nodeCompanion.j());
            NodeUpdater.set(updater, materializedModifier, nodeCompanion.n());
            // Children are composed between opening the node and endNode, so they become the Row's
            // children. RowScope is passed as static (6), along with content's own slot taken from
            // rowFlags.
            content.invoke(RowScopeInstance.INSTANCE, startRestartGroup, rowFlags >> 6 & 0x70 | 6);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The filled-in defaults are captured so a restart passes them back explicitly.
        Modifier restartModifier = modifier;
        PaddingValues restartPadding = paddingValues;
        Arrangement.Horizontal restartArrangement = horizontalArrangement;
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartFilterChipSurface(selected, onClick, filterChipStyle, restartModifier, restartPadding, restartArrangement, content, changed, defaultMask, updatedComposer, updateFlags));
    }

    /**
     * Draws a chip with a leading icon named by iconName followed by the label, and it never shows
     * a check icon. The slots are text 1-3, iconName 4-6, selected 7-9, onClick 10-12, modifier
     * 13-15, highlighted 16-18 and style 19-21. In defaultMask, 16, 32 and 64 mark an omitted
     * modifier, highlighted and style.
     */
    public static final void IconFilterChip(String text, String iconName, boolean selected, Function0<Unit> onClick, Modifier modifier, boolean highlighted, FilterChipStyle filterChipStyle, Composer composer, int changed, int defaultMask) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1578190991);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(iconName) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        int modifierDefault = defaultMask & 16;
        if (modifierDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 16384 : 8192;
        }
        // An omitted highlighted is marked static and is set to false below.
        int highlightedDefault = defaultMask & 32;
        if (highlightedDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= startRestartGroup.changed(highlighted) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            // An omitted style starts as same (524288) and is cleared once it has been computed.
            dirty |= (defaultMask & 64) == 0 ? startRestartGroup.changed(filterChipStyle) ? 1048576 : 524288 : 524288;
        }
        if (!startRestartGroup.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            if (startRestartGroup.getDefaultsInvalid() || (changed & 1) == 0) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (highlightedDefault != 0) {
                    highlighted = false;
                }
                if ((defaultMask & 64) != 0) {
                    filterChipStyle = FilterChipStyleKt.filterChipStyle(startRestartGroup, 0);
                    // -3670017 is ~0x380000, which clears the style slot after the default style
                    // is computed.
                    dirty &= -3670017;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((defaultMask & 64) != 0) {
                    dirty &= -3670017;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1578190991, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.IconFilterChip (SearchFilterChip.kt:111)");
            }
            FilterChipColors colors = filterChipStyle.colors(selected);
            // Unlike the text and dropdown chips, the padding is iconPaddingValues whatever the
            // selection, and children are spaced by verticalSpacing through an explicit
            // arrangement.
            PaddingValues paddingValues = filterChipStyle.iconPaddingValues();
            Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.spacedBy(filterChipStyle.verticalSpacing());
            FilterChipStyle contentStyle = filterChipStyle;
            boolean contentHighlighted = highlighted;
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(779149537, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (rowScope, contentComposer, contentChanged) -> IconFilterChipContent(iconName, contentStyle, contentHighlighted, colors, text, selected, rowScope, contentComposer, contentChanged),
                    startRestartGroup, 54);
            int shiftedDirty = dirty >> 6;
            // dirty >> 6 moves selected (7-9) to 1-3 and onClick (10-12) to 4-6, dirty >> 12 moves
            // style (19-21) to 7-9, and dirty >> 3 moves modifier (13-15) to 10-12. defaultMask is
            // 0 because padding and arrangement are both supplied.
            FilterChipSurface(selected, onClick, filterChipStyle, modifier, paddingValues, arrangement, (Function3) content, startRestartGroup, shiftedDirty & 0x70 | (shiftedDirty & 0xe | 0x180000) | dirty >> 12 & 0x380 | dirty >> 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // highlighted may have been defaulted to false, so the restart captures the filled-in
        // value.
        Modifier restartModifier = modifier;
        boolean z3 = highlighted;
        FilterChipStyle filterChipStyle2 = filterChipStyle;
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartIconFilterChip(text, iconName, selected, onClick, restartModifier, z3, filterChipStyle2, changed, defaultMask, updatedComposer, updateFlags));
    }

    /**
     * Row body of the icon chip. The icon size comes from leadingIconSize.
     */
    public static Unit IconFilterChipContent(String iconName, FilterChipStyle filterChipStyle, boolean highlighted, FilterChipColors filterChipColors, String text, boolean selected, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(779149537, changed, -1, "org.example.maps.searchModule.ui.filter.compose.IconFilterChip.<anonymous> (SearchFilterChip.kt:122)");
            }
            // The icon color is contentColor when highlighted and alternateContentColor otherwise,
            // converted by IntUtils.fromLong.
            IconImageKt.IconImage(iconName, null, androidx.compose.foundation.layout.b.n(Modifier.Companion, filterChipStyle.leadingIconSize()), IntUtils.fromLong(highlighted ? filterChipColors.contentColor() : filterChipColors.alternateContentColor()), null, null, null, null, composer, 48, 240);
            FilterChipLabel(text, selected, filterChipStyle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Picks the chip from the model's subtype and passes the modifier through
     * androidx.compose.ui.platform.e.a together with "searchFilterChip". The slots are model 1-3,
     * onClick 4-6, modifier 7-9, highlighted 10-12 and style 13-15. In defaultMask, 4, 8 and 16
     * mark an omitted modifier, highlighted and style.
     */
    public static final void SearchFilterChip(FilterChipModel filterChipModel, Function0<Unit> onClick, Modifier modifier, boolean highlighted, FilterChipStyle filterChipStyle, Composer composer, int changed, int defaultMask) {
        Composer startRestartGroup = composer.startRestartGroup(-1740932087);
        int dirty = (changed & 6) == 0 ? (startRestartGroup.changed(filterChipModel) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaultMask & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        int highlightedDefault = defaultMask & 8;
        if (highlightedDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(highlighted) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= (defaultMask & 16) == 0 ? startRestartGroup.changed(filterChipStyle) ? 16384 : 8192 : 8192;
        }
        // This is the same five-slot skip test as in DropdownFilterChip.
        if (!startRestartGroup.shouldExecute((9363 & dirty) != 9362, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            if (startRestartGroup.getDefaultsInvalid() || (changed & 1) == 0) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (highlightedDefault != 0) {
                    highlighted = false;
                }
                if ((defaultMask & 16) != 0) {
                    filterChipStyle = FilterChipStyleKt.filterChipStyle(startRestartGroup, 0);
                    dirty &= -57345;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((defaultMask & 16) != 0) {
                    dirty &= -57345;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1740932087, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.SearchFilterChip (SearchFilterChip.kt:35)");
            }
            // The result is a new modifier, so its slot is not forwarded to the chips below, and
            // each callee compares it itself.
            Modifier testTag = androidx.compose.ui.platform.e.a(modifier, "searchFilterChip");
            // Each subtype gets its own replace group, so switching the model type replaces the
            // previous chip rather than reusing its slots.
            if (filterChipModel instanceof FilterChipModel.Text) {
                startRestartGroup.startReplaceGroup(2001519883);
                FilterChipModel.Text text = (FilterChipModel.Text) filterChipModel;
                // dirty << 3 & 0x380 moves onClick from bits 4-6 to TextFilterChip's 7-9, and
                // dirty & 0xe000 keeps style in 13-15. text and selected come from the model, so
                // their slots stay 0 and are compared by the callee. highlighted is not used by
                // text or dropdown chips.
                TextFilterChip(text.getText(), text.isSelected(), onClick, testTag, filterChipStyle, startRestartGroup, dirty << 3 & 0x380 | dirty & 0xe000, 0);
                startRestartGroup.endReplaceGroup();
            } else if (filterChipModel instanceof FilterChipModel.Dropdown) {
                startRestartGroup.startReplaceGroup(2001523343);
                FilterChipModel.Dropdown dropdown = (FilterChipModel.Dropdown) filterChipModel;
                DropdownFilterChip(dropdown.getText(), dropdown.isSelected(), onClick, testTag, filterChipStyle, startRestartGroup, dirty << 3 & 0x380 | dirty & 0xe000, 0);
                startRestartGroup.endReplaceGroup();
            } else if (filterChipModel instanceof FilterChipModel.Icon) {
                startRestartGroup.startReplaceGroup(2001526998);
                FilterChipModel.Icon icon = (FilterChipModel.Icon) filterChipModel;
                // dirty << 6 & 0x3f1c00 moves onClick to bits 10-12, highlighted to 16-18 and
                // style to 19-21, and drops the modifier slot (13-15).
                IconFilterChip(icon.getText(), icon.getIconName(), icon.isSelected(), onClick, testTag, highlighted, filterChipStyle, startRestartGroup, dirty << 6 & 0x3f1c00, 0);
                startRestartGroup.endReplaceGroup();
            } else {
                // Any other subtype opens and closes an empty group and then calls StubsKt.fail.
                startRestartGroup.startReplaceGroup(2001518727);
                startRestartGroup.endReplaceGroup();
                StubsKt.fail();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The filled-in modifier, highlighted and style are captured for the restart lambda.
        Modifier restartModifier = modifier;
        boolean restartHighlighted = highlighted;
        FilterChipStyle filterChipStyle2 = filterChipStyle;
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartSearchFilterChip(filterChipModel, onClick, restartModifier, restartHighlighted, filterChipStyle2, changed, defaultMask, updatedComposer, updateFlags));
    }

    /**
     * Draws a chip with an optional check icon and the label, padded by labelPaddingValues for the
     * current selection. The slot layout and defaults match DropdownFilterChip: text 1-3, selected
     * 4-6, onClick 7-9, modifier 10-12 and style 13-15.
     */
    public static final void TextFilterChip(String text, boolean selected, Function0<Unit> onClick, Modifier modifier, FilterChipStyle filterChipStyle, Composer composer, int changed, int defaultMask) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-141915816);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = defaultMask & 8;
        if (modifierDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= (defaultMask & 16) == 0 ? startRestartGroup.changed(filterChipStyle) ? 16384 : 8192 : 8192;
        }
        if (!startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            if (startRestartGroup.getDefaultsInvalid() || (changed & 1) == 0) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaultMask & 16) != 0) {
                    filterChipStyle = FilterChipStyleKt.filterChipStyle(startRestartGroup, 0);
                    dirty &= -57345;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((defaultMask & 16) != 0) {
                    dirty &= -57345;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-141915816, dirty, -1, "org.example.maps.searchModule.ui.filter.compose.TextFilterChip (SearchFilterChip.kt:59)");
            }
            PaddingValues paddingValues = filterChipStyle.labelPaddingValues(selected);
            FilterChipStyle contentStyle = filterChipStyle;
            // Only selected, the style and text are captured, because the text chip has no icon
            // colors to pass on.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1955114472, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (rowScope, contentComposer, contentChanged) -> TextFilterChipContent(selected, contentStyle, text, rowScope, contentComposer, contentChanged),
                    startRestartGroup, 54);
            int shiftedDirty = dirty >> 3;
            // This is the same remap into FilterChipSurface as the dropdown chip, and defaultMask
            // 32 again supplies the start arrangement in place of the null one.
            FilterChipSurface(selected, onClick, filterChipStyle, modifier, paddingValues, null, (Function3) content, startRestartGroup, shiftedDirty & 0x70 | (shiftedDirty & 0xe | 0x180000) | dirty >> 6 & 0x380 | dirty & 0x1c00, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Modifier restartModifier = modifier;
        FilterChipStyle filterChipStyle2 = filterChipStyle;
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updateFlags) -> restartTextFilterChip(text, selected, onClick, restartModifier, filterChipStyle2, changed, defaultMask, updatedComposer, updateFlags));
    }

    /**
     * Row body of the text chip: the dropdown body without the trailing icon, with the same skip
     * test on bit 4 and the force bit.
     */
    public static Unit TextFilterChipContent(boolean selected, FilterChipStyle filterChipStyle, String text, RowScope rowScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1955114472, changed, -1, "org.example.maps.searchModule.ui.filter.compose.TextFilterChip.<anonymous> (SearchFilterChip.kt:67)");
            }
            // The same replace-group split keeps the label's position stable when selected flips.
            if (selected) {
                composer.startReplaceGroup(1964300094);
                FilterChipCheck(filterChipStyle, composer, 0);
            } else {
                composer.startReplaceGroup(763781914);
            }
            composer.endReplaceGroup();
            FilterChipLabel(text, selected, filterChipStyle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
