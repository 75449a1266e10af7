/*
 * Holds the state that sizes and places animated content. It keeps the transition, the alignment,
 * the layout direction, a target-size state and a per-state map of size states. During
 * composition, createSizeAnimationModifier decides whether the size should animate and returns a
 * modifier chain ending in SizeModifier. SizeModifier creates or updates a SizeModifierNodeImpl.
 * On each layout pass that node measures the child, reports either the measured size or an
 * animated size, and places the child with the owner's alignment. While animating, the node writes
 * its animated size state back into the owner through setSizeAnimation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Fields are public and mutable because the measure node reaches them at layout time through its
 * owner reference, so setter changes take effect on the next measure or placement without
 * rebuilding the node.
 */
public final class AnimatedContentTransitionScopeImpl<S> implements AnimatedContentTransitionScope<S> {
    /**
     * Read by both placement blocks of the size node every time they place, so a setAlignment call
     * moves the content on the next placement.
     */
    public Alignment alignment;
    /**
     * The animated size state from the most recent measure pass that ran a deferred animation;
     * createSizeAnimationModifier resets it to null whenever no size animation is in progress.
     */
    public ValueHolder5<IntSize> sizeAnimation;
    /**
     * Snapshot state holding a boxed packed size; it starts at zero and is replaced only by
     * setMeasuredSize.
     */
    public final ProducerCollector<IntSize> targetSizeState;
    public final Transition<S> transition;
    public LayoutDirection layoutDirection;
    /**
     * Per-state size states that the node looks up for initial sizes and for targets other than
     * the owner's; a state with no entry is treated as size zero.
     */
    public final StateMap<S, ValueHolder5<IntSize>> sizeAnimations;

    @Override
    public S getInitialState() {
        // Both state getters read the transition's current segment, so they change as soon as the
        // transition starts a new segment.
        return this.transition.getSegment().getInitialState();
    }

    @Override
    public S getTargetState() {
        return this.transition.getSegment().getTargetState();
    }

    @Override
    public boolean matches(Object state1, Object state2) {
        return ContentTransitionHelpers.contentMatches(this, state1, state2);
    }

    public AnimatedContentTransitionScopeImpl(Transition<S> transition, Alignment alignment, LayoutDirection layoutDirection) {
        this.transition = transition;
        this.alignment = alignment;
        this.layoutDirection = layoutDirection;
        // Starts at zero size, so reads made before any measurement see 0x0 rather than null.
        this.targetSizeState = SnapshotStateKt.mutableStateOf(
                IntSize.box(IntSize.Companion.zero()), null, 2, null);
        this.sizeAnimations = EmptyGroupArrays.create();
    }

    /**
     * Unboxes the stored Boolean; used only for the remembered in-progress flag below.
     */
    public static final boolean readFlag(ProducerCollector<Boolean> state) {
        return state.getValue().booleanValue();
    }

    public static final void writeFlag(ProducerCollector<Boolean> state, boolean value) {
        state.setValue(value);
    }

    /**
     * Must be called during composition because it remembers values in the composer; the returned
     * modifier always ends with a SizeModifier, which carries the deferred animation or null.
     */
    public final Modifier createSizeAnimationModifier(
            ContentTransformSpec animationScope, Composer composer, int changed) {

        // The trace start and the traceEventEnd call at the end must stay paired; both check the
        // same tracing condition.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    93755870,
                    changed,
                    -1,
                    "androidx.compose.animation.AnimatedContentTransitionScopeImpl.createSizeAnimationModifier (AnimatedContent.kt:594)");
        }

        // The in-progress flag is keyed on this scope, so a different scope instance gets a fresh
        // false flag instead of inheriting another scope's flag.
        boolean selfChanged = composer.changed(this);
        Object object1 = composer.rememberedValue();
        Transition.DeferredAnimation animation = null;
        // The composer's Empty sentinel marks the first composition at this position, where
        // nothing has been remembered yet.
        if (selfChanged || object1 == Composer.Companion.getEmpty()) {
            object1 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, null, 2, null);
            composer.updateRememberedValue(object1);
        }

        ProducerCollector inProgress = (ProducerCollector) object1;
        // Wrapping the transform in remembered updated state lets the node read the latest
        // SizeTransform during measure without a new holder object on each recomposition.
        ValueHolder5<SizeTransform> sizeValueHolder = SnapshotStateKt.rememberUpdatedState(animationScope.getTransition(), composer, 0);
        // A settled transition (current equals target) clears the flag. A running transition sets
        // it only when a SizeTransform exists, so with a null transform the flag keeps its
        // previous value.
        if (Intrinsics.areEqual(this.transition.getCurrentState(), this.transition.getTargetState())) {
            writeFlag(inProgress, false);
        } else if (sizeValueHolder.getValue() != null) {
            writeFlag(inProgress, true);
        }

        Modifier modifier;
        if (readFlag(inProgress)) {
            // Both branches open and close a replaceable group with distinct keys, so the composer
            // keeps the slots of the animating and non-animating paths apart.
            composer.startReplaceableGroup(1353077497);
            // Creates the deferred size animation on the transition with the IntSize vector
            // converter; it only produces values later, when the node calls animate during
            // measure.
            animation = TransitionKt.createChildTransition(
                    this.transition, VectorConverters.intSizeToVector(IntSize.Companion), null, composer, 0, 2);

            boolean animationChanged = composer.changed(animation);
            Object object2 = composer.rememberedValue();
            // The clip choice is remembered against the animation, so it is recomputed only on
            // first composition or when the animation object changes.
            if (animationChanged || object2 == Composer.Companion.getEmpty()) {
                // Clip to bounds unless the size transform explicitly disables clipping
                SizeTransform sizeTransform = (SizeTransform) sizeValueHolder.getValue();
                object2 = sizeTransform != null && !sizeTransform.clip()
                        ? Modifier.Companion
                        : ClipModifier.clipToBounds(Modifier.Companion);
                composer.updateRememberedValue(object2);
            }

            modifier = (Modifier) object2;
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(1353343539);
            composer.endReplaceableGroup();
            // Drops the size state from an earlier animation so the owner does not keep a stale
            // animated size once animation stops.
            this.sizeAnimation = null;
            modifier = Modifier.Companion;
        }

        // Appended in both branches; when animation is null the node simply reports the child's
        // measured size.
        Modifier result = modifier.then(
                new AnimatedContentTransitionScopeImpl.SizeModifier<>(
                        animation, sizeValueHolder, this));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return result;
    }

    public Alignment getAlignment() {
        return this.alignment;
    }

    public final StateMap<S, ValueHolder5<IntSize>> getSizeAnimations() {
        return this.sizeAnimations;
    }

    public final void setSizeAnimation(ValueHolder5<IntSize> sizeValueHolder) {
        this.sizeAnimation = sizeValueHolder;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public final void setLayoutDirection(LayoutDirection layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public final void setMeasuredSize(long targetSize) {
        // Boxes the packed long size into the snapshot state.
        this.targetSizeState.setValue(IntSize.box(targetSize));
    }

    /**
     * Parent-data element with two snapshot-backed flags. Layout code that reads isPrimary or
     * isSecondary sees later changes made through the setters. The primary flag starts at the
     * constructor argument and the secondary flag starts false.
     */
    public static final class ContentParentData implements ParentDataSupplier {
        public final ProducerCollector primaryFlag;
        public final ProducerCollector secondaryFlag;

        public ContentParentData(boolean primary) {
            this.primaryFlag = SnapshotStateKt.mutableStateOf(primary, null, 2, null);
            this.secondaryFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, null, 2, null);
        }

        @Override
        public Modifier then(Modifier other) {
            // The modifier chaining and folding methods delegate to shared default helpers; only
            // modifyParentData is specific to this class.
            return ErcCombiner.combine(this, other);
        }

        @Override
        public boolean all(Function1 predicate) {
            return ElementDefaults.all(this, predicate);
        }

        @Override
        public Object foldIn(Object initial, Function2 operation) {
            return ElementDefaults.foldIn(this, initial, operation);
        }

        @Override
        public Object modifyParentData(DensityProvider density, Object parentData) {
            // Ignores the incoming parent data and returns this instance, so the parent always
            // receives this object whatever earlier modifiers supplied.
            return this;
        }

        public final boolean isSecondary() {
            // Unboxing assumes the state still holds a non-null Boolean, which the constructor and
            // setSecondary ensure.
            return (Boolean) this.secondaryFlag.getValue();
        }

        public final boolean isPrimary() {
            return (Boolean) this.primaryFlag.getValue();
        }

        public final void setSecondary(boolean value) {
            this.secondaryFlag.setValue(value);
        }

        public final void setPrimary(boolean value) {
            this.primaryFlag.setValue(value);
        }
    }

    /**
     * Layout node that reports either the child's measured size or an animated size. It remembers
     * the placeable and the reported size separately for lookahead and main passes, so each pass's
     * placement block aligns the right child within the right space.
     */
    public static final class SizeModifierNodeImpl<S> extends LayoutNodeBase {
        /**
         * Null when no size animation is in progress; measure then skips animating and reports the
         * measured size.
         */
        public Transition<S>.DeferredAnimation<IntSize, AnimationVector2D> animation;
        public ValueHolder5<? extends SizeTransform> sizeState;
        public AnimatedContentTransitionScopeImpl<S> owner;
        /**
         * Placeable and size from the last main pass, read by the placement block; the lookahead
         * pair below is kept separately.
         */
        public Placeable placeable;
        public Placeable lookaheadPlaceable;
        /**
         * Packed size reported in the last lookahead pass, used as the space the lookahead
         * placeable is aligned within.
         */
        public long lookaheadSize;
        public long size;
        /**
         * Last size reported by a main pass, or the unspecified sentinel before the first main
         * pass and after onReset.
         */
        public long animatedSize;
        /**
         * Both placement lambdas are built once in the constructor and reused by every layout
         * call.
         */
        public final Function1<Placeable.PlacementScope, UnitValue> lookaheadPlacement;
        public final Function1<Placeable.PlacementScope, UnitValue> placement;

        public SizeModifierNodeImpl(Transition<S>.DeferredAnimation<IntSize, AnimationVector2D> animation,
                                    ValueHolder5<? extends SizeTransform> sizeState,
                                    AnimatedContentTransitionScopeImpl<S> owner) {
            this.animation = animation;
            this.sizeState = sizeState;
            this.owner = owner;
            IntSize.Companion companion = IntSize.Companion;
            this.lookaheadSize = companion.zero();
            this.size = companion.zero();

            // Places the lookahead placeable offset by the owner's alignment inside lookaheadSize.
            final class LookaheadPlacementBlock extends AbstractIndexedKey implements Function1 {
                public LookaheadPlacementBlock() {
                    super(1);
                }

                @Override
                public Object invoke(Object layout) {
                    placeContent((Placeable.PlacementScope) layout);
                    return Unit.INSTANCE;
                }

                public final void placeContent(Placeable.PlacementScope layout) {
                    Placeable target = SizeModifierNodeImpl.getLookaheadPlaceable(SizeModifierNodeImpl.this);
                    long space = SizeModifierNodeImpl.getLookaheadSize(SizeModifierNodeImpl.this);
                    Alignment alignment = SizeModifierNodeImpl.this.getOwner().getAlignment();
                    int width = target.getWidth();
                    // Packs the placeable's width into the high 32 bits and its height into the
                    // low 32 bits. For example, 100x50 packs to (100L << 32) | 50. The alignment
                    // then computes the offset of that size inside the space, always with
                    // LayoutDirection.Ltr.
                    Placeable.PlacementScope.place$default(layout, target,
                            alignment.align(IntSize.pack(target.getHeight() & 4294967295L | (long) width << 32), space, LayoutDirection.Ltr),
                            0.0F, 2, null);
                }
            }
            this.lookaheadPlacement = new LookaheadPlacementBlock();

            final class PlacementBlock extends AbstractIndexedKey implements Function1 {
                public PlacementBlock() {
                    super(1);
                }

                @Override
                public Object invoke(Object layout) {
                    placeContent((Placeable.PlacementScope) layout);
                    return Unit.INSTANCE;
                }

                /**
                 * Same as the lookahead block, but uses the main-pass placeable and size.
                 */
                public final void placeContent(Placeable.PlacementScope layout) {
                    Placeable target = SizeModifierNodeImpl.getPlaceable(SizeModifierNodeImpl.this);
                    long space = SizeModifierNodeImpl.getSize(SizeModifierNodeImpl.this);
                    Alignment alignment = SizeModifierNodeImpl.this.getOwner().getAlignment();
                    int width = target.getWidth();
                    Placeable.PlacementScope.place$default(layout, target,
                            alignment.align(IntSize.pack(target.getHeight() & 4294967295L | (long) width << 32), space, LayoutDirection.Ltr),
                            0.0F, 2, null);
                }
            }
            this.placement = new PlacementBlock();
            // Unspecified until the first main pass, so getAnimatedSize falls back to its argument
            // before then.
            this.animatedSize = SizeHelpers.unspecifiedSize();
        }

        /**
         * Static accessors that let the inner placement classes read the per-pass fields.
         */
        public static final Placeable getPlaceable(SizeModifierNodeImpl node) {
            return node.placeable;
        }

        public static final long getSize(SizeModifierNodeImpl node) {
            return node.size;
        }

        public static final Placeable getLookaheadPlaceable(SizeModifierNodeImpl node) {
            return node.lookaheadPlaceable;
        }

        public static final long getLookaheadSize(SizeModifierNodeImpl node) {
            return node.lookaheadSize;
        }

        public static final long resolveSize(SizeModifierNodeImpl node, long defaultSize) {
            return node.getAnimatedSize(defaultSize);
        }

        public final AnimatedContentTransitionScopeImpl<S> getOwner() {
            return this.owner;
        }

        public final ValueHolder5<SizeTransform> getSizeState() {
            return (ValueHolder5<SizeTransform>) this.sizeState;
        }

        /** Returns the last animated size, or the given size while none is known. */
        public final long getAnimatedSize(long defaultSize) {
            return IntSize.isEqualTo(this.animatedSize, SizeHelpers.unspecifiedSize()) ? defaultSize : this.animatedSize;
        }

        public final void setOwner(AnimatedContentTransitionScopeImpl<S> owner) {
            this.owner = owner;
        }

        public final void setAnimation(Transition<S>.DeferredAnimation<IntSize, AnimationVector2D> animation) {
            this.animation = animation;
        }

        public final void setSizeState(ValueHolder5<? extends SizeTransform> sizeState) {
            this.sizeState = sizeState;
        }

        /**
         * The child is always measured with the unchanged constraints; only the size reported to
         * the parent differs while animating. Lookahead passes never touch animatedSize or the
         * owner.
         */
        @Override
        public MapLayer measure(NavigationRouteApi measure, Item4 measurable, long constraints) {
            Placeable placeable = measurable.measure(constraints);
            long valueOfPlaceable;
            if (measure.isLookingAhead()) {
                valueOfPlaceable = IntSize.pack(((long) placeable.getWidth() << 32) | ((long) placeable.getHeight() & 4294967295L));
            } else if (this.animation == null) {
                valueOfPlaceable = IntSize.pack(((long) placeable.getWidth() << 32) | ((long) placeable.getHeight() & 4294967295L));
                this.animatedSize = IntSize.pack(((long) placeable.getWidth() << 32) | ((long) placeable.getHeight() & 4294967295L));
            } else {
                // Captured as final so both inner providers can use this pass's measured size as
                // the owner's target size.
                final long measuredSize = IntSize.pack(((long) placeable.getWidth() << 32) | ((long) placeable.getHeight() & 4294967295L));

                // Supplies the animation spec for a segment. It resolves the target size (this
                // pass's size for the owner's target, otherwise the map entry or zero) and the
                // initial size (map entry or zero), then asks the SizeTransform with the target
                // first and the initial second.
                final class LookaheadSpecProvider extends AbstractIndexedKey<AnimatedValue<IntSize>> implements Function1<Transition.Segment<S>, AnimatedValue<IntSize>> {
                    LookaheadSpecProvider() {
                        super(1);
                    }

                    @Override
                    public final AnimatedValue<IntSize> invoke(Transition.Segment<S> segment) {
                        boolean isOwnerTarget = Intrinsics.areEqual(segment.getTargetState(), SizeModifierNodeImpl.this.getOwner().getTargetState());
                        SizeModifierNodeImpl<S> node = SizeModifierNodeImpl.this;
                        long targetSizeLong;
                        if (isOwnerTarget) {
                            // The owner's target always uses the size measured in this pass.
                            targetSizeLong = measuredSize;
                        } else {
                            ValueHolder5<IntSize> sizeDeferred = (ValueHolder5<IntSize>) node.getOwner().getSizeAnimations().get(segment.getTargetState());
                            targetSizeLong = sizeDeferred != null ? sizeDeferred.getValue().packedValue() : IntSize.Companion.zero();
                        }

                        ValueHolder5<IntSize> initialDeferred = (ValueHolder5<IntSize>) SizeModifierNodeImpl.this.getOwner().getSizeAnimations().get(segment.getInitialState());
                        long initialSizeLong = initialDeferred != null ? initialDeferred.getValue().packedValue() : IntSize.Companion.zero();

                        SizeTransform sizeTransform = (SizeTransform) SizeModifierNodeImpl.this.getSizeState().getValue();
                        if (sizeTransform != null) {
                            AnimatedValue<IntSize> sizeAnimation = sizeTransform.createAnimationSpec(targetSizeLong, initialSizeLong);
                            if (sizeAnimation != null) {
                                return sizeAnimation;
                            }
                        }

                        // Falls back to the AnimationSpecs.tween spec when there is no
                        // SizeTransform or it returns null.
                        return AnimationSpecs.tween(0.0F, 400.0F, null, 5, null);
                    }
                }

                // Maps a state to its packed target size. The owner's current target gets this
                // pass's measured size, a state with an entry in sizeAnimations gets that entry's
                // value, and any other state gets 0x0.
                final class TargetSizeProvider extends AbstractIndexedKey implements Function1 {
                    TargetSizeProvider() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return IntSize.box(this.resolveTarget((S) obj));
                    }

                    public final long resolveTarget(S targetState) {
                        boolean predicate = Intrinsics.areEqual(targetState, SizeModifierNodeImpl.this.getOwner().getTargetState());
                        SizeModifierNodeImpl<S> node = SizeModifierNodeImpl.this;
                        if (predicate) {
                            return measuredSize;
                        }
                        ValueHolder5<IntSize> sizeDeferred = (ValueHolder5<IntSize>) node.getOwner().getSizeAnimations().get(targetState);
                        if (sizeDeferred != null) {
                            return sizeDeferred.getValue().packedValue();
                        }
                        return IntSize.Companion.zero();
                    }
                }

                // The resulting state is published to the owner and its value becomes both the
                // reported size and animatedSize, so the parent sees the in-between size rather
                // than the child's size.
                ValueHolder5 animatedState = this.animation.animate(new LookaheadSpecProvider(), new TargetSizeProvider());
                this.owner.setSizeAnimation(animatedState);
                valueOfPlaceable = ((IntSize) animatedState.getValue()).packedValue();
                this.animatedSize = ((IntSize) animatedState.getValue()).packedValue();
            }

            // The per-pass fields are stored before layout is returned because the placement
            // lambdas read them when they run.
            if (measure.isLookingAhead()) {
                this.lookaheadPlaceable = placeable;
                this.lookaheadSize = valueOfPlaceable;
                // Unpacks the size: the high 32 bits give the width and the low 32 bits give the
                // height, so (100L << 32) | 50 lays out as 100 by 50.
                return LayoutKt.layout(measure, (int) (valueOfPlaceable >> 32), (int) (valueOfPlaceable & 4294967295L), null, this.lookaheadPlacement, 4, null);
            }
            this.placeable = placeable;
            this.size = valueOfPlaceable;
            return LayoutKt.layout(measure, (int) (valueOfPlaceable >> 32), (int) (valueOfPlaceable & 4294967295L), null, this.placement, 4, null);
        }

        @Override
        public void onReset() {
            super.onReset();
            // Restoring the sentinel makes the next getAnimatedSize call return its default until
            // a main pass measures again.
            this.animatedSize = SizeHelpers.unspecifiedSize();
        }
    }

    /**
     * Modifier element carrying the animation, the SizeTransform state and the owner into a
     * SizeModifierNodeImpl.
     */
    public static final class SizeModifier<S> extends ModifierNodeElementBase<AnimatedContentTransitionScopeImpl.SizeModifierNodeImpl<S>> {
        public final Transition<S>.DeferredAnimation<IntSize, AnimationVector2D> animation;
        public final ValueHolder5<SizeTransform> sizeState;
        public final AnimatedContentTransitionScopeImpl<S> owner;

        public SizeModifier(Transition<S>.DeferredAnimation<IntSize, AnimationVector2D> animation,
                            ValueHolder5<? extends SizeTransform> sizeState,
                            AnimatedContentTransitionScopeImpl<S> owner) {
            this.animation = animation;
            this.sizeState = (ValueHolder5<SizeTransform>) sizeState;
            this.owner = owner;
        }

        @Override
        public AnimatedContentTransitionScopeImpl.SizeModifierNodeImpl<S> create() {
            return new AnimatedContentTransitionScopeImpl.SizeModifierNodeImpl<>(
                    this.animation, this.sizeState, this.owner);
        }

        @Override
        public void update(AnimatedContentTransitionScopeImpl.SizeModifierNodeImpl<S> node) {
            // Copies all three fields onto the reused node so the next measure uses the new
            // animation, transform and owner without a new node.
            node.setAnimation(this.animation);
            node.setSizeState(this.sizeState);
            node.setOwner(this.owner);
        }

        @Override
        public boolean equals(Object other) {
            // Equality looks at animation, sizeState and owner.
            if (other instanceof AnimatedContentTransitionScopeImpl.SizeModifier) {
                AnimatedContentTransitionScopeImpl.SizeModifier modifier = (AnimatedContentTransitionScopeImpl.SizeModifier) other;
                if (Intrinsics.areEqual(modifier.animation, this.animation) && Intrinsics.areEqual(modifier.sizeState, this.sizeState)
                        && Intrinsics.areEqual(modifier.owner, this.owner)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed as ((owner * 31) + animation hash, or 0 when null) * 31 + sizeState hash,
            // over the same three fields equals compares.
            int ownerHash = this.owner.hashCode() * 31;
            Transition<S>.DeferredAnimation<IntSize, AnimationVector2D> deferred = this.animation;
            return (ownerHash + (deferred != null ? deferred.hashCode() : 0)) * 31 + this.sizeState.hashCode();
        }
    }
}
