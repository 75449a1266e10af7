/*
 * Two Compose pieces for a filter page: a header row with a title and a clickable icon box, and a
 * section column with a title row followed by caller content. Each Content function packs
 * per-parameter change bits into dirty, skips its body when nothing changed, fills in defaults and
 * emits its layout nodes by hand. FilterPageHeader and FilterPageSectionContainer are the re-entry
 * points the restart scope calls on recomposition. They pass the original changed value with bit 0
 * forced on, then call the Content function again.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class FilterPageSectionKt {
    /**
     * Restart entry for the header. recomposeFlags is ignored, and updateChangedFlags gets changed
     * with bit 0 set, so the body is not skipped on the re-entry check alone. Unit is returned to
     * fit the restart lambda.
     */
    public static Unit FilterPageHeader(Function0 onClick, erc modifier, boolean showShadow, int changed, int defaults, Composer composer, int recomposeFlags) {
        FilterPageHeaderContent(onClick, modifier, showShadow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the section, working the same way as FilterPageHeader.
     */
    public static Unit FilterPageSectionContainer(String title, erc modifier, float spacing, xqe contentPadding, Function2 content, int changed, int defaults, Composer composer, int recomposeFlags) {
        FilterPageSectionContent(title, modifier, spacing, contentPadding, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * dirty holds two bits per parameter: onClick 0x6, modifier 0x30, showShadow 0x180. The lower
     * bit of each pair (2, 0x10, 0x80) means unchanged and the upper bit (4, 0x20, 0x100) means
     * changed. A set bit in defaults (2 or 4) means the caller left that parameter at its default.
     */
    public static final void FilterPageHeaderContent(Function0<Unit> onClick, erc modifier, boolean showShadow, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.g(-1659790822);
        // The argument is compared here only when the caller left these bits zero; otherwise the
        // caller's verdict is kept.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.D(onClick) ? 4 : 2) | changed;
        }
        int modifierDefaulted = defaults & 2;
        erc currentModifier;
        if (modifierDefaulted != 0) {
            // A defaulted modifier gets both bits (0x30), which also satisfies the unchanged test
            // in the skip check below.
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.T(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int shadowDefaulted = defaults & 4;
        if (shadowDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.a(showShadow) ? 256 : 128;
        }
        // (dirty & 0x93) != 146 is false only when bit 0 is clear and every pair has its unchanged
        // bit set. Example: dirty 0x92 gives false, so if n agrees the body is skipped and K()
        // keeps the old content. A changed onClick (4 instead of 2) clears bit 1 and forces the
        // body to run.
        if (restartComposer.n((dirty & 0x93) != 146, dirty & 1)) {
            // Defaults are filled only on the running path. The skip path keeps the values passed
            // in.
            if (modifierDefaulted != 0) {
                currentModifier = erc.a_4;
            }
            if (shadowDefaulted != 0) {
                showShadow = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1659790822, dirty, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageHeader (FilterPageSection.kt:42)");
            }
            // showShadow's bits sit in the same slot (0x380) for edgeShadow's third parameter, so
            // they are forwarded as they are. 0x30 marks the constant Bottom edge as static.
            erc shadowModifier = EdgeShadowKt.edgeShadow(androidx.compose.foundation.layout.b.g(currentModifier, 0.0F, 1, null), ShadowEdge.Bottom, showShadow, 0.0F, restartComposer, dirty & 0x380 | 0x30, 4);
            SearchTheme searchTheme = SearchTheme.INSTANCE;
            erc backgroundModifier = l71.d(shadowModifier, searchTheme.getColors(restartComposer, 6).getBackground(), null, 2, null);
            SearchDimensions searchDimensions = SearchDimensions.INSTANCE;
            // First and third padding values: topSpacing, and topSpacing minus half of (box size
            // minus icon size), where the box size is getBottomSpacing as used for the icon box
            // below. Example: top 16, box 40, icon 24 gives (40 − 24) / 2 = 8, so 16 and 8. Mask
            // 10 leaves the second and fourth values at their defaults.
            erc rowModifier = uqe.q(androidx.compose.foundation.layout.b.h(backgroundModifier, searchDimensions.getContentPadding()), searchDimensions.getTopSpacing(), 0.0F, pt5.m(searchDimensions.getTopSpacing() - pt5.m(pt5.m(searchDimensions.getBottomSpacing() - searchDimensions.getIconSize()) / 2.0F)), 0.0F, 10, null);
            np0.f horizontalArrangement = np0.a.f();
            vs.a alignment = vs.a_4;
            gac rowPolicy = a6i.b(horizontalArrangement, alignment.i(), restartComposer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
            mp3 rowLocals = restartComposer.p();
            erc rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            androidx.compose.ui.node.c.a nodeFactory = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> rowConstructor = nodeFactory.k();
            // A composer without an applier is reported through invalidApplier before any node is
            // emitted.
            if (!Objects.nonNull(restartComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.H();
            // e() is true while inserting, so a new row node is created; otherwise q() reuses the
            // existing one. The bpm calls then write policy, locals, key hash and modifier into
            // that node.
            if (restartComposer.e()) {
                restartComposer.E(rowConstructor);
            } else {
                restartComposer.q();
            }
            Composer rowUpdater = bpm.b(restartComposer);
            bpm.e(rowUpdater, rowPolicy, nodeFactory.m());
            bpm.e(rowUpdater, rowLocals, nodeFactory.o());
            bpm.e(rowUpdater, rowKeyHash, nodeFactory.l());
            bpm.d(rowUpdater, nodeFactory.j());
            bpm.e(rowUpdater, rowMaterialized, nodeFactory.n());
            g6i rowScope = g6i.a;
            // Header title
            String title = StringResources_androidKt.stringResource(StringIds.TITLE, restartComposer, 0);
            isl textStyle = searchTheme.getShapes().getTextStyle();
            eql.h(title, null, searchTheme.getColors(restartComposer, 6).getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, jrl.a.b(), false, 1, 0, null, textStyle, restartComposer, 0, 24960, 110586);
            // Clickable icon box at the end of the row
            erc.a companion = erc.a_4;
            erc boxModifier = androidx.compose.foundation.b.j(xx2.a(androidx.compose.foundation.layout.b.n(companion, searchDimensions.getBottomSpacing()), iqh.f()), null, null, false, null, boh.j(boh.b.a()), onClick, 12, null);
            gac boxPolicy = gw1.h(alignment.e(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
            mp3 boxLocals = restartComposer.p();
            erc boxMaterialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            Function0<androidx.compose.ui.node.c> boxConstructor = nodeFactory.k();
            if (!Objects.nonNull(restartComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.H();
            // Same create-or-reuse step as the row, this time for the icon box.
            if (restartComposer.e()) {
                restartComposer.E(boxConstructor);
            } else {
                restartComposer.q();
            }
            Composer boxUpdater = bpm.b(restartComposer);
            bpm.e(boxUpdater, boxPolicy, nodeFactory.m());
            bpm.e(boxUpdater, boxLocals, nodeFactory.o());
            bpm.e(boxUpdater, boxKeyHash, nodeFactory.l());
            bpm.d(boxUpdater, nodeFactory.j());
            bpm.e(boxUpdater, boxMaterialized, nodeFactory.n());
            mw1 boxScope = mw1.a;
            b99.c(ise.c(ResourceIcons.ICON, restartComposer, 0), StringResources_androidKt.stringResource(StringIds.CONTENT_DESCRIPTION, restartComposer, 0), androidx.compose.foundation.layout.b.n(companion, searchDimensions.getIconSize()), searchTheme.getColors(restartComposer, 6).getTextColor(), restartComposer, androidx.compose.ui.graphics.painter.a.g_3 | 0x180, 0);
            // The first u() closes the box and the second closes the row, in reverse of the order
            // they were opened.
            restartComposer.u();
            restartComposer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.K();
        }
        // k() can return null, and then no restart lambda is registered.
        bni scope = restartComposer.k();
        if (scope != null) {
            // Captured after defaults were applied, so a restart passes the resolved modifier and
            // shadow together with the original changed and defaults values.
            erc finalModifier = currentModifier;
            boolean finalShowShadow = showShadow;
            scope.a((nextComposer, nextFlags) -> FilterPageHeader(onClick, finalModifier, finalShowShadow, changed, defaults, nextComposer, nextFlags));
        }
    }

    /**
     * Bit pairs in dirty: title 0x6, modifier 0x30, spacing 0x180, contentPadding 0xc00, content
     * 0x6000. Defaults bits 2, 4 and 8 mark modifier, spacing and contentPadding as
     * caller-omitted.
     */
    public static final void FilterPageSectionContent(String title, erc modifier, float spacing, xqe contentPadding, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.g(-730317116);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.T(title) ? 4 : 2) | changed;
        }
        int modifierDefaulted = defaults & 2;
        erc currentModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.T(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int spacingDefaulted = defaults & 4;
        if (spacingDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.b(spacing) ? 256 : 128;
        }
        int paddingDefaulted = defaults & 8;
        xqe currentPadding;
        if (paddingDefaulted != 0) {
            dirty |= 0xc00;
            currentPadding = contentPadding;
        } else if ((changed & 0xc00) == 0) {
            currentPadding = contentPadding;
            dirty |= restartComposer.T(contentPadding) ? 2048 : 1024;
        } else {
            currentPadding = contentPadding;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.D(content) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 plus the unchanged bit of all five pairs, and 9362 (0x2492) means all
        // five are unchanged. Example: a new title puts 4 in its pair, clearing bit 1, so the body
        // runs.
        if (restartComposer.n((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefaulted != 0) {
                currentModifier = erc.a_4;
            }
            if (spacingDefaulted != 0) {
                // Defaulted spacing and padding come from SearchDimensions, and only when the body
                // runs.
                spacing = SearchDimensions.INSTANCE.getDefaultSpacing();
            }
            if (paddingDefaulted != 0) {
                currentPadding = SearchDimensions.INSTANCE.getDefaultPadding();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-730317116, dirty, -1, "org.zenvevex.belrotro.searchModule.filterpage.ui.compose.components.FilterPageSectionContainer (FilterPageSection.kt:89)");
            }
            erc columnModifier = uqe.l(androidx.compose.foundation.layout.b.g(currentModifier, 0.0F, 1, null), currentPadding);
            np0 arrangement = np0.a;
            // Children of the column are separated vertically by spacing.
            np0.f verticalArrangement = arrangement.p(spacing);
            vs.a alignment = vs.a_4;
            gac columnPolicy = p43.a(verticalArrangement, alignment.k(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
            mp3 columnLocals = restartComposer.p();
            erc columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
            androidx.compose.ui.node.c.a nodeFactory = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> columnConstructor = nodeFactory.k();
            if (!Objects.nonNull(restartComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.H();
            if (restartComposer.e()) {
                restartComposer.E(columnConstructor);
            } else {
                restartComposer.q();
            }
            Composer columnUpdater = bpm.b(restartComposer);
            bpm.e(columnUpdater, columnPolicy, nodeFactory.m());
            bpm.e(columnUpdater, columnLocals, nodeFactory.o());
            bpm.e(columnUpdater, columnKeyHash, nodeFactory.l());
            bpm.d(columnUpdater, nodeFactory.j());
            bpm.e(columnUpdater, columnMaterialized, nodeFactory.n());
            u43 columnScope = u43.a;
            // Title row above the section content
            erc titleRowModifier = uqe.o(androidx.compose.foundation.layout.b.g(erc.a_4, 0.0F, 1, null), SearchDimensions.INSTANCE.getSpacing(), 0.0F, 2, null);
            vs.c centerVertically = alignment.i();
            gac rowPolicy = a6i.b(arrangement.h(), centerVertically, restartComposer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0));
            mp3 rowLocals = restartComposer.p();
            erc rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, titleRowModifier);
            Function0<androidx.compose.ui.node.c> rowConstructor = nodeFactory.k();
            if (!Objects.nonNull(restartComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.H();
            if (restartComposer.e()) {
                restartComposer.E(rowConstructor);
            } else {
                restartComposer.q();
            }
            Composer rowUpdater = bpm.b(restartComposer);
            bpm.e(rowUpdater, rowPolicy, nodeFactory.m());
            bpm.e(rowUpdater, rowLocals, nodeFactory.o());
            bpm.e(rowUpdater, rowKeyHash, nodeFactory.l());
            bpm.d(rowUpdater, nodeFactory.j());
            bpm.e(rowUpdater, rowMaterialized, nodeFactory.n());
            g6i rowScope = g6i.a;
            SearchTheme searchTheme = SearchTheme.INSTANCE;
            isl titleTextStyle = searchTheme.getShapes().getTitleTextStyle();
            // dirty & 0xe forwards the title's pair into the text call's first-parameter slot, so
            // an unchanged title lets the text skip.
            eql.h(title, null, searchTheme.getColors(restartComposer, 6).getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, jrl.a.b(), false, 1, 0, null, titleTextStyle, restartComposer, dirty & 0xe, 24960, 110586);
            // Closes the title row before content is emitted, so content goes into the column and
            // not into the row.
            restartComposer.u();
            // Shifting right by 12 moves content's pair from 0x6000 down to 0x6. Example: 0x4000
            // becomes 0x4.
            content.t(restartComposer, dirty >> 12 & 0xe);
            // Closes the column opened above.
            restartComposer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.K();
        }
        bni scope = restartComposer.k();
        if (scope != null) {
            // Resolved values are captured so a restart reuses them with the original changed and
            // defaults masks.
            erc finalModifier = currentModifier;
            float finalSpacing = spacing;
            xqe finalPadding = currentPadding;
            scope.a((nextComposer, nextFlags) -> FilterPageSectionContainer(title, finalModifier, finalSpacing, finalPadding, content, changed, defaults, nextComposer, nextFlags));
        }
    }
}
