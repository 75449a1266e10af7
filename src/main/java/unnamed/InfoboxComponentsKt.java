/*
 * Compose pieces for an info box: centred text, a pill-shaped button and a themed wrapper around
 * it, an icon that loads from the web or falls back to a local drawable, and a message layout
 * stacking icon, optional title, message and optional button. Every composable runs the same
 * protocol. It opens a restart group and folds three change bits per parameter into a dirty mask.
 * It skips its body when all slots report unchanged and no force bit is set. Last, it registers a
 * lambda that calls it again with the same arguments. Parents forward their dirty bits to children
 * by shifting them into the child's slot positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InfoboxComponentsKt {
    // Fully rounded corners, used to draw the pill button.
    public static final Shape2 DefaultSize = RoundedShapes.create(Dp.of(100.0f));

    public static final Shape2 getDefaultSize() {
        return DefaultSize;
    }

    // Restart helpers: re-run a composable with the same arguments when its scope is invalidated.
    public static Unit restartRemoteIcon(String url, int icon, long tint, float size, String contentDescription,
            int changed, int defaults, Composer composer, int force) {
        // changed | 1 sets bit 0; every body's skip test compares against a pattern with bit 0
        // clear, so a restarted call always runs its body.
        RemoteIcon(url, icon, tint, size, contentDescription, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit restartInfoboxMessage(int icon, float iconSize, long iconTint, String title, String message,
            String buttonText, Function0 onButtonClick, Modifier modifier, String iconUrl, int changed, int defaults,
            Composer composer, int force) {
        InfoboxMessage(icon, iconSize, iconTint, title, message, buttonText, onButtonClick, modifier, iconUrl, composer,
                ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit restartInfoboxPrimaryButton(String text, Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        InfoboxPrimaryButton(text, onClick, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit restartPillButton(String text, long contentColor, long containerColor, Function0 onClick,
            Modifier modifier, int changed, int defaults, Composer composer, int force) {
        PillButton(text, contentColor, containerColor, onClick, modifier, composer, ChangedFlags.update(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    public static Unit restartCenteredText(String text, TextStyle style, int changed, Composer composer, int force) {
        CenteredText(text, style, composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit restartRemoteIconWithPainter(String url, int icon, long tint, float size,
            String contentDescription, int changed, int defaults, Composer composer, int force) {
        // Same call as restartRemoteIcon; this one is registered from the local-drawable branch,
        // which returns before the shared tail.
        RemoteIcon(url, icon, tint, size, contentDescription, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Renders text with centre alignment and the given style; with no defaults, only two three-bit
     * slots are in use.
     */
    public static final void CenteredText(String text, TextStyle style, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1365203098);
        // Bits 1–2 describe text. If the caller left them 0 (unknown), the stored value is
        // compared and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Style uses bits 4–5 the same way: 32 for changed, 16 for same.
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(style) ? 32 : 16;
        }
        // 19 masks bit 0 and both same bits, and 18 means both arguments are the same with no
        // force, so the body is skipped. Example: text same (2) and style changed (32) give dirty
        // & 19 = 2, not 18, so it runs.
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1365203098, dirty, -1, "org.belrotro.infobox.view.compose.CenteredText (InfoboxComponents.kt:187)");
            }
            int center = TextAlign.Companion.getCenter();
            Modifier modifier = androidx.compose.foundation.layout.b.g(Modifier.Companion, 0.0f, 1, null);
            // (dirty & 14) hands over text's bits, 48 fills the modifier's slot, and (dirty << 18)
            // & 29360128 moves style's bits 4–5 up to 22–24, its slot in the second flag word.
            TextComposable.text(text, modifier, 0L, null, 0L, null, null, null, 0L, null, TextAlign.box(center), 0L, 0, false, 0, 0, null, style, startRestartGroup, (dirty & 14) | 48, (dirty << 18) & 29360128, 130044);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the content emitted last time is kept.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // Registers the restart so an invalidation calls this function again with the captured
            // arguments and the original flags.
            scopeUpdateEndRestartGroup.updateScope((composer1, force) -> restartCenteredText(text, style, changed, composer1, force));
        }
    }

    /**
     * Nine parameters fill nine three-bit slots; defaults bit 7 marks modifier and bit 8 marks
     * iconUrl as omitted.
     */
    public static final void InfoboxMessage(int icon, float iconSize, long iconTint, String title, String message, String buttonText, Function0<Unit> onButtonClick, Modifier modifier, String iconUrl, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(1930059317);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(icon) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(iconSize) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(iconTint) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(title) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changed(message) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= startRestartGroup.changed(buttonText) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= startRestartGroup.changedInstance(onButtonClick) ? 1048576 : 524288;
        }
        int modifierDefault = defaults & 128;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // An omitted modifier gets both bits of its slot, which include the same bit, so a
            // default never forces a rerun; the real default is substituted only in the executing
            // branch.
            dirty |= 12582912;
            modifier2 = modifier;
        } else if ((changed & 12582912) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 8388608 : 4194304;
        } else {
            modifier2 = modifier;
        }
        int iconUrlDefault = defaults & 256;
        if (iconUrlDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= startRestartGroup.changed(iconUrl) ? 67108864 : 33554432;
        }
        String iconUrl2;
        // 38347922 is the same bit of all nine slots
        // (2+16+128+1024+8192+65536+524288+4194304+33554432). Equality means nothing changed and
        // bit 0 is clear, so the body is skipped.
        if (startRestartGroup.shouldExecute((dirty & 38347923) != 38347922, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (iconUrlDefault != 0) {
                // An omitted iconUrl becomes null, which sends RemoteIcon down its local-drawable
                // path.
                iconUrl2 = null;
            } else {
                iconUrl2 = iconUrl;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1930059317, dirty, -1, "org.belrotro.infobox.view.compose.InfoboxMessage (InfoboxComponents.kt:150)");
            }
            // Theme colours are read once and feed both the title and the message styles.
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(startRestartGroup, 6);
            // Outer column: 32dp padding, children spaced 24dp and centred horizontally; it holds
            // the inner text column and the button.
            Modifier columnModifier = PaddingModifier2.padding(androidx.compose.foundation.layout.b.g(modifier2, 0.0f, 1, null), Dp.of(32.0f), 0.0f, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicy = RowColumnKt.columnMeasurePolicy(arrangement.spacedBy(Dp.of(24.0f)), centerHorizontally, startRestartGroup, 54);
            // Key hash and composition context are taken before the node is emitted and written
            // onto it below.
            int hash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(startRestartGroup, 0));
            CompositionContext compositionContext = startRestartGroup.getCompositionContext();
            Modifier materialized = ComposeChainUtils.resolveGroup(startRestartGroup, columnModifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> constructor = node.k();
            if (!Objects.nonNull(startRestartGroup.getApplier())) {
                ComposablesKt.throwInvalidApplier();
            }
            // The layout node is created on first composition and reused on later ones. Then its
            // measure policy, composition context, key hash and resolved modifier are written in
            // this order.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer nodeComposer = ComposerFactory.composerOf(startRestartGroup);
            ComposerFactory.set(nodeComposer, measurePolicy, node.m());
            ComposerFactory.set(nodeComposer, compositionContext, node.o());
            ComposerFactory.set(nodeComposer, hash, node.l());
            ComposerFactory.setOrUpdate(nodeComposer, node.j());
            ComposerFactory.set(nodeComposer, materialized, node.n());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Horizontal innerHorizontal = alignment.getCenterHorizontally();
            // Inner column spaced 12dp keeps icon, title and message closer together than the 24dp
            // gap to the button.
            Arrangement.HorizontalOrVertical innerSpacing = arrangement.spacedBy(Dp.of(12.0f));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy innerPolicy = RowColumnKt.columnMeasurePolicy(innerSpacing, innerHorizontal, startRestartGroup, 54);
            int innerHash = Long.hashCode(ComposablesKt.currentCompositeKeyHash(startRestartGroup, 0));
            CompositionContext innerContext = startRestartGroup.getCompositionContext();
            Modifier innerMaterialized = ComposeChainUtils.resolveGroup(startRestartGroup, modifierCompanion);
            Function0<androidx.compose.ui.node.c> innerConstructor = node.k();
            if (!Objects.nonNull(startRestartGroup.getApplier())) {
                ComposablesKt.throwInvalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(innerConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer innerComposer = ComposerFactory.composerOf(startRestartGroup);
            ComposerFactory.set(innerComposer, innerPolicy, node.m());
            ComposerFactory.set(innerComposer, innerContext, node.o());
            ComposerFactory.set(innerComposer, innerHash, node.l());
            ComposerFactory.setOrUpdate(innerComposer, node.j());
            ComposerFactory.set(innerComposer, innerMaterialized, node.n());
            // Reorders slots for RemoteIcon: iconUrl from bits 25–26 (>>24) to slot 0, icon from
            // bits 1–2 (<<3) to slot 1, iconTint stays in slot 2 (896), iconSize from bits 4–5
            // (<<6) to slot 3. Defaults 16 omits the content description.
            RemoteIcon(iconUrl2, icon, iconTint, iconSize, null, startRestartGroup, ((dirty >> 24) & 14) | ((dirty << 3) & 112) | (dirty & 896) | ((dirty << 6) & 7168), 16);
            if (title != null) {
                // Each branch has its own replaceable group, the empty one included, so a title
                // appearing or disappearing replaces the right slots.
                startRestartGroup.startReplaceableGroup(730560104);
                // Only the first argument, the colour, is supplied; the mask 16777214 has every
                // bit set except bit 0, marking all other arguments as omitted.
                TextStyle titleStyle = TextStyle.copy(TextStyles.INSTANCE.getTitleStyle(), colors.getTitleColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                // (dirty >> 9) & 14 brings title's bits 10–11 down to the child's text slot.
                CenteredText(title, titleStyle, startRestartGroup, (dirty >> 9) & 14);
                startRestartGroup.endReplaceableGroup();
            } else {
                startRestartGroup.startReplaceableGroup(730737889);
                startRestartGroup.endReplaceableGroup();
            }
            TextStyle messageStyle = TextStyle.copy(TextStyles.INSTANCE.getMessageStyle(), colors.getMessageColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            // (dirty >> 12) & 14 brings message's bits 13–14 down to the child's text slot.
            CenteredText(message, messageStyle, startRestartGroup, (dirty >> 12) & 14);
            // Closes the inner column, so the button below becomes a child of the outer column.
            startRestartGroup.endNode();
            if (buttonText != null) {
                startRestartGroup.startReplaceableGroup(1914495967);
                // (dirty >> 15) & 126 moves buttonText (bits 16–17) and onButtonClick (bits 19–20)
                // into the child's first two slots; defaults 4 omits its modifier.
                InfoboxPrimaryButton(buttonText, onButtonClick, null, startRestartGroup, (dirty >> 15) & 126, 4);
                startRestartGroup.endReplaceableGroup();
            } else {
                startRestartGroup.startReplaceableGroup(1914580535);
                startRestartGroup.endReplaceableGroup();
            }
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            // On a skip the arguments stay as passed; the captured defaults mask reapplies any
            // substitution when the restart runs.
            iconUrl2 = iconUrl;
        }
        ScopeUpdate scopeUpdateEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            Modifier modifier3 = modifier2;
            String iconUrl3 = iconUrl2;
            scopeUpdateEndRestartGroup.updateScope((composer1, force) -> restartInfoboxMessage(icon, iconSize, iconTint, title, message, buttonText, onButtonClick, modifier3, iconUrl3, changed, defaults, composer1, force));
        }
    }

    /**
     * Takes the button colours from the theme and delegates all drawing to PillButton.
     */
    public static final void InfoboxPrimaryButton(String text, Function0<Unit> onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-1179938107);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // Omitted modifier: both bits of slot 2 are set, so it counts as unchanged.
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 146 is the same bit of three slots (2+16+128); with bit 0 clear the body is skipped.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1179938107, dirty, -1, "org.belrotro.infobox.view.compose.InfoboxPrimaryButton (InfoboxComponents.kt:93)");
            }
            InfoboxColors colors = InfoboxThemeColors.INSTANCE.getColors(startRestartGroup, 6);
            long contentColor = colors.getButtonContentColor();
            long containerColor = colors.getButtonContainerColor();
            int shifted = dirty << 6;
            // Text keeps slot 0. Shifting by 6 moves onClick from slot 1 to slot 3 (7168) and
            // modifier from slot 2 to slot 4 (57344). Colour slots stay 0, so PillButton compares
            // the colours itself.
            PillButton(text, contentColor, containerColor, onClick, modifier2, startRestartGroup, (dirty & 14) | (shifted & 7168) | (shifted & 57344), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            Modifier modifier3 = modifier2;
            scopeUpdateEndRestartGroup.updateScope((composer1, force) -> restartInfoboxPrimaryButton(text, onClick, modifier3, changed, defaults, composer1, force));
        }
    }

    public static final void PillButton(String text, long contentColor, long containerColor, Function0<Unit> onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(820695519);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(containerColor) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 16;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 24576;
            modifier2 = modifier;
        } else if ((changed & 24576) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 16384 : 8192;
        } else {
            modifier2 = modifier;
        }
        // 9362 is the same bit of all five slots; any changed slot or bit 0 makes the body run.
        if (startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(820695519, dirty, -1, "org.belrotro.infobox.view.compose.PillButton (InfoboxComponents.kt:111)");
            }
            // The interaction source is remembered, so it survives recompositions at this
            // position; a new one is made only when the slot holds the empty marker.
            Object objRememberedValue = startRestartGroup.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new MutableInteractionSource(null, 1, null);
                startRestartGroup.updateRememberedValue(objRememberedValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) objRememberedValue;
            Modifier modifierH = androidx.compose.foundation.layout.b.h(modifier2, Dp.of(44.0f));
            float elevation = Dp.of(2.0f);
            Shape2 shape2 = DefaultSize;
            // The chain applies a 2dp shadow on the pill shape, clips to the same shape, fills
            // with containerColor, passes on the interaction source, a ripple, the button role and
            // onClick, and ends with 16dp padding.
            Modifier buttonModifier = PaddingModifier2.padding(androidx.compose.foundation.b.j(BackgroundModifier.background(ClipModifier.clip(BorderModifier.shadow(modifierH, elevation, shape2, false, 0L, 0L, 28, null), shape2), containerColor, null, 2, null), interactionSource, Ripple.create(false, 0.0f, 0L, 7, null), false, null, Role.box(Role.Companion.getButton()), onClick, 12, null), Dp.of(16.0f), 0.0f, 2, null);
            // Box measure policy with centre alignment places the label in the middle of the pill.
            MeasurePolicy measurePolicy = BoxAlignment.measurePolicy(Alignment.Companion.getCenter(), false);
            int iHashCode = Long.hashCode(ComposablesKt.currentCompositeKeyHash(startRestartGroup, 0));
            CompositionContext rememberCompositionContext = startRestartGroup.getCompositionContext();
            Modifier modifierC = ComposeChainUtils.resolveGroup(startRestartGroup, buttonModifier);
            androidx.compose.ui.node.c.a node = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> constructor = node.k();
            if (!Objects.nonNull(startRestartGroup.getApplier())) {
                ComposablesKt.throwInvalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer composerM = ComposerFactory.composerOf(startRestartGroup);
            ComposerFactory.set(composerM, measurePolicy, node.m());
            ComposerFactory.set(composerM, rememberCompositionContext, node.o());
            ComposerFactory.set(composerM, iHashCode, node.l());
            ComposerFactory.setOrUpdate(composerM, node.j());
            ComposerFactory.set(composerM, modifierC, node.n());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The button style is recoloured with contentColor; every other field is marked
            // omitted by the mask.
            TextStyle textStyleC = TextStyle.copy(TextStyles.INSTANCE.getButtonStyle(), contentColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            int center = TextAlign.Companion.getCenter();
            int ellipsis = TextOverflow.Companion.getEllipsis();
            // Passes centre alignment, ellipsis overflow and a limit of 1, and forwards only
            // text's own bits.
            TextComposable.text(text, null, 0L, null, 0L, null, null, null, 0L, null, TextAlign.box(center), 0L, ellipsis, false, 1, 0, null, textStyleC, startRestartGroup, dirty & 14, 24960, 109566);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // Reached after both the run and the skip, so the restart is always registered.
        ScopeUpdate scopeUpdateEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            Modifier modifier3 = modifier2;
            scopeUpdateEndRestartGroup.updateScope((composer1, force) -> restartPillButton(text, contentColor, containerColor, onClick, modifier3, changed, defaults, composer1, force));
        }
    }

    /**
     * contentDescription is defaults bit 4 and becomes null inside the body when omitted.
     */
    public static final void RemoteIcon(String url, int icon, long tint, float size, String contentDescription, Composer composer, int changed, int defaults) {
        String imageUrl = url;
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-1267358819);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(url) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(icon) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(tint) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changed(size) ? 2048 : 1024;
        }
        int descriptionDefault = defaults & 16;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 24576;
            description = contentDescription;
        } else if ((changed & 24576) == 0) {
            description = contentDescription;
            dirty |= startRestartGroup.changed(contentDescription) ? 16384 : 8192;
        } else {
            description = contentDescription;
        }
        ScopeUpdate scopeUpdateEndRestartGroup;
        Function2<Composer, Integer, Unit> update;
        if (startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            Drawable drawableTint = null;
            if (descriptionDefault != 0) {
                description = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1267358819, dirty, -1, "org.belrotro.infobox.view.compose.RemoteIcon (InfoboxComponents.kt:60)");
            }
            // Example: a relative path fails the http prefix check and is dropped, so the icon
            // resource is used; only an address passing the check reaches the web image.
            if (url == null || !StringOpsKt.startsWith(url, "http", true)) {
                imageUrl = null;
            }
            // Without a web address, or in inspection mode, the local resource is drawn instead.
            boolean zBooleanValue;
            if (imageUrl == null) {
                // Each branch opens its own replaceable group so the group structure follows
                // whichever branch ran.
                startRestartGroup.startReplaceableGroup(1171168097);
                startRestartGroup.endReplaceableGroup();
                zBooleanValue = true;
            } else {
                startRestartGroup.startReplaceableGroup(1838896196);
                zBooleanValue = startRestartGroup.consume(LocalInspectionMode.get()).booleanValue();
                startRestartGroup.endReplaceableGroup();
            }
            if (zBooleanValue) {
                startRestartGroup.startReplaceableGroup(1171222730);
                // Painter path: (dirty >> 9) & 112 moves the description from slot 4 to slot 1,
                // and (dirty << 3) & 7168 moves tint from slot 2 to slot 3.
                IconComposable.icon(PainterResources.painterResource(icon, startRestartGroup, (dirty >> 3) & 14), description, androidx.compose.foundation.layout.b.n(Modifier.Companion, size), tint, startRestartGroup, androidx.compose.ui.graphics.painter.a.g_3 | ((dirty >> 9) & 112) | ((dirty << 3) & 7168), 0);
                String finalDescription = description;
                startRestartGroup.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // This branch returns early, so it closes tracing and the restart group itself
                // instead of reaching the shared tail.
                scopeUpdateEndRestartGroup = startRestartGroup.endRestartGroup();
                if (scopeUpdateEndRestartGroup != null) {
                    update = (composer1, force) -> restartRemoteIconWithPainter(url, icon, tint, size, finalDescription, changed, defaults, composer1, force);
                    scopeUpdateEndRestartGroup.updateScope(update);
                    return;
                }
                return;
            }
            startRestartGroup.startReplaceableGroup(1171433189);
            startRestartGroup.endReplaceableGroup();
            Context context = startRestartGroup.consume(LocalContext.get());
            // The remembered drawable is rebuilt when the context changes or icon (32) or tint
            // (256) is reported changed; otherwise the cached one is reused.
            boolean invalid = startRestartGroup.changed(context) | (dirty & 112) == 32 | (dirty & 896) == 256;
            Object objRememberedValue = startRestartGroup.rememberedValue();
            if (invalid || objRememberedValue == Composer.Companion.getEmpty()) {
                Drawable source = ResourceHelper.getDrawable(context, icon);
                if (source != null) {
                    // mutate gives the drawable its own state, so tinting it leaves other users of
                    // the same resource untouched.
                    Drawable mutated = source.mutate();
                    if (mutated != null) {
                        DrawableTint.setTint(mutated, ColorFactoryKt.toArgb(tint));
                        drawableTint = mutated;
                    }
                }
                // A null result is stored too. Null differs from the empty marker, so a missing
                // resource is not looked up again until a key changes.
                startRestartGroup.updateRememberedValue(drawableTint);
                objRememberedValue = drawableTint;
            }
            Drawable placeholder = (Drawable) objRememberedValue;
            // The tinted local drawable is the placeholder for the web image; (dirty >> 9) & 112
            // moves the description's bits from slot 4 to slot 1.
            RemoteImageKt.remoteImage(imageUrl, description, androidx.compose.foundation.layout.b.n(Modifier.Companion, size), null, null, null, null, placeholder, startRestartGroup, (dirty >> 9) & 112, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        scopeUpdateEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateEndRestartGroup == null) {
            return;
        }
        String finalDescription = description;
        // The tail registers the plain restart for both the web-image path and the skip path.
        update = (composer1, force) -> restartRemoteIcon(url, icon, tint, size, finalDescription, changed, defaults, composer1, force);
        scopeUpdateEndRestartGroup.updateScope(update);
    }
}
