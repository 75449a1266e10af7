/*
 * Renders a comment-length badge as a composable. State NONE emits nothing, and BRIEF and DETAILED
 * each pick a colour pair and a string resource, then emit one box layout node that holds a single
 * text. A dirty mask built from the incoming changed flags and from calls on the composer decides
 * whether the body runs. Every path ends by giving the object returned by the composer's k() a
 * lambda that calls CommentLengthBadge again with the same arguments, through one of the two
 * restart helpers.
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

public final class CommentLengthBadgeKt {
    /**
     * Calls CommentLengthBadge again with the captured arguments. OR-ing 1 into changed before
     * updateChangedFlags sets the lowest bit, which the body tests as (changed & 1) when it
     * chooses between its two default-handling branches. Returns Unit.INSTANCE so the call fits a
     * Function2 that returns Unit.
     */
    public static Unit restartBadge(CommentLengthState state, erc modifier, CommentLengthBadgeStyle style, int changed, int defaults, Composer composer, int force) {
        CommentLengthBadge(state, modifier, style, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same call as restartBadge; the NONE branch registers this one because it returns before the
     * shared tail.
     */
    public static Unit restartHiddenBadge(CommentLengthState state, erc modifier, CommentLengthBadgeStyle style, int changed, int defaults, Composer composer, int force) {
        CommentLengthBadge(state, modifier, style, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * In defaults, bit 2 marks an omitted modifier and bit 4 an omitted style. In dirty, each
     * parameter holds a two-bit code: 2 or 4 for state, 16 or 32 for modifier, and 128 or 256 for
     * style.
     */
    public static final void CommentLengthBadge(CommentLengthState state, erc modifier, CommentLengthBadgeStyle style, Composer composer, int changed, int defaults) {
        // Changed bits per parameter: state 0x6, modifier 0x30, style 0x380
        int dirty = changed;
        Composer badgeComposer = composer.g(-1251359686);
        if ((changed & 6) == 0) {
            // The state is passed to the composer by its ordinal, and the result picks code 4 or 2
            // for the state field.
            dirty = (badgeComposer.c(state.ordinal()) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        erc badgeModifier;
        // When modifier was omitted, its field is filled with 0x30 so the argument is not
        // examined; the real default erc.a_4 is put in place later, inside the body.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            badgeModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            badgeModifier = modifier;
            dirty |= badgeComposer.T(modifier) ? 32 : 16;
        } else {
            badgeModifier = modifier;
        }
        CommentLengthBadgeStyle badgeStyle;
        // A style code is computed only when the caller set no bits in 0x180. It is 256 or 128
        // from T() when a style was passed, and always 128 when the style was omitted.
        if ((changed & 0x180) == 0) {
            int styleBits;
            if ((defaults & 4) == 0) {
                badgeStyle = style;
                if (badgeComposer.T(style)) {
                    styleBits = 256;
                } else {
                    styleBits = 128;
                }
            } else {
                badgeStyle = style;
                styleBits = 128;
            }
            dirty |= styleBits;
        } else {
            badgeStyle = style;
        }
        bni scope;
        Function2 block;
        // 146 is 0x92, that is 2 | 16 | 128, the lower code for all three parameters. When the
        // bits under 0x93 equal exactly that, the first argument is false. Example: state 2,
        // modifier 16, style 128 and bit 0 clear give 0x92, which makes it false.
        if (badgeComposer.n((dirty & 0x93) != 146, dirty & 1)) {
            badgeComposer.F();
            // With bit 1 of changed set and N() false, no defaults are computed, and only the
            // style field is cleared if the style was a default.
            if ((changed & 1) != 0 && !badgeComposer.N()) {
                badgeComposer.K();
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                // Otherwise the omitted arguments get their defaults, erc.a_4 and
                // CommentLengthBadgeDefaults.style, and the style field of dirty is cleared.
                if (modifierDefault != 0) {
                    badgeModifier = erc.a_4;
                }
                if ((defaults & 4) != 0) {
                    badgeStyle = CommentLengthBadgeDefaults.style(badgeComposer, 0);
                    dirty &= ~0x380;
                }
            }
            badgeComposer.v();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1251359686, dirty, -1,
                        "org.zenvevex.gamification.addComment.ui.compose.CommentLengthBadge (CommentLengthBadge.kt:22)");
            }
            BadgeColors colors;
            switch (state) {
                case NONE:
                    // Nothing is shown; only register the restart block
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    scope = badgeComposer.k();
                    if (scope != null) {
                        // The copies are needed because badgeModifier and badgeStyle are
                        // reassigned above, and a Java lambda can capture only effectively final
                        // locals.
                        erc hiddenModifier = badgeModifier;
                        CommentLengthBadgeStyle hiddenStyle = badgeStyle;
                        block = (Function2<Composer, Integer, Unit>) (nextComposer, force) -> restartHiddenBadge(state, hiddenModifier, hiddenStyle, changed, defaults, nextComposer, force);
                        scope.a(block);
                        return;
                    }
                    return;
                case BRIEF:
                    colors = badgeStyle.getBriefColors();
                    break;
                case DETAILED:
                    colors = badgeStyle.getDetailedColors();
                    break;
                // Reached only by an enum constant other than NONE, BRIEF or DETAILED.
                default:
                    Unreachable.fail();
                    return;
            }
            int textRes;
            // NONE and any unknown state have already returned, so default here covers only
            // DETAILED.
            switch (state) {
                case BRIEF:
                    textRes = StringIds.commentLengthBrief;
                    break;
                default:
                    textRes = StringIds.commentLengthDetailed;
                    break;
            }
            // Nesting order: the size is applied to badgeModifier first, then the shape, then the
            // container colour, and the content padding is outermost.
            erc layoutModifier = uqe.l(l71.d(xx2.a(androidx.compose.foundation.layout.b.h(badgeModifier, badgeStyle.getSize()), badgeStyle.getShape()), colors.getContainerColor(), null, 2,
                    null), badgeStyle.getContentPadding());
            gac measurePolicy = gw1.h(vs.a_4.e(), false);
            // The long composite key hash is folded to an int with Long.hashCode.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(badgeComposer, 0));
            mp3 localMap = badgeComposer.p();
            erc materializedModifier = ComposedModifierKt.materializeModifier(badgeComposer, layoutModifier);
            androidx.compose.ui.node.c.a nodeFactory = androidx.compose.ui.node.c.n1;
            Function0<androidx.compose.ui.node.c> constructor = nodeFactory.k();
            // invalidApplier is called when j() returns null.
            if (!Objects.nonNull(badgeComposer.j())) {
                ComposablesKt.invalidApplier();
            }
            badgeComposer.H();
            if (badgeComposer.e()) {
                badgeComposer.E(constructor);
            } else {
                badgeComposer.q();
            }
            Composer updater = bpm.b(badgeComposer);
            bpm.e(updater, measurePolicy, nodeFactory.m());
            bpm.e(updater, localMap, nodeFactory.o());
            bpm.e(updater, compositeKeyHash, nodeFactory.l());
            bpm.d(updater, nodeFactory.j());
            bpm.e(updater, materializedModifier, nodeFactory.n());
            mw1 boxScope = mw1.a;
            // The text comes from the string resource chosen above and is drawn with the state's
            // content colour and the style's text style.
            String text = StringResources_androidKt.stringResource(textRes, badgeComposer, 0);
            isl textStyle = badgeStyle.getTextStyle();
            eql.h(text, null, colors.getContentColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, badgeComposer, 0,
                    0, 131066);
            badgeComposer.u();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            badgeComposer.K();
        }
        // Shared tail for the drawn and the else paths. The lambda captures modifier and style
        // after defaults were applied, together with the original changed and defaults values.
        scope = badgeComposer.k();
        if (scope == null) {
            return;
        }
        erc restartModifier = badgeModifier;
        CommentLengthBadgeStyle restartStyle = badgeStyle;
        block = (Function2<Composer, Integer, Unit>) (nextComposer, force) -> restartBadge(state, restartModifier, restartStyle, changed, defaults, nextComposer, force);
        scope.a(block);
    }
}
