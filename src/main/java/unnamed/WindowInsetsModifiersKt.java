/*
 * Builds padding modifiers from window insets. Each provider field is a function from
 * WindowInsetsData to one inset value, pointing at a getter below that forwards to a single
 * accessor. applyImePadding and applyNavigationBarsPadding each pick an inspector function and
 * pass it with their provider to applyInsetsPadding, which appends a PaddingModifier holding both
 * to the given chain.
 */
package unnamed;

import kotlin.Unit;

public final class WindowInsetsModifiersKt {
    /**
     * The getters return InsetsValueHolder, InsetsNode or ContentColorLocal; these method
     * references compile only because each return type is assignable to ContentColorLocal.
     */
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> statusBarsProvider = WindowInsetsModifiersKt::getStatusBarsInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> waterfallProvider = WindowInsetsModifiersKt::getWaterfallInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> captionBarProvider = WindowInsetsModifiersKt::getCaptionBarInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> mandatoryGesturesProvider = WindowInsetsModifiersKt::getMandatoryGesturesInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> systemGesturesProvider = WindowInsetsModifiersKt::getSystemGesturesInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> safeDrawingProvider = WindowInsetsModifiersKt::getSafeDrawingInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> imeInsetsProvider = WindowInsetsModifiersKt::getImeInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> navigationBarsInsetsProvider = WindowInsetsModifiersKt::getNavigationBarsInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> displayCutoutProvider = WindowInsetsModifiersKt::getDisplayCutoutInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> windowInsetsStateProvider = WindowInsetsModifiersKt::getWindowInsetsState;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> systemBarsProvider = WindowInsetsModifiersKt::getSystemBarsInsets;
    public static final UnaryFunction<WindowInsetsData, ContentColorLocal> tappableElementProvider = WindowInsetsModifiersKt::getTappableElementInsets;

    public static final ModifierChain applyImePadding(ModifierChain base) {
        // When ModifierDefaults.isEnabledOrDefault() is true, the inspector is a function that
        // labels the holder "imePadding"; otherwise ModifierDefaults' default callback is used.
        // The label is set only when something invokes that function.
        return WindowInsetsModifiersKt.applyInsetsPadding(base, ModifierDefaults.isEnabledOrDefault() ? new UnaryFunction(){
            @Override
            public Object invoke(Object object) {
                // The function type needs a result, so the call returns Unit.INSTANCE after
                // labeling.
                this.labelWith((LabeledValueHolder)object);
                return Unit.INSTANCE;
            }
            public final void labelWith(LabeledValueHolder labeledValueHolder) {
                labeledValueHolder.setLabel("imePadding");
            }
        }: ModifierDefaults.getDefaultCallback(), imeInsetsProvider);
    }

    public static final ModifierChain applyNavigationBarsPadding(ModifierChain base) {
        // Makes the same choice as applyImePadding, with the label "navigationBarsPadding" and the
        // navigation-bars provider.
        return WindowInsetsModifiersKt.applyInsetsPadding(base, ModifierDefaults.isEnabledOrDefault() ? new UnaryFunction(){
            @Override
            public Object invoke(Object obj) {
                this.labelWith((LabeledValueHolder)obj);
                return Unit.INSTANCE;
            }
            public final void labelWith(LabeledValueHolder labeledValueHolder) {
                labeledValueHolder.setLabel("navigationBarsPadding");
            }
        }: ModifierDefaults.getDefaultCallback(), navigationBarsInsetsProvider);
    }

    public static final ModifierChain applyInsetsPadding(ModifierChain base, UnaryFunction<? super LabeledValueHolder, UnitValue> inspector, UnaryFunction<? super WindowInsetsData, ? extends ContentColorLocal> provider) {
        // Returns what base.then gives for a new PaddingModifier built from the inspector and the
        // provider.
        return base.then(new PaddingModifier(inspector, provider));
    }

    /**
     * Each getter here only forwards to one WindowInsetsData accessor and adds no logic; the
     * provider fields above reach them through method references.
     */
    public static ContentColorLocal getStatusBarsInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.i();
    }

    public static ContentColorLocal getWaterfallInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.j();
    }

    /**
     * This getter backs windowInsetsStateProvider and returns an InsetsNode rather than an
     * InsetsValueHolder.
     */
    public static InsetsNode getWindowInsetsState(WindowInsetsData windowInsetsData) {
        return windowInsetsData.n();
    }

    public static InsetsValueHolder getNavigationBarsInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.g();
    }

    public static ContentColorLocal getCaptionBarInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.h();
    }

    public static InsetsValueHolder getTappableElementInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.f();
    }

    public static InsetsValueHolder getSafeDrawingInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.k();
    }

    public static InsetsValueHolder getSystemBarsInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.m();
    }

    public static InsetsValueHolder getSystemGesturesInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.d();
    }

    public static InsetsValueHolder getMandatoryGesturesInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.l();
    }

    public static InsetsValueHolder getImeInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.e();
    }

    public static InsetsValueHolder getDisplayCutoutInsets(WindowInsetsData windowInsetsData) {
        return windowInsetsData.b();
    }
}
