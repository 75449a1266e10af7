/*
 * Draws a group of filter options in two ways and reports clicks by option id. filterOptionChip
 * draws one option as a clickable chip: a leading icon, the title, and a check icon that appears
 * only when the option is selected. multipleFilterOptions puts one chip per option into a flow
 * layout through multipleFilterOptionsColumn and multipleFilterOptionItem. singleFilterOptions
 * turns the same model into a segmented control that starts on the first selected option. Both
 * paths pass the clicked option's getId() to the caller's callback, not its position. Each wrapper
 * method reruns its composable with the original arguments and with the lowest bit of changed set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FilterOptionsKt {
    /**
     * Fixed sample model: a category heading with five options whose ids run 0 to 4, none with an
     * icon, and options 0 and 2 marked selected.
     */
    public static final FilterOptionsUiModel defaultCategories;

    static {
        // The list order sets the chip order and the segment indexes, so options keep their ids 0
        // to 4 only while this order stays the same.
        List options = Collections2.q(new FilterOptionUiModel[]{new FilterOptionUiModel(0, "کافه", null, true), new FilterOptionUiModel(1, "رستوران", null, false), new FilterOptionUiModel(2, "فست\u200cفود", null, true), new FilterOptionUiModel(3, "قهوه و نوشیدنی", null, false), new FilterOptionUiModel(4, "بستنی", null, false)});
        defaultCategories = new FilterOptionsUiModel("دسته\u200cبندی", options);
    }

    /**
     * Content of the flow layout in multipleFilterOptions. It emits one left-to-right chip per
     * option, in list order, and reads nothing from the scope argument.
     */
    public static final Unit multipleFilterOptionsColumn(final FilterOptionsUiModel filterOptionsUiModel, final FilterTheme filterTheme, final Function1 function1, ColumnScope2 columnScope2, Composer composer, int changed) {
        // The body is skipped only when changed has bit 16 set and bit 1 clear, so (changed & 17)
        // == 16. For example, changed = 16 skips it, and changed = 17 or 0 runs it.
        if (composer.n((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.n(-1634543107, changed, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.MultipleFilterOptions.<anonymous> (FilterOptions.kt:121)");
            }
            Iterator<FilterOptionUiModel> it = filterOptionsUiModel.getOptions().iterator();
            while (it.hasNext()) {
                final FilterOptionUiModel next = it.next();
                // Chips are always laid out left to right, whatever the surrounding layout direction
                CompositionLocalKt.c(CompositionLocals.U().d(LayoutDirection.Ltr), (Function2) ComposableLambdaKt.d(-65707700, true, (Function2<Composer, Integer, Unit>) (innerComposer, flags) -> multipleFilterOptionItem(next, filterTheme, function1, innerComposer, flags), composer, 54), composer, ButtonDefaultsFlags.i | 48);
            }
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the normal end of singleFilterOptions. changed | 1 turns, for example, 6
     * into 7.
     */
    public static final Unit updateSingleFilterOptions(FilterOptionsUiModel filterOptionsUiModel, Function1 function1, Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        singleFilterOptions(filterOptionsUiModel, function1, modifier, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for the early return on an empty option list. It has the same body as
     * updateSingleFilterOptions.
     */
    public static final Unit updateSingleFilterOptionsAt(FilterOptionsUiModel filterOptionsUiModel, Function1 function1, Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        singleFilterOptions(filterOptionsUiModel, function1, modifier, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart target for filterOptionChip. It keeps the modifier that was resolved in the run that
     * registered it.
     */
    public static final Unit filterOptionChipWrapper(FilterOptionUiModel filterOptionUiModel, FilterOptionStyle filterOptionStyle, Function0 function0, Modifier modifier, int changed, int defaults, Composer composer, int recomposeFlags) {
        filterOptionChip(filterOptionUiModel, filterOptionStyle, function0, modifier, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit multipleFilterOptionsWrapper(FilterOptionsUiModel filterOptionsUiModel, Function1 function1, Modifier modifier, FilterTheme filterTheme, int changed, int defaults, Composer composer, int recomposeFlags) {
        multipleFilterOptions(filterOptionsUiModel, function1, modifier, filterTheme, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void filterOptionChip(final FilterOptionUiModel item, final FilterOptionStyle style, final Function0<Unit> onClick, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer currentComposer = composer.g(-1644296806);
        // Each parameter has its own bit slot in dirty: item uses 2 or 4, style 16 or 32, onClick
        // 128 or 256, and modifier 1024 or 2048. A slot is filled here only when changed has
        // nothing in it yet.
        if ((changed & 6) == 0) {
            dirty = (currentComposer.T(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= currentComposer.T(style) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= currentComposer.D(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        // Bit 8 of defaults means no modifier was given. Both modifier bits (3072) are then set
        // without checking the argument.
        if (modifierDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= currentComposer.T(modifier) ? 2048 : 1024;
        }
        Modifier modifier2 = modifier;
        // 1171 is 1024 + 128 + 16 + 2 + 1. The chip is redrawn unless every slot reads its low
        // value (2, 16, 128, 1024) and bit 1 is clear. For example, dirty = 1170 skips the redraw
        // and dirty = 1174 (item read as 4) redraws it.
        if (currentComposer.n((dirty & 1171) != 1170, dirty & 1)) {
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.k()) {
                ComposerKt.n(-1644296806, dirty, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.FilterOptionChip (FilterOptions.kt:42)");
            }
            // The colors, border width and text style all come from the style, chosen by the
            // selection state, so a selection change restyles the whole chip.
            ChipColorSet colors = style.colors(item.isSelected());
            float borderWidth = style.borderWidth(item.isSelected());
            // The icon is only tinted when the style asks for it and the option is selected
            ColorUtils3 iconTint = (style.getTintSelectedIcon() && item.isSelected()) ? ColorUtils3.g(colors.getContentColor()) : null;
            Modifier clipped = ClipModifier.a(modifier2, style.getShape());
            Modifier background = BackgroundModifier.d(clipped, colors.getBackgroundColor(), null, 2, null);
            Modifier.Companion companion = Modifier.Companion;
            Modifier borderModifier;
            // A border is added only in this branch. In the other branch the bare companion adds
            // nothing, so a zero border width draws no border.
            if (Dp.l(borderWidth, Dp.m(0.0f)) > 0) {
                borderModifier = BorderModifier.h(companion, borderWidth, colors.getBorderColor(), style.getShape());
            } else {
                borderModifier = companion;
            }
            // Clipping comes before the background and border, so both follow the style's shape.
            // Padding is applied last, inside the click area.
            Modifier chipModifier = PaddingModifier2.l(androidx.compose.foundation.b.j(background.d(borderModifier), null, null, false, null, null, onClick, 28, null), style.getContentPadding());
            Alignment.Vertical verticalAlignment = Alignment.Companion.i();
            Arrangement arrangement = Arrangement.INSTANCE;
            // The children are placed with the style's item spacing between them.
            MeasurePolicy measurePolicy = ImageLayout.b(arrangement.q(style.getItemSpacing(), Alignment.Companion.g()), verticalAlignment, currentComposer, 48);
            int hashCode = Long.hashCode(ComposablesKt.b(currentComposer, 0));
            CompositionLocalMap localMap = currentComposer.p();
            Modifier materialized = ComposeChainUtils.f(currentComposer, chipModifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = node.k();
            if (!Objects.nonNull(currentComposer.j())) {
                ComposablesKt.d();
            }
            currentComposer.H();
            if (currentComposer.e()) {
                currentComposer.E(factory);
            } else {
                currentComposer.q();
            }
            Composer updater = ComposerFactory.b(currentComposer);
            ComposerFactory.e(updater, measurePolicy, node.m());
            ComposerFactory.e(updater, localMap, node.o());
            ComposerFactory.e(updater, hashCode, node.l());
            ComposerFactory.d(updater, node.j());
            ComposerFactory.e(updater, materialized, node.n());
            ColumnScopeHolder columnScopeHolder = ColumnScopeHolder.a;
            // The leading icon uses the style's icon size. iconTint stays null unless the tint
            // rule above holds.
            IconImageKt.iconImage(item.getIcon(), null, androidx.compose.foundation.layout.b.n(companion, style.getIconSize()), iconTint, null, null, null, null, currentComposer, 48, 240);
            // The title is drawn in the content color, and its text style comes from the selection
            // state.
            TextComposable.h(item.getTitle(), null, colors.getContentColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style.textStyle(item.isSelected()), currentComposer, 0, 0, 131066);
            // The trailing check icon takes the same size as the leading icon and is tinted with
            // the content color. It is drawn only for a selected option.
            if (item.isSelected()) {
                currentComposer.U(772747362);
                ImageComposable.c(PainterResources.c(ResourceIcons.ic_selected, currentComposer, 0), null, androidx.compose.foundation.layout.b.n(companion, style.getIconSize()), null, null, 0.0f, ((ColorFilterHolder.Companion) null).b(ColorFilterHolder.Companion, colors.getContentColor(), 0, 2, null), currentComposer, androidx.compose.ui.graphics.painter.a.g_3 | 48, 56);
                currentComposer.O();
            } else {
                currentComposer.U(773026052);
                currentComposer.O();
            }
            currentComposer.u();
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            currentComposer.K();
        }
        // The lambda registered here calls filterOptionChipWrapper with the same item, style,
        // callback, the resolved modifier, and the original changed and defaults.
        ScopeUpdate restartScope = currentComposer.k();
        if (restartScope != null) {
            final Modifier restartModifier = modifier2;
            restartScope.a((innerComposer, flags) -> filterOptionChipWrapper(item, style, onClick, restartModifier, changed, defaults, innerComposer, flags));
        }
    }

    /**
     * Lays every option out as a chip. theme may be left for FilterThemeDefaults to supply when
     * bit 8 of defaults is set.
     */
    public static final void multipleFilterOptions(final FilterOptionsUiModel state, final Function1<? super Integer, Unit> onFilterClick, Modifier modifier, FilterTheme theme, Composer composer, final int changed, final int defaults) {
        int dirty;
        FilterTheme resolvedTheme;
        Composer currentComposer = composer.g(1659129858);
        if ((changed & 6) == 0) {
            dirty = (currentComposer.T(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= currentComposer.D(onFilterClick) ? 32 : 16;
        }
        // Bit 4 of defaults marks a missing modifier, so its slot (128/256) is set to 384 without
        // checking the argument.
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= currentComposer.T(modifier) ? 256 : 128;
        }
        // When the theme is defaulted, its slot records 1024 because the theme has not been
        // resolved yet at this point.
        if ((changed & 3072) == 0) {
            if ((defaults & 8) == 0) {
                resolvedTheme = theme;
                dirty |= currentComposer.T(resolvedTheme) ? 2048 : 1024;
            } else {
                resolvedTheme = theme;
                dirty |= 1024;
            }
        } else {
            resolvedTheme = theme;
        }
        if (currentComposer.n((dirty & 1171) != 1170, dirty & 1)) {
            currentComposer.F();
            // Defaults are filled in on the first branch. On the other branch only the theme bits
            // are cleared and the passed theme is kept.
            if ((changed & 1) == 0 || currentComposer.N()) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 8) != 0) {
                    resolvedTheme = FilterThemeDefaults.defaultTheme(currentComposer, 0);
                    // -7169 is ~7168 (1024 + 2048 + 4096), so this clears the theme slot after a
                    // default theme is picked.
                    dirty &= -7169;
                }
            } else {
                currentComposer.K();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            }
            currentComposer.v();
            if (ComposerKt.k()) {
                ComposerKt.n(1659129858, dirty, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.MultipleFilterOptions (FilterOptions.kt:115)");
            }
            Modifier fillModifier = androidx.compose.foundation.layout.b.g(modifier, 0.0f, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            final FilterTheme filterTheme = resolvedTheme;
            // The theme's spacing is used both between chips on a line and between lines. The
            // content lambda captures the resolved theme so that every chip shares it.
            FlowRowComposable.h(fillModifier, arrangement.p(resolvedTheme.getSpacing()), arrangement.p(resolvedTheme.getSpacing()), null, 0, 0, (Function3) ComposableLambdaKt.d(-1634543107, true, (Function3<ColumnScope2, Composer, Integer, Unit>) (rowScope, innerComposer, flags) -> multipleFilterOptionsColumn(state, filterTheme, onFilterClick, rowScope, innerComposer, flags), currentComposer, 54), currentComposer, 1572864, 56);
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            currentComposer.K();
        }
        // The lambda registered here passes the resolved modifier and theme onward, so a rerun
        // does not resolve defaults again from the original arguments.
        ScopeUpdate restartScope = currentComposer.k();
        if (restartScope != null) {
            final Modifier modifier2 = modifier;
            final FilterTheme filterTheme2 = resolvedTheme;
            restartScope.a((innerComposer, flags) -> multipleFilterOptionsWrapper(state, onFilterClick, modifier2, filterTheme2, changed, defaults, innerComposer, flags));
        }
    }

    /**
     * Draws one chip inside the flow layout, styled by the theme's option style. The chip gets the
     * theme's minimum width and keeps its natural height.
     */
    public static final Unit multipleFilterOptionItem(final FilterOptionUiModel filterOptionUiModel, FilterTheme filterTheme, final Function1 function1, Composer composer, int changed) {
        if (composer.n((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.k()) {
                ComposerKt.n(-65707700, changed, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.MultipleFilterOptions.<anonymous>.<anonymous>.<anonymous> (FilterOptions.kt:123)");
            }
            FilterOptionStyle optionStyle = filterTheme.getOptionStyle();
            // The click lambda is rebuilt only when the callback or the option is flagged, or when
            // the stored slot holds the empty sentinel. Otherwise the stored instance is reused.
            boolean changedInputs = composer.T(function1) | composer.T(filterOptionUiModel);
            Object remembered = composer.B();
            if (changedInputs || remembered == Composer.Companion.a()) {
                remembered = (Function0<Unit>) () -> invokeFilterClick(function1, filterOptionUiModel);
                composer.r(remembered);
            }
            filterOptionChip(filterOptionUiModel, optionStyle, (Function0) remembered, androidx.compose.foundation.layout.b.t(Modifier.Companion, filterTheme.getChipMinWidth(), 0.0f, 2, null), composer, 0, 0);
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the option's id, not its index in the list. With the default model, clicking the
     * third chip reports 2.
     */
    public static final Unit invokeFilterClick(Function1 function1, FilterOptionUiModel filterOptionUiModel) {
        function1.invoke(Integer.valueOf(filterOptionUiModel.getId()));
        return Unit.INSTANCE;
    }

    /**
     * Shows the options as a segmented control in which exactly one segment is highlighted. An
     * empty list draws nothing.
     */
    public static final void singleFilterOptions(final FilterOptionsUiModel state, final Function1<? super Integer, Unit> onFilterClick, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Object onSelect;
        Modifier modifier2;
        Composer currentComposer = composer.g(-301073999);
        if ((changed & 6) == 0) {
            dirty = (currentComposer.T(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= currentComposer.D(onFilterClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= currentComposer.T(modifier) ? 256 : 128;
        }
        // The same skip rule as the chip, but with three slots: 147 is 128 + 16 + 2 + 1, so dirty
        // = 146 skips the body.
        if (currentComposer.n((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.k()) {
                ComposerKt.n(-301073999, dirty, -1, "org.zenvevex.belrotro.searchModule.ui.filter.compose.SingleFilterOptions (FilterOptions.kt:95)");
            }
            final List<FilterOptionUiModel> options = state.getOptions();
            // With no options the method returns here, before any segments or callback are stored.
            // It still registers a restart through updateSingleFilterOptionsAt.
            if (options.isEmpty()) {
                if (ComposerKt.k()) {
                    ComposerKt.m();
                }
                ScopeUpdate restartScope = currentComposer.k();
                if (restartScope != null) {
                    final Modifier modifier3 = modifier;
                    restartScope.a((innerComposer, flags) -> updateSingleFilterOptionsAt(state, onFilterClick, modifier3, changed, defaults, innerComposer, flags));
                    return;
                }
                return;
            }
            boolean optionsChanged = currentComposer.T(options);
            Object remembered = currentComposer.B();
            // The segments are rebuilt from each option's title and icon only when options is
            // flagged or the slot is empty. collectionSizeOrDefault sizes the list to the number
            // of options.
            if (optionsChanged || remembered == Composer.Companion.a()) {
                List<FilterOptionUiModel> list = options;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator<FilterOptionUiModel> it = list.iterator();
                while (it.hasNext()) {
                    FilterOptionUiModel filterOptionUiModel = (FilterOptionUiModel) it.next();
                    arrayList.add(FilterPageSegmentedControlKt.segmentItem(filterOptionUiModel.getTitle(), filterOptionUiModel.getIcon()));
                }
                remembered = arrayList;
                currentComposer.r(remembered);
            }
            List segments = (List) remembered;
            // Index of the first selected option, or -1 when none is selected
            Iterator<FilterOptionUiModel> it2 = options.iterator();
            Iterator it3 = it2;
            // For example, options [unselected, selected, selected] give 1, because the scan stops
            // at the first selected option. If none is selected the result is -1, and that value
            // is passed to the control as it is.
            int selectedIndex = 0;
            while (true) {
                if (!it2.hasNext()) {
                    selectedIndex = -1;
                    break;
                } else {
                    if (((FilterOptionUiModel) it3.next()).isSelected()) {
                        break;
                    }
                    selectedIndex++;
                    it3 = it2;
                }
            }
            // (dirty & 112) == 32 holds when the onFilterClick slot was read as 32. Together with
            // the options check, this decides whether the stored index callback is rebuilt.
            boolean callbackChanged = currentComposer.D(options) | ((dirty & 112) == 32);
            Object rememberedCallback = currentComposer.B();
            if (callbackChanged || rememberedCallback == Composer.Companion.a()) {
                // The control reports an index, and invokeFilterAt turns it back into the id of
                // the option at that index.
                onSelect = (Function1<Integer, Unit>) index -> invokeFilterAt(onFilterClick, options, index);
                currentComposer.r(onSelect);
            } else {
                onSelect = rememberedCallback;
            }
            modifier2 = modifier;
            // (dirty << 3) & 7168 moves the modifier slot (bits 128 to 512) up to 1024 to 4096.
            // This matches the modifier's fourth position in segmentedControl. For example, 256
            // becomes 2048.
            FilterPageSegmentedControlKt.segmentedControl(segments, selectedIndex, (Function1) onSelect, modifier2, currentComposer, (dirty << 3) & 7168, 0);
            if (ComposerKt.k()) {
                ComposerKt.m();
            }
        } else {
            currentComposer.K();
            modifier2 = modifier;
        }
        ScopeUpdate restartScope2 = currentComposer.k();
        if (restartScope2 != null) {
            final Modifier modifier4 = modifier2;
            restartScope2.a((innerComposer, flags) -> updateSingleFilterOptions(state, onFilterClick, modifier4, changed, defaults, innerComposer, flags));
        }
    }

    /**
     * Looks up the option at index i in the captured list and reports its id. An index outside the
     * list makes List.get throw instead of calling the callback.
     */
    public static final Unit invokeFilterAt(Function1 function1, List list, int i) {
        function1.invoke(Integer.valueOf(((FilterOptionUiModel) list.get(i)).getId()));
        return Unit.INSTANCE;
    }
}
