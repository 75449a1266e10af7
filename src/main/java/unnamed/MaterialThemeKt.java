/*
 * Material theme composables that resolve a color scheme, motion scheme, shapes and typography.
 * Any slot flagged in the defaults mask falls back to a value from t7c.a. The resolved values are
 * provided, together with a ripple indication and text selection colors, in one lp3.d call, and
 * content renders inside it. The three-value overload fetches a motion scheme itself and delegates
 * to the four-value one with a remapped changed mask. Each overload registers a restart lambda (a
 * or c) that reruns it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class MaterialThemeKt {
    /**
     * Created by lp3.h from d, which returns false; this class never provides a value for it.
     */
    public static final y8g<Boolean> a = lp3.h(MaterialThemeKt::d);
    /**
     * Created by lp3.h from b, whose fallback is ctc.Companion.a(). The full overload provides
     * currentMotionScheme through it, and g returns it.
     */
    public static final y8g<ctc> b = lp3.h(MaterialThemeKt::b);

    public static Unit a(q23 colorScheme, ctc motionScheme, mpj shapes, rgm typography, Function2 content, int changed, int defaults, Composer composer, int restartChanged) {
        // ORs 1 into the original changed mask before RecomposeScopeImplKt.updateChangedFlags, then reruns the full overload with
        // the same defaults.
        MaterialTheme(colorScheme, motionScheme, shapes, typography, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static ctc b() {
        return ctc.Companion.a();
    }

    /**
     * Restart entry for the three-value overload, in the same pattern as a; restartChanged is not
     * read.
     */
    public static Unit c(q23 colorScheme, mpj shapes, rgm typography, Function2 content, int changed, int defaults, Composer composer, int restartChanged) {
        MaterialTheme(colorScheme, shapes, typography, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static boolean d() {
        return false;
    }

    /**
     * Each parameter owns a 3-bit slot in changed and $dirty above bit 0: color 0xe, motion 0x70,
     * shapes 0x380, typography 0x1c00, content 0xe000. Defaults bits 0x1 to 0x10 flag the same
     * five parameters in order.
     */
    public static final void MaterialTheme(q23 colorScheme, ctc motionScheme, mpj shapes, rgm typography,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        Composer $composer = composer.g(904511636);
        int $dirty;
        // A slot whose known bits are zero is filled here. It gets 4 when defaults leaves the
        // parameter unflagged and $composer.T returns true, and 2 otherwise, so a defaulted
        // parameter never reaches T.
        if ((changed & 6) == 0) {
            $dirty = ((defaults & 1) == 0 && $composer.T(colorScheme) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= (defaults & 2) == 0 && $composer.T(motionScheme) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= (defaults & 4) == 0 && $composer.T(shapes) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= (defaults & 8) == 0 && $composer.T(typography) ? 2048 : 1024;
        }
        // With defaults bit 0x10 set, the content slot is forced to 0x6000 without consulting D.
        if ((defaults & 0x10) != 0) {
            $dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            $dirty |= $composer.D(content) ? 16384 : 8192;
        }
        q23 currentColorScheme = colorScheme;
        ctc currentMotionScheme = motionScheme;
        mpj currentShapes = shapes;
        rgm currentTypography = typography;
        // 9362 is 2+16+128+1024+8192, the value 2 in all five slots. When every slot is at 2 and
        // bit 0 is clear, the first argument is false. n then decides whether the body runs or K
        // is called instead.
        if ($composer.n(($dirty & 0x2493) != 9362, $dirty & 1)) {
            $composer.F();
            // When bit 0 of changed is set and N returns false, the passed values are kept and
            // only the defaulted slots are cleared. Otherwise each defaulted value is fetched from
            // t7c.a and its slot is cleared.
            if ((changed & 1) != 0 && !$composer.N()) {
                $composer.K();
                if ((defaults & 1) != 0) {
                    $dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    $dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    $dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    $dirty &= ~0x1c00;
                }
            } else {
                if ((defaults & 1) != 0) {
                    currentColorScheme = t7c.a.a($composer, 6);
                    $dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    currentMotionScheme = t7c.a.c($composer, 6);
                    $dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    currentShapes = t7c.a.d($composer, 6);
                    $dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    currentTypography = t7c.a.e($composer, 6);
                    $dirty &= ~0x1c00;
                }
            }
            $composer.v();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(904511636, $dirty, -1, "androidx.compose.material3.MaterialTheme (MaterialTheme.kt:95)");
            }
            uh9 rippleIndication = unh.d(false, 0.0f, 0L, 7, null);
            // Receives only the color-scheme slot of $dirty, because the selection colors derive
            // from that parameter alone.
            xrl selectionColors = rememberTextSelectionColors(currentColorScheme, $composer, $dirty & 0xe);
            // Final copy so the anonymous lambda can capture the resolved typography.
            final rgm contentTypography = currentTypography;
            // Six values are provided in one call, in this order: color scheme, motion scheme
            // through field b, ripple, shapes, selection colors and typography.
            lp3.d(new c9g[]{u23.i().d(currentColorScheme), MaterialThemeKt.b.d(currentMotionScheme), qh9.c().d(rippleIndication),
                    opj.e().d(currentShapes), zrl.b().d(selectionColors), ugm.b().d(currentTypography)}, (Function2) ComposableLambdaKt.rememberComposableLambda(-1750539308, true, new Function2() {
                public final void invoke(Composer composer2, int changed2) {
                    // Applies the same test to the lambda's own two-bit mask; when n returns false
                    // it only calls K.
                    if (!composer2.n((changed2 & 3) != 2, changed2 & 1)) {
                        composer2.K();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1750539308, changed2, -1, "androidx.compose.material3.MaterialTheme.<anonymous> (MaterialTheme.kt:106)");
                        }
                        eql.g(contentTypography.a(), content, composer2, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object t(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer, 54), $composer, c9g.i | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.K();
        }
        // A restart reuses these resolved values but passes changed and defaults unchanged.
        final q23 restartColorScheme = currentColorScheme;
        final ctc restartMotionScheme = currentMotionScheme;
        final mpj restartShapes = currentShapes;
        final rgm restartTypography = currentTypography;
        // k may return null; in that case no restart lambda is registered.
        bni scope = $composer.k();
        if (scope != null) {
            // Recompose with the same arguments when this scope is invalidated.
            scope.a((given0, given1) -> a(restartColorScheme, restartMotionScheme, restartShapes, restartTypography, content, changed, defaults, given0, given1));
        }
    }

    /**
     * Uses the same layout with three value slots (0xe, 0x70, 0x380) and content at 0x1c00;
     * defaults bit 0x8 flags content.
     */
    public static final void MaterialTheme(q23 colorScheme, mpj shapes, rgm typography,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        Composer $composer = composer.g(-449719819);
        int $dirty;
        if ((changed & 6) == 0) {
            $dirty = ((defaults & 1) == 0 && $composer.T(colorScheme) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= (defaults & 2) == 0 && $composer.T(shapes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= (defaults & 4) == 0 && $composer.T(typography) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            $dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            $dirty |= $composer.D(content) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the value 2 in all four slots.
        if ($composer.n(($dirty & 0x493) != 1170, $dirty & 1)) {
            $composer.F();
            if ((changed & 1) != 0 && !$composer.N()) {
                $composer.K();
                if ((defaults & 1) != 0) {
                    $dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    $dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    $dirty &= ~0x380;
                }
            } else {
                if ((defaults & 1) != 0) {
                    colorScheme = t7c.a.a($composer, 6);
                    $dirty &= ~0xe;
                }
                if ((defaults & 2) != 0) {
                    shapes = t7c.a.d($composer, 6);
                    $dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    typography = t7c.a.e($composer, 6);
                    $dirty &= ~0x380;
                }
            }
            $composer.v();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-449719819, $dirty, -1, "androidx.compose.material3.MaterialTheme (MaterialTheme.kt:59)");
            }
            // The motion scheme is not a parameter here, so it is fetched from t7c.a on every run
            // that reaches this point.
            ctc motionScheme = t7c.a.c($composer, 6);
            // Shapes, typography and content move one parameter slot up in the full overload.
            int shifted = $dirty << 3;
            // Color keeps 0xe, the motion slot 0x70 stays zero, and defaults is 0, so the callee
            // checks the motion scheme itself. For example, shapes at 16 becomes 128 after the
            // shift, which is the value 2 in the callee's shapes slot.
            MaterialTheme(colorScheme, motionScheme, shapes, typography, content, $composer, $dirty & 0xe | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.K();
        }
        final q23 restartColorScheme = colorScheme;
        final mpj restartShapes = shapes;
        final rgm restartTypography = typography;
        bni scope = $composer.k();
        if (scope != null) {
            scope.a((given0, given1) -> c(restartColorScheme, restartShapes, restartTypography, content, changed, defaults, given0, given1));
        }
    }

    public static final y8g g() {
        return b;
    }

    /**
     * Caches an xrl keyed on the long from colorScheme.H(). It is rebuilt only when
     * d(primaryColor) returns true or the slot is still empty, and it is stored with r so later
     * runs reuse it.
     */
    public static final xrl rememberTextSelectionColors(q23 colorScheme, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1866455512, changed, -1, "androidx.compose.material3.rememberTextSelectionColors (MaterialTheme.kt:217)");
        }
        long primaryColor = colorScheme.H();
        boolean colorChanged = composer.d(primaryColor);
        Object it = composer.B();
        if (colorChanged || it == Composer.Companion.getEmpty()) {
            // The second color comes from z13.k applied to the same primary color with 0.4f.
            xrl created = new xrl(primaryColor, z13.k(primaryColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);
            composer.r(created);
            it = created;
        }
        xrl textSelectionColors = (xrl) it;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textSelectionColors;
    }
}
