/*
 * Renders selectable filter tags with Jetpack Compose: filterPageTag draws one tag as a row
 * holding an animated check icon and a label cut with an ellipsis, and renderTagGroup lays a list
 * of tags out in a flow layout with one filterPageTag per entry. A single Boolean Transition on
 * the tag's selected flag drives four animations: content, background and stroke color, plus start
 * padding. Each animation uses a 150 ms tween from one of the spec helpers. Clicks go from the
 * toggleable modifier through onTagToggled to the caller's onClick, and in a group through
 * onTagClicked, which hands the tag id to onTagClick. The tag never flips its own state; it
 * redraws when the caller passes a Tag2 whose isSelected has changed.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Holds only static functions and no fields, so every piece of state lives in the composer's
 * remembered slots or in the Tag2 values passed in.
 */
public final class FilterPageTagKt {

    /**
     * Composable for one tag. Bits in i tell, per parameter, whether the caller already knows if
     * it changed, and bit 4 of i2 asks for the default modifier. It builds the selection
     * transition and its four animated values, chains them into one modifier, emits a row node
     * with the check icon and label as children, and registers a restart lambda. Every
     * startReplaceGroup, startReusableNode and startRestartGroup below must stay paired with its
     * end call in the same order, or the composer's group stack goes out of step.
     */
    public static final void filterPageTag(Tag2 tag, Function0<Unit> onClick, Modifier modifier, Composer composer, int i, int i2) {
        int i3;
        Modifier modifier2;
        // Passed as the flags argument to each spec lambda, so the spec helpers see no change
        // information from this caller.
        Integer noChanges = 0;
        // Opens the restart group that endRestartGroup closes at the bottom; the returned composer
        // is used for everything in between.
        Composer g = composer.startRestartGroup(399696505);
        // When the caller left the tag's two bits clear, the tag is compared with the remembered
        // one: 4 means changed, 2 means same. When the caller set those bits, its own answer is
        // kept as it is.
        if ((i & 6) == 0) {
            i3 = (g.changed(tag) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // Same scheme for onClick in bits 16 and 32, compared with changedInstance.
        if ((i & 48) == 0) {
            i3 |= g.changedInstance(onClick) ? 32 : 16;
        }
        // Bit 4 of i2 means the caller omitted the modifier, so it is marked as unchanged (384)
        // without comparing, and the argument value is ignored further down.
        if ((i2 & 4) != 0) {
            modifier2 = modifier;
            i3 |= 384;
        } else {
            modifier2 = modifier;
            if ((i & 384) == 0) {
                i3 |= g.changed(modifier2) ? 256 : 128;
            }
        }
        // Skipping is possible only when every parameter reports same and bit 1 is clear. Example:
        // caller passes 0 and nothing changed, so i3 = 2|16|128 = 146 and 146 & 147 = 146 allows a
        // skip. If only the tag changed, i3 = 4|16|128 = 148 and 148 & 147 = 144, so the body
        // runs.
        if (!g.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            g.skipToGroupEnd();
        } else {
            // The default is applied only here, inside the executing branch, so a skipped call
            // never needs it.
            if ((i2 & 4) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(399696505, i3, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag (FilterPageTag.kt:49)");
            }
            SearchDimens.Dimens dimens = SearchDimens.Dimens.INSTANCE;
            // One transition keyed on tag.isSelected() feeds all four animations below, so they
            // start and stop together whenever the caller passes a tag whose flag differs from the
            // last one.
            final Transition tagTransition = TransitionKt.updateTransition(tag.isSelected(), "tagSelection", g, 48, 0);

            // Content color animation
            Function3 contentSpecFn = (Function3<Transition.Segment, Composer, Integer, AnimatedValue>) (segment, segmentComposer, flags) -> contentColorSpec(150, segment, segmentComposer, flags);
            // The target state, not the current one, picks the color whose color space the
            // converter is built for.
            boolean contentSelected = (Boolean) tagTransition.getTargetState();
            g.startReplaceGroup(862776975);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(862776975, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:59)");
            }
            SearchTheme theme;
            long contentSpaceColor;
            // Selected tags use the theme's selected content color and unselected tags its
            // unselected content color. The same choice is repeated below for the initial and the
            // target value.
            if (contentSelected) {
                g.startReplaceGroup(199986754);
                theme = SearchTheme.INSTANCE;
                contentSpaceColor = theme.getColors(g, 6).getSelectedContent();
            } else {
                g.startReplaceGroup(199988152);
                theme = SearchTheme.INSTANCE;
                contentSpaceColor = theme.getColors(g, 6).getUnselectedContent();
            }
            g.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            // The converter depends on the color space, so it is remembered and rebuilt only when
            // that space changes or on first composition.
            ColorSpace contentColorSpace = Color.getColorSpace(contentSpaceColor);
            boolean contentSpaceChanged = g.changed(contentColorSpace);
            Object contentConverterValue = g.rememberedValue();
            if (contentSpaceChanged || contentConverterValue == Composer.Companion.getEmpty()) {
                contentConverterValue = (TwoWayConverter) ColorConverters.vectorConverter(Color.Companion).invoke(contentColorSpace);
                g.updateRememberedValue(contentConverterValue);
            }
            TwoWayConverter contentConverter = (TwoWayConverter) contentConverterValue;
            Object contentCurrentState;
            // When the transition is not seeking, its current state is remembered and refreshed
            // only when the transition object itself changes. While seeking, it is read fresh on
            // every pass.
            if (!tagTransition.isSeeking()) {
                g.startReplaceGroup(1666573488);
                boolean transitionChanged = g.changed(tagTransition);
                contentCurrentState = g.rememberedValue();
                // Rebuilds the remembered current state on first composition or when the
                // transition instance changes.
                if (transitionChanged || contentCurrentState == Composer.Companion.getEmpty()) {
                    // Read the current state without registering a snapshot read
                    Snapshot.Companion snapshots = Snapshot.Companion;
                    Snapshot current = snapshots.getCurrentThreadSnapshot();
                    Function1<Object, Unit> readObserver;
                    if (current != null) {
                        readObserver = current.getReadObserver();
                    } else {
                        readObserver = null;
                    }
                    // Makes the current snapshot non-observable for this one read, so reading
                    // getCurrentState does not subscribe this scope to later changes of the
                    // current state.
                    Snapshot nonObservable = snapshots.makeCurrentNonObservable(current);
                    try {
                        contentCurrentState = tagTransition.getCurrentState();
                    } finally {
                        // Restores the previous snapshot and its read observer even if the read
                        // throws; otherwise later reads in this composition would stay unobserved.
                        snapshots.restoreNonObservable(current, nonObservable, readObserver);
                    }
                    g.updateRememberedValue(contentCurrentState);
                }
                g.endReplaceGroup();
            } else {
                // The empty group keeps the group structure the same shape in both branches of the
                // seeking check.
                g.startReplaceGroup(1666827533);
                g.endReplaceGroup();
                contentCurrentState = tagTransition.getCurrentState();
            }
            boolean contentCurrentSelected = (Boolean) contentCurrentState;
            g.startReplaceGroup(862776975);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(862776975, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:59)");
            }
            // The initial color comes from where the transition currently is, so an animation
            // started mid-way begins at the right end. Example: current state false gives the
            // unselected content color.
            long contentInitial;
            if (contentCurrentSelected) {
                g.startReplaceGroup(199986754);
                contentInitial = theme.getColors(g, 6).getSelectedContent();
            } else {
                g.startReplaceGroup(199988152);
                contentInitial = theme.getColors(g, 6).getUnselectedContent();
            }
            g.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Color initialContentColor = Color.box(contentInitial);
            boolean contentTargetChanged = g.changed(tagTransition);
            Object contentTargetState = g.rememberedValue();
            // The target is read through a remembered derived state that re-reads the transition's
            // target state, rebuilt only when the transition changes.
            if (contentTargetChanged || contentTargetState == Composer.Companion.getEmpty()) {
                contentTargetState = DerivedStates.derivedStateOf(new Function0() {
                    @Override
                    public final Object invoke() {
                        return tagTransition.getTargetState();
                    }
                });
                g.updateRememberedValue(contentTargetState);
            }
            boolean contentTargetSelected = (Boolean) ((State) contentTargetState).getValue();
            g.startReplaceGroup(862776975);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(862776975, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:59)");
            }
            long contentTarget;
            if (contentTargetSelected) {
                g.startReplaceGroup(199986754);
                contentTarget = theme.getColors(g, 6).getSelectedContent();
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(199988152);
                contentTarget = theme.getColors(g, 6).getUnselectedContent();
                g.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Color targetContentColor = Color.box(contentTarget);
            boolean contentSegmentChanged = g.changed(tagTransition);
            Object contentSegment = g.rememberedValue();
            // The segment, the pair of initial and target states, is read through a derived state
            // in the same way and handed to the spec function.
            if (contentSegmentChanged || contentSegment == Composer.Companion.getEmpty()) {
                contentSegment = DerivedStates.derivedStateOf(new Function0<Transition.Segment<Boolean>>() {
                    @Override
                    public final Transition.Segment<Boolean> invoke() {
                        return tagTransition.getSegment();
                    }
                });
                g.updateRememberedValue(contentSegment);
            }
            // The lambda ignores nothing it needs: it calls contentColorSpec with 150, which
            // returns a 150 ms tween whatever the segment is.
            AnimatedValue contentAnimationSpec = (AnimatedValue) contentSpecFn.invoke(((State) contentSegment).getValue(), g, noChanges);
            // Produces the State that the label and check icon read through contentColor, so both
            // recolor in step.
            State tagContentColor = TransitionKt.createTransitionAnimation(tagTransition, initialContentColor, targetContentColor, contentAnimationSpec, contentConverter, "tagContent", g, 196608);

            // Background color animation
            Function3 backgroundSpecFn = (Function3<Transition.Segment, Composer, Integer, AnimatedValue>) (segment, segmentComposer, flags) -> backgroundColorSpec(150, segment, segmentComposer, flags);
            boolean backgroundSelected = (Boolean) tagTransition.getTargetState();
            g.startReplaceGroup(492237523);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(492237523, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:65)");
            }
            long backgroundSpaceColor;
            // Selected tags fill with the theme's selected background; unselected ones fade to
            // transparent.
            if (backgroundSelected) {
                g.startReplaceGroup(593858948);
                backgroundSpaceColor = theme.getColors(g, 6).getSelectedBackground();
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(593859870);
                g.endReplaceGroup();
                backgroundSpaceColor = Color.Companion.getTransparent();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            // Same converter caching as for the content color, keyed on the color space of the
            // background target.
            ColorSpace backgroundColorSpace = Color.getColorSpace(backgroundSpaceColor);
            boolean backgroundSpaceChanged = g.changed(backgroundColorSpace);
            Object backgroundConverterValue = g.rememberedValue();
            if (backgroundSpaceChanged || backgroundConverterValue == Composer.Companion.getEmpty()) {
                backgroundConverterValue = (TwoWayConverter) ColorConverters.vectorConverter(Color.Companion).invoke(backgroundColorSpace);
                g.updateRememberedValue(backgroundConverterValue);
            }
            TwoWayConverter backgroundConverter = (TwoWayConverter) backgroundConverterValue;
            Object backgroundCurrentState;
            if (!tagTransition.isSeeking()) {
                g.startReplaceGroup(1666573488);
                boolean transitionChanged = g.changed(tagTransition);
                backgroundCurrentState = g.rememberedValue();
                if (transitionChanged || backgroundCurrentState == Composer.Companion.getEmpty()) {
                    Snapshot.Companion snapshots = Snapshot.Companion;
                    Snapshot current = snapshots.getCurrentThreadSnapshot();
                    Function1<Object, Unit> readObserver;
                    if (current != null) {
                        readObserver = current.getReadObserver();
                    } else {
                        readObserver = null;
                    }
                    Snapshot nonObservable = snapshots.makeCurrentNonObservable(current);
                    try {
                        backgroundCurrentState = tagTransition.getCurrentState();
                    } finally {
                        snapshots.restoreNonObservable(current, nonObservable, readObserver);
                    }
                    g.updateRememberedValue(backgroundCurrentState);
                }
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(1666827533);
                g.endReplaceGroup();
                backgroundCurrentState = tagTransition.getCurrentState();
            }
            boolean backgroundCurrentSelected = (Boolean) backgroundCurrentState;
            g.startReplaceGroup(492237523);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(492237523, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:65)");
            }
            long backgroundInitial;
            if (backgroundCurrentSelected) {
                g.startReplaceGroup(593858948);
                backgroundInitial = theme.getColors(g, 6).getSelectedBackground();
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(593859870);
                g.endReplaceGroup();
                backgroundInitial = Color.Companion.getTransparent();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Color initialBackgroundColor = Color.box(backgroundInitial);
            boolean backgroundTargetChanged = g.changed(tagTransition);
            Object backgroundTargetState = g.rememberedValue();
            if (backgroundTargetChanged || backgroundTargetState == Composer.Companion.getEmpty()) {
                backgroundTargetState = DerivedStates.derivedStateOf(new Function0() {
                    @Override
                    public final Object invoke() {
                        return tagTransition.getTargetState();
                    }
                });
                g.updateRememberedValue(backgroundTargetState);
            }
            boolean backgroundTargetSelected = (Boolean) ((State) backgroundTargetState).getValue();
            g.startReplaceGroup(492237523);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(492237523, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:65)");
            }
            long backgroundTarget;
            if (backgroundTargetSelected) {
                g.startReplaceGroup(593858948);
                backgroundTarget = theme.getColors(g, 6).getSelectedBackground();
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(593859870);
                g.endReplaceGroup();
                backgroundTarget = Color.Companion.getTransparent();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Color targetBackgroundColor = Color.box(backgroundTarget);
            boolean backgroundSegmentChanged = g.changed(tagTransition);
            Object backgroundSegment = g.rememberedValue();
            if (backgroundSegmentChanged || backgroundSegment == Composer.Companion.getEmpty()) {
                backgroundSegment = DerivedStates.derivedStateOf(new Function0<Transition.Segment<Boolean>>() {
                    @Override
                    public final Transition.Segment<Boolean> invoke() {
                        return tagTransition.getSegment();
                    }
                });
                g.updateRememberedValue(backgroundSegment);
            }
            AnimatedValue backgroundAnimationSpec = (AnimatedValue) backgroundSpecFn.invoke(((State) backgroundSegment).getValue(), g, noChanges);
            // The background animation, read later through backgroundColor inside the modifier
            // chain.
            State tagBackgroundColor = TransitionKt.createTransitionAnimation(tagTransition, initialBackgroundColor, targetBackgroundColor, backgroundAnimationSpec, backgroundConverter, "tagBackground", g, 196608);

            // Stroke color animation
            Function3 strokeSpecFn = (Function3<Transition.Segment, Composer, Integer, AnimatedValue>) (segment, segmentComposer, flags) -> strokeColorSpec(150, segment, segmentComposer, flags);
            boolean strokeSelected = (Boolean) tagTransition.getTargetState();
            g.startReplaceGroup(1292396765);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1292396765, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:71)");
            }
            long strokeSpaceColor;
            // The stroke works the other way round from the background: selected tags have a
            // transparent border, and unselected ones use the theme's unselected stroke color.
            if (strokeSelected) {
                g.startReplaceGroup(747744104);
                g.endReplaceGroup();
                strokeSpaceColor = Color.Companion.getTransparent();
            } else {
                g.startReplaceGroup(747745252);
                strokeSpaceColor = theme.getColors(g, 6).getUnselectedStroke();
                g.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            // Stroke converter, remembered per color space like the other two colors.
            ColorSpace strokeColorSpace = Color.getColorSpace(strokeSpaceColor);
            boolean strokeSpaceChanged = g.changed(strokeColorSpace);
            Object strokeConverterValue = g.rememberedValue();
            if (strokeSpaceChanged || strokeConverterValue == Composer.Companion.getEmpty()) {
                strokeConverterValue = (TwoWayConverter) ColorConverters.vectorConverter(Color.Companion).invoke(strokeColorSpace);
                g.updateRememberedValue(strokeConverterValue);
            }
            TwoWayConverter strokeConverter = (TwoWayConverter) strokeConverterValue;
            Object strokeCurrentState;
            if (!tagTransition.isSeeking()) {
                g.startReplaceGroup(1666573488);
                boolean transitionChanged = g.changed(tagTransition);
                strokeCurrentState = g.rememberedValue();
                if (transitionChanged || strokeCurrentState == Composer.Companion.getEmpty()) {
                    Snapshot.Companion snapshots = Snapshot.Companion;
                    Snapshot current = snapshots.getCurrentThreadSnapshot();
                    Function1<Object, Unit> readObserver;
                    if (current != null) {
                        readObserver = current.getReadObserver();
                    } else {
                        readObserver = null;
                    }
                    Snapshot nonObservable = snapshots.makeCurrentNonObservable(current);
                    try {
                        strokeCurrentState = tagTransition.getCurrentState();
                    } finally {
                        snapshots.restoreNonObservable(current, nonObservable, readObserver);
                    }
                    g.updateRememberedValue(strokeCurrentState);
                }
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(1666827533);
                g.endReplaceGroup();
                strokeCurrentState = tagTransition.getCurrentState();
            }
            boolean strokeCurrentSelected = (Boolean) strokeCurrentState;
            g.startReplaceGroup(1292396765);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1292396765, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:71)");
            }
            long strokeInitial;
            if (strokeCurrentSelected) {
                g.startReplaceGroup(747744104);
                g.endReplaceGroup();
                strokeInitial = Color.Companion.getTransparent();
            } else {
                g.startReplaceGroup(747745252);
                strokeInitial = theme.getColors(g, 6).getUnselectedStroke();
                g.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Color initialStrokeColor = Color.box(strokeInitial);
            boolean strokeTargetChanged = g.changed(tagTransition);
            Object strokeTargetState = g.rememberedValue();
            if (strokeTargetChanged || strokeTargetState == Composer.Companion.getEmpty()) {
                strokeTargetState = DerivedStates.derivedStateOf(new Function0() {
                    @Override
                    public final Object invoke() {
                        return tagTransition.getTargetState();
                    }
                });
                g.updateRememberedValue(strokeTargetState);
            }
            boolean strokeTargetSelected = (Boolean) ((State) strokeTargetState).getValue();
            g.startReplaceGroup(1292396765);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1292396765, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:71)");
            }
            long strokeTarget;
            if (strokeTargetSelected) {
                g.startReplaceGroup(747744104);
                g.endReplaceGroup();
                strokeTarget = Color.Companion.getTransparent();
            } else {
                g.startReplaceGroup(747745252);
                strokeTarget = theme.getColors(g, 6).getUnselectedStroke();
                g.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Color targetStrokeColor = Color.box(strokeTarget);
            boolean strokeSegmentChanged = g.changed(tagTransition);
            Object strokeSegment = g.rememberedValue();
            if (strokeSegmentChanged || strokeSegment == Composer.Companion.getEmpty()) {
                strokeSegment = DerivedStates.derivedStateOf(new Function0<Transition.Segment<Boolean>>() {
                    @Override
                    public final Transition.Segment<Boolean> invoke() {
                        return tagTransition.getSegment();
                    }
                });
                g.updateRememberedValue(strokeSegment);
            }
            // Stroke animation; its value reaches the border through strokeColor.
            State tagStrokeColor = TransitionKt.createTransitionAnimation(tagTransition, initialStrokeColor, targetStrokeColor, (AnimatedValue) strokeSpecFn.invoke(((State) strokeSegment).getValue(), g, noChanges), strokeConverter, "tagStroke", g,
                    196608);

            // Start padding animation
            Function3 paddingSpecFn = (Function3<Transition.Segment, Composer, Integer, AnimatedValue>) (segment, segmentComposer, flags) -> paddingSpec(150, segment, segmentComposer, flags);
            // Padding animates Dp values, so a single converter is taken with no color-space
            // caching.
            TwoWayConverter paddingConverter = VectorConverters.vectorConverter(Dp.Companion);
            Object paddingCurrentState;
            if (!tagTransition.isSeeking()) {
                g.startReplaceGroup(1666573488);
                boolean transitionChanged = g.changed(tagTransition);
                paddingCurrentState = g.rememberedValue();
                if (transitionChanged || paddingCurrentState == Composer.Companion.getEmpty()) {
                    Snapshot.Companion snapshots = Snapshot.Companion;
                    Snapshot current = snapshots.getCurrentThreadSnapshot();
                    Function1<Object, Unit> readObserver;
                    if (current != null) {
                        readObserver = current.getReadObserver();
                    } else {
                        readObserver = null;
                    }
                    Snapshot nonObservable = snapshots.makeCurrentNonObservable(current);
                    try {
                        paddingCurrentState = tagTransition.getCurrentState();
                    } finally {
                        snapshots.restoreNonObservable(current, nonObservable, readObserver);
                    }
                    g.updateRememberedValue(paddingCurrentState);
                }
                g.endReplaceGroup();
            } else {
                g.startReplaceGroup(1666827533);
                g.endReplaceGroup();
                paddingCurrentState = tagTransition.getCurrentState();
            }
            boolean paddingCurrentSelected = (Boolean) paddingCurrentState;
            g.startReplaceGroup(837981534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(837981534, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:77)");
            }
            // Selected tags start from getSelectedPadding and unselected ones from getPadding;
            // only this start side animates, and the end side stays at getPadding.
            float paddingInitial = paddingCurrentSelected ? dimens.getSelectedPadding() : dimens.getPadding();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Dp initialPadding = Dp.box(paddingInitial);
            boolean paddingTargetChanged = g.changed(tagTransition);
            Object paddingTargetState = g.rememberedValue();
            if (paddingTargetChanged || paddingTargetState == Composer.Companion.getEmpty()) {
                paddingTargetState = DerivedStates.derivedStateOf(new Function0() {
                    @Override
                    public final Object invoke() {
                        return tagTransition.getTargetState();
                    }
                });
                g.updateRememberedValue(paddingTargetState);
            }
            boolean paddingTargetSelected = (Boolean) ((State) paddingTargetState).getValue();
            g.startReplaceGroup(837981534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(837981534, 0, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:77)");
            }
            // Same choice for the target, giving the Dp the padding animates toward.
            float paddingTarget = paddingTargetSelected ? dimens.getSelectedPadding() : dimens.getPadding();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            g.endReplaceGroup();
            Dp targetPadding = Dp.box(paddingTarget);
            boolean paddingSegmentChanged = g.changed(tagTransition);
            Object paddingSegment = g.rememberedValue();
            if (paddingSegmentChanged || paddingSegment == Composer.Companion.getEmpty()) {
                paddingSegment = DerivedStates.derivedStateOf(new Function0<Transition.Segment<Boolean>>() {
                    @Override
                    public final Transition.Segment<Boolean> invoke() {
                        return tagTransition.getSegment();
                    }
                });
                g.updateRememberedValue(paddingSegment);
            }
            // Padding animation, read through paddingDp when the row's padding is built.
            State tagPadding = TransitionKt.createTransitionAnimation(tagTransition, initialPadding, targetPadding, (AnimatedValue) paddingSpecFn.invoke(((State) paddingSegment).getValue(), g, noChanges), paddingConverter, "tagPadding", g,
                    196608);

            // Order matters. The modifier is padded first, then clipped to the shape so the
            // background fills only inside it, and the border is drawn last along the same shape
            // with getStrokeWidth. Swapping clip and background would paint outside the rounded
            // shape.
            Modifier tagModifier = Borders.border(
                    Backgrounds.background(
                            ClipModifier.clip(
                                    androidx.compose.foundation.layout.b.j(modifier2, dimens.getHorizontalPadding(), 0.0F, 2, null),
                                    dimens.getShape()
                            ),
                            backgroundColor(tagBackgroundColor),
                            null,
                            2,
                            null
                    ),
                    dimens.getStrokeWidth(),
                    strokeColor(tagStrokeColor),
                    dimens.getShape()
            );
            // Toggleable reports the selection straight from the tag, not from the transition, so
            // semantics follow the caller's state at once.
            boolean selected = tag.isSelected();
            BoxedFlags boxedFlags = BoxedFlags.box(BoxedFlags.Companion.getToggleRole());
            // Rebuilds the remembered toggle callback only when onClick was judged changed.
            // Example: changedInstance true sets 32, and (i3 & 112) == 32 rebuilds; unchanged
            // gives 16, so the stored lambda is reused.
            int onClickChanged = (i3 & 112) == 32 ? 1 : 0;
            Object next = g.rememberedValue();
            if (onClickChanged != 0 || next == Composer.Companion.getEmpty()) {
                // The new checked value is dropped; any toggle just calls onClick, leaving the
                // caller to flip the tag.
                next = (Function1<Boolean, Unit>) checked -> onTagToggled(onClick, (boolean) checked);
                g.updateRememberedValue(next);
            }
            // Wraps the chain in a toggleable with a toggle role and then applies the padding. The
            // animated start padding comes from paddingDp, and the end padding is the fixed
            // getPadding.
            Modifier modifier3 =
                    PaddingModifier2.padding(
                            Toggleables.toggleable(
                                    tagModifier,
                                    selected,
                                    null,
                                    null,
                                    false,
                                    boxedFlags,
                                    (Function1) next,
                                    8,
                                    null
                            ),
                            paddingDp(tagPadding),
                            0.0f,
                            dimens.getPadding(),
                            0.0f,
                            10, null
                    );

            // The row places children from the start edge and centers them vertically, so the icon
            // and label line up.
            Alignment.Vertical centerAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy materializedCenterMeasurePolicy = RowLayouts.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerAlignment, g, 48);
            // The composite key hash and the composition locals are captured before the node is
            // emitted so they can be stored on it below.
            int hashCodeValue = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(g, 0));
            CompositionLocalMap contextMaterialized = g.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposeChainUtils.materializeModifier(g, modifier3);

            androidx.compose.ui.node.c.a n1 = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> factory = n1.k();
            // A missing applier means the node cannot be attached, so invalidApplier is called
            // before any node work.
            if (!Objects.nonNull(g.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            g.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused. Either way it is closed by endNode after the children.
            if (g.getInserting()) {
                g.createNode(factory);
            } else {
                g.useNode();
            }

            // The measure policy, composition locals, key hash and materialized modifier are
            // written onto the node through ComposerFactory.set, with a reconcile step before the
            // modifier; each paired value comes from n1.
            Composer nodeComposer = ComposerFactory.wrap(g);

            ComposerFactory.set(nodeComposer, materializedCenterMeasurePolicy, n1.m());
            ComposerFactory.set(nodeComposer, contextMaterialized, n1.o());
            ComposerFactory.set(nodeComposer, hashCodeValue, n1.l());
            ComposerFactory.reconcile(nodeComposer, n1.j());
            ComposerFactory.set(nodeComposer, materializedModifier, n1.n());

            // Check icon shown only while the tag is selected
            VisibilityAnimations.animatedVisibility(FlowBuilders.INSTANCE, tag.isSelected(), null,
                    EnterExitTransitions.fadeIn(AnimationSpecs.tween(150, 0, null, 6, null), 0.0F, 2, null)
                            .plus(EnterExitTransitions.expand(AnimationSpecs.tween(150, 0, null, 6, null), null, false, null, 14, null)),
                    EnterExitTransitions.fadeOut(AnimationSpecs.tween(150, 0, null, 6, null), 0.0F, 2, null)
                            .plus(EnterExitTransitions.shrink(AnimationSpecs.tween(150, 0, null, 6, null), null, false, null, 14, null)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(681264317, true,
                            (Function3<AnimatedVisibilityScope, Composer, Integer, Unit>) (scope, iconComposer, flags) -> checkIcon(dimens, tagContentColor, scope, iconComposer, (int) flags), g, 54), g,
                    1600518, 18);

            // The title is drawn with the tag-label style from the theme and colored by the same
            // animated content color as the icon.
            String label = tag.getTitle();
            TextStyle textStyle = theme.getTypography().getTagLabel();
            // Overflowing titles end in an ellipsis instead of pushing the row wider.
            TextComposable.text(
                    label,
                    null,
                    contentColor(tagContentColor),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    TextOverflow.Companion.getEllipsis(),
                    false,
                    1,
                    0,
                    null,
                    textStyle,
                    g,
                    0,
                    24960,
                    110586
            );

            // Closes the node opened by startReusableNode; the icon and label above become its
            // children.
            g.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The scope is null when nothing read in this group can trigger a restart, so no restart
        // lambda is registered then.
        ScopeUpdate t = g.endRestartGroup();
        if (t != null) {
            // Captured for the restart lambda. The original i2 is passed along too, so a defaulted
            // modifier is defaulted again on restart.
            Modifier finalModifier = modifier2;
            t.updateScope((Function2<Composer, Integer, Unit>) (composer2, i3b) -> recomposeFilterPageTag(tag, onClick, finalModifier, i, i2, composer2, i3b));
        }
    }

    /**
     * Restart entry for filterPageTag. It reruns it with the same tag, callback, modifier and
     * default bits, ignoring the flags the runtime hands in.
     */
    public static Unit recomposeFilterPageTag(
            Tag2 tag,
            Function0 onClick,
            Modifier modifier,
            int component3,
            int component4,
            Composer composer,
            int component1
    ) {
        // Setting bit 1 forces shouldExecute to run the body even when every parameter reports
        // unchanged; ChangedFlags then adjusts the caller's flags for reuse.
        filterPageTag(tag, onClick, modifier, composer, ChangedFlags.updateChangedFlags(component3 | 1), component4);
        return Unit.INSTANCE;
    }

    /**
     * Animation spec for the content color: a tween of durationMillis with zero delay. The segment
     * plays no part, so both toggle directions use the same timing.
     */
    public static AnimatedValue contentColorSpec(int durationMillis, Transition.Segment segment, Composer composer, int changed) {
        composer.startReplaceGroup(363424763);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(363424763, changed, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:56)");
        }
        // filterPageTag always passes 150, giving a 150 ms animation.
        TweenSpec spec = AnimationSpecs.tween(durationMillis, 0, null, 6, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return spec;
    }

    /**
     * Background counterpart of contentColorSpec, with its own group key and the same tween.
     */
    public static AnimatedValue backgroundColorSpec(int durationMillis, Transition.Segment segment, Composer composer, int changed) {
        composer.startReplaceGroup(-1590961345);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1590961345, changed, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:62)");
        }
        TweenSpec spec = AnimationSpecs.tween(durationMillis, 0, null, 6, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return spec;
    }

    /**
     * Stroke counterpart, same tween, separate group key.
     */
    public static AnimatedValue strokeColorSpec(int durationMillis, Transition.Segment segment, Composer composer, int changed) {
        composer.startReplaceGroup(-1072011447);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1072011447, changed, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:68)");
        }
        TweenSpec spec = AnimationSpecs.tween(durationMillis, 0, null, 6, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return spec;
    }

    /**
     * Padding counterpart; the tween animates Dp values here rather than colors.
     */
    public static AnimatedValue paddingSpec(int durationMillis, Transition.Segment segment, Composer composer, int changed) {
        composer.startReplaceGroup(1944283403);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1944283403, changed, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous> (FilterPageTag.kt:74)");
        }
        TweenSpec spec = AnimationSpecs.tween(durationMillis, 0, null, 6, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return spec;
    }

    /**
     * Reads the animated padding; reading it inside composition subscribes the tag to each frame
     * of the padding animation.
     */
    public static final float paddingDp(State<Dp> animatedPadding) {
        return animatedPadding.getValue().unbox();
    }

    /**
     * Toggle callback body; the checked flag is ignored and onClick runs once per toggle.
     */
    public static final Unit onTagToggled(Function0 onClick, boolean checked) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Content of the animated visibility block: the check icon at getIconSize, tinted with the
     * animated content color. It exists only while the tag is selected or still fading out.
     */
    public static final Unit checkIcon(SearchDimens.Dimens dimens, State tagContentColor, AnimatedVisibilityScope scope, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(681264317, changed, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTag.<anonymous>.<anonymous> (FilterPageTag.kt:101)");
        }
        // Loads ic_tag_selected as a painter, passes null as its content description and sizes it
        // through getIconSize.
        IconComposable.icon(ImageLayout.painterResource(ResourceIcons.ic_tag_selected, composer, 0), null, androidx.compose.foundation.layout.b.n(Modifier.Companion, dimens.getIconSize()), contentColor(tagContentColor), composer,
                androidx.compose.ui.graphics.painter.a.g_3 | 0x1b0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the current frame of the content color animation as a packed color value.
     */
    public static final long contentColor(State<Color> animatedContentColor) {
        return animatedContentColor.getValue().unbox();
    }

    /**
     * Current frame of the background color, used by the background modifier.
     */
    public static final long backgroundColor(State<Color> animatedBackgroundColor) {
        return animatedBackgroundColor.getValue().unbox();
    }

    /**
     * Current frame of the stroke color, used by the border modifier.
     */
    public static final long strokeColor(State<Color> animatedStrokeColor) {
        return animatedStrokeColor.getValue().unbox();
    }

    /**
     * Composable for a group of tags. Flag handling matches filterPageTag, except that the list is
     * checked with changedInstance. An empty list renders nothing; otherwise the tags wrap in a
     * flow layout spaced by getSpacing on both axes.
     */
    public static final void renderTagGroup(List<Tag2> list, Function1<? super String, Unit> onTagClick, Modifier modifier, Composer composer, int component3, int component4) {
        int i;
        Composer g = composer.startRestartGroup(-295433080);
        // Caller-supplied bits in component3 are kept; otherwise the list gets 4 when
        // changedInstance reports a change and 2 when not.
        if ((component3 & 6) == 0) {
            i = (g.changedInstance(list) ? 4 : 2) | component3;
        } else {
            i = component3;
        }
        if ((component3 & 48) == 0) {
            i |= g.changedInstance(onTagClick) ? 32 : 16;
        }
        // Bit 4 of component4 marks the modifier as defaulted and unchanged (384), as in
        // filterPageTag.
        if ((component4 & 4) != 0) {
            i |= 384;
        } else if ((component3 & 384) == 0) {
            i |= g.changed(modifier) ? 256 : 128;
        }
        // Same skip rule as filterPageTag: the body is skipped only when all three parameters
        // report same and bit 1 is clear.
        if (!g.shouldExecute((i & 147) != 146, i & 1)) {
            g.skipToGroupEnd();
        } else {
            if ((component4 & 4) != 0) {
                modifier = Modifier.Companion;
            }
            Modifier groupModifier = modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-295433080, i, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTagGroup (FilterPageTag.kt:124)");
            }
            // An empty list emits no layout at all, so no gap or spacing is left behind.
            if (list.isEmpty()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The early return must still close the restart group and register the restart
                // lambda; returning without endRestartGroup would leave the group open.
                ScopeUpdate t = g.endRestartGroup();
                if (t != null) {
                    t.updateScope((Function2<Composer, Integer, Unit>) (composer2, i2) -> recomposeTagGroup(list, onTagClick, groupModifier, component3, component4, composer2, i2));
                }
                return;
            }
            // Non-empty path: the modifier goes through b.g before being given to the flow layout.
            Modifier modifier2 = androidx.compose.foundation.layout.b.g(modifier, 0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            SearchDimens.Dimens dimens = SearchDimens.Dimens.INSTANCE;
            // The content lambda is remembered under its own key and rebuilt around the current
            // list and callback, and renderTagGroupItems emits the tags.
            FlowLayouts.flowLayout(modifier2, arrangement.spacedBy(dimens.getSpacing()), arrangement.spacedBy(dimens.getSpacing()), null, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(-221407763, true,
                    (Function3<ColumnScope2, Composer, Integer, Unit>) (columnScope, composer2, i2) -> renderTagGroupItems(list, onTagClick, columnScope, composer2, i2), g, 54), g, 1573296, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Captured after the default was applied, for the restart lambda; component4 still carries
        // the default bit.
        Modifier finalModifier = modifier;
        ScopeUpdate t2 = g.endRestartGroup();
        if (t2 != null) {
            t2.updateScope((Function2<Composer, Integer, Unit>) (composer3, i3) -> recomposeTagGroupUpdate(list, onTagClick, finalModifier, component3, component4, composer3, i3));
        }
    }

    /**
     * Flow-layout content: one filterPageTag per list entry, in list order. Each tag gets a
     * remembered click lambda and the default modifier.
     */
    public static Unit renderTagGroupItems(List list, Function1 onTagClick, ColumnScope2 columnScope, Composer composer, int component3) {
        // Runs unless the flags equal exactly 16. Example: 16 may skip, while 17, with bit 1
        // forcing a run, or 18, with a change reported, executes the loop.
        if (!composer.shouldExecute((component3 & 17) != 16, component3 & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-221407763, component3, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageTagGroup.<anonymous> (FilterPageTag.kt:132)");
        }
        for (Tag2 tag : (List<Tag2>) list) {
            // The click lambda is rebuilt when the group callback or this tag changed, so it
            // always sends the current tag's id.
            boolean z = composer.changed(onTagClick) | composer.changed(tag);
            Object onClick = composer.rememberedValue();
            if (z || onClick == Composer.Companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> onTagClicked(onTagClick, tag);
                composer.updateRememberedValue(onClick);
            }
            // Flags 0 let filterPageTag compare every argument itself, and 4 asks it for the
            // default modifier.
            filterPageTag(tag, (Function0) onClick, null, composer, 0, 4);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the empty-list path. It reruns renderTagGroup with bit 1 set so the body
     * executes.
     */
    public static Unit recomposeTagGroup(
            List list,
            Function1 onTagClick,
            Modifier modifier,
            int component3,
            int component4,
            Composer composer,
            int component
    ) {
        renderTagGroup(list, onTagClick, modifier, composer, ChangedFlags.updateChangedFlags(component3 | 1), component4);
        return Unit.INSTANCE;
    }

    /**
     * Turns a tag click into the group callback, passing the tag's id.
     */
    public static final Unit onTagClicked(Function1 onTagClick, Tag2 tag) {
        onTagClick.invoke(tag.getId());
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the non-empty path; it behaves exactly like recomposeTagGroup.
     */
    public static Unit recomposeTagGroupUpdate(
            List list,
            Function1 onTagClick,
            Modifier modifier,
            int component3,
            int component4,
            Composer composer,
            int component
    ) {
        renderTagGroup(list, onTagClick, modifier, composer, ChangedFlags.updateChangedFlags(component3 | 1), component4);
        return Unit.INSTANCE;
    }
}
