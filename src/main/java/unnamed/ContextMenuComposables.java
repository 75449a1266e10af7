/*
 * Keeps two composable lambdas as static singletons, each built once by ComposableLambdas.create
 * with a fixed key and pointing at a static draw method. drawMenu fills in change flags for its
 * six parameters, then either skips its group or draws one menu item through
 * ContextMenuItems.menuItem, with the flags reordered to match that call. drawContent does the
 * same for its single colors parameter and draws a box with the menu background colour. Both
 * methods start and end a trace event only while ComposeTracing reports that a trace is in
 * progress.
 */
package unnamed;

public final class ContextMenuComposables {

    public static final ContextMenuComposables INSTANCE = new ContextMenuComposables();
    /**
     * The key -1571120048 given here is the same one that drawMenu passes to traceEventStart.
     */
    public static Lambda8<UiModifier, String, Boolean, MenuColors, Lambda3<? super ItemRowScope, ? super ComposeContext, ? super Integer, VoidResult>, Lambda0<VoidResult>, ComposeContext, Integer, VoidResult> menuLambda =
            (Lambda8<UiModifier, String, Boolean, MenuColors, Lambda3<? super ItemRowScope, ? super ComposeContext, ? super Integer, VoidResult>, Lambda0<VoidResult>, ComposeContext, Integer, VoidResult>) (Lambda8) ComposableLambdas.create(-1571120048, false,
                    (Lambda8<UiModifier, String, Boolean, MenuColors, Lambda3, Lambda0, ComposeContext, Integer, VoidResult>) ContextMenuComposables::drawMenu);
    public static Lambda3<MenuColors, ComposeContext, Integer, VoidResult> contentLambda =
            (Lambda3<MenuColors, ComposeContext, Integer, VoidResult>) (Lambda3) ComposableLambdas.create(-1455401925, false,
                    (Lambda3<MenuColors, ComposeContext, Integer, VoidResult>) ContextMenuComposables::drawContent);


    public final Lambda8<UiModifier, String, Boolean, MenuColors, Lambda3<? super ItemRowScope, ? super ComposeContext, ? super Integer, VoidResult>, Lambda0<VoidResult>, ComposeContext, Integer, VoidResult> getMenuLambda() {
        return menuLambda;
    }


    public final Lambda3<MenuColors, ComposeContext, Integer, VoidResult> getContentLambda() {
        return contentLambda;
    }


    public static VoidResult drawMenu(UiModifier modifier, String label, boolean enabled,
                                MenuColors colors, Lambda3 text,
                                Lambda0 onDismissRequest,
                                ComposeContext composer, int i) {
        int localI = i;
        // Each parameter owns a two-bit slot: modifier bits 1–2, label 4–5, enabled 7–8, colors
        // 10–11, text 13–14, dismiss 16–17. A slot is filled only when the caller left it zero,
        // with the higher value if the composer reports a change. For example, with i = 0 and only
        // label changed, the slots get 2, 32, 128, 1024, 8192 and 65536.
        if ((i & 6) == 0) {
            localI |= (composer.changed(modifier) ? 4 : 2);
        }
        if ((i & 48) == 0) {
            localI |= composer.changed(label) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            localI |= composer.changedFlag(enabled) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            localI |= composer.changed(colors) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            localI |= composer.changedInstance(text) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            localI |= composer.changedInstance(onDismissRequest) ? 131072 : 65536;
        }
        // shouldExecute receives whether the masked flags differ from 599186, together with bit 0.
        // When it refuses, skipToGroupEnd skips the group and nothing is drawn.
        if (composer.shouldExecute((599187 & localI) != 599186, localI & 1)) {
            // The flags passed on are rebuilt. Shifting right by 3 and masking with 1022 moves the
            // label, enabled and colors slots from bits 4–11 down to bits 1–8. Shifting left by 9
            // and masking with 7168 lifts the modifier slot from bits 1–2 to bits 10–11. The text
            // and dismiss slots stay at bits 13–14 and 16–17.
            if (ComposeTracing.isTraceInProgress())
                ComposeTracing.traceEventStart(-1571120048, localI, -1, "androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt.lambda$-1571120048.<anonymous> (ContextMenuUi.kt:136)");
            // Change flags are regrouped to follow the item's parameter order.
            ContextMenuItems.menuItem(label, enabled, colors, modifier, text, onDismissRequest, composer, localI >> 3 & 1022 | localI << 9 & 7168 | 57344 & localI | localI & 458752, 0);
            if (ComposeTracing.isTraceInProgress())
                ComposeTracing.traceEventEnd();
        } else
            composer.skipToGroupEnd();
        return VoidResult.INSTANCE;
    }


    public static VoidResult drawContent(MenuColors colors, ComposeContext composer, int i) {
        // Uses the same two-bit slot scheme as drawMenu, here for the colors parameter alone in
        // bits 1–2.
        if ((i & 6) == 0)
            i |= ((composer.changed(colors)) ? 4 : 2);
        if (!composer.shouldExecute((i & 19) != 18, i & 1)) {
            composer.skipToGroupEnd();

        } else {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-1455401925, i, -1, "androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt.lambda$-1455401925.<anonymous> (ContextMenuUi.kt:305)");
            }

            UiModifier bgmod = androidx.compose.foundation.layout.b.h(
                    androidx.compose.foundation.layout.b.g(
                            PaddingFactory.padding(UiModifier.EMPTY, 0.0f, MenuSpec.INSTANCE.verticalPadding(), 1, null),
                            0f, 1, null),
                    MenuSpec.INSTANCE.dividerHeight());
            // The box's only styling is the chained modifier plus colors.backgroundColor().
            BoxAlignment.box(BackgroundModifier.background(bgmod, colors.backgroundColor(), null, 2, null), composer, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        }
        return VoidResult.INSTANCE;
    }
}
