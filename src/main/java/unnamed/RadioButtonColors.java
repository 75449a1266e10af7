/*
 * Holds four color longs, one for each enabled/disabled and selected/unselected pair. Equality
 * uses z13.m and hashing uses z13.s over the four fields in order. a(...) returns a copy in which
 * any argument equal to 16 falls back to the current field. radioColor() picks one stored color
 * from the two flags and returns it through ozj.a when enabled or through c5k.o when disabled. It
 * brackets the work with Compose tracing when tracing is on.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

public final class RadioButtonColors {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public RadioButtonColors(long enabledSelected, long enabledUnselected, long disabledSelected, long disabledUnselected) {
        this.a = enabledSelected;
        this.b = enabledUnselected;
        this.c = disabledSelected;
        this.d = disabledUnselected;
    }

    // An argument of 16 keeps the current value.
    public final RadioButtonColors a(long enabledSelected, long enabledUnselected, long disabledSelected, long disabledUnselected) {
        // Each check-and-copy step resolves one argument. For example, a(16, x, 16, 16) keeps a, c
        // and d and replaces only b with x.
        if (enabledSelected == 16) {
            enabledSelected = this.a;
        }
        long newEnabledSelected = enabledSelected;
        if (enabledUnselected == 16) {
            enabledUnselected = this.b;
        }
        long newEnabledUnselected = enabledUnselected;
        if (disabledSelected == 16) {
            disabledSelected = this.c;
        }
        long newDisabledSelected = disabledSelected;
        if (disabledUnselected == 16) {
            disabledUnselected = this.d;
        }
        // This calls the constructor that takes a DefaultConstructorMarker, which passes the four
        // colors straight to the plain constructor.
        return new RadioButtonColors(newEnabledSelected, newEnabledUnselected, newDisabledSelected, disabledUnselected, null);
    }

    public final znk<z13> radioColor(boolean enabled, boolean selected, Composer composer, int changed) {
        long color;
        // The trace start below must stay matched by ComposerKt.traceEventEnd() under the same ComposerKt.isTraceInProgress() check at the
        // end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1840145292, changed, -1, "androidx.compose.material3.RadioButtonColors.radioColor (RadioButton.kt:223)");
        }
        // Flags map to fields as follows: enabled+selected gives a, enabled+unselected gives b,
        // disabled+unselected gives d and disabled+selected gives c. The third test can only be
        // reached with enabled false, so there it reduces to !selected.
        if (enabled && selected) {
            color = this.a;
        } else if (enabled && !selected) {
            color = this.b;
        } else if (enabled || !selected) {
            color = this.d;
        } else {
            color = this.c;
        }
        znk<z13> value;
        // The two paths build the returned value through different calls: ozj.a with an etc.b
        // argument, or c5k.o on z13.g(color). Each path runs between its own composer.U key and
        // composer.O.
        if (enabled) {
            composer.U(1194696477);
            value = ozj.a(color, etc.b(dtc.DefaultEffects, composer, 6), null, null, composer, 0, 12);
            composer.O();
        } else {
            composer.U(1194874138);
            value = c5k.o(z13.g(color), composer, 0);
            composer.O();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return value;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof RadioButtonColors)) {
            return false;
        }
        RadioButtonColors radioButtonColors = (RadioButtonColors) o;
        // Fields are compared with z13.m rather than ==, and in the same order that hashCode
        // combines them.
        if (!z13.m(this.a, radioButtonColors.a)) {
            return false;
        }
        if (!z13.m(this.b, radioButtonColors.b)) {
            return false;
        }
        if (!z13.m(this.c, radioButtonColors.c)) {
            return false;
        }
        return z13.m(this.d, radioButtonColors.d);
    }

    public int hashCode() {
        // Each step computes h * 31 + z13.s(field), taking a, b, c and d in turn.
        return (((((z13.s(this.a) * 31) + z13.s(this.b)) * 31) + z13.s(this.c)) * 31) + z13.s(this.d);
    }

    /**
     * The marker argument is ignored; a(...) uses this overload to build its copy.
     */
    public RadioButtonColors(long enabledSelected, long enabledUnselected, long disabledSelected, long disabledUnselected, DefaultConstructorMarker marker) {
        this(enabledSelected, enabledUnselected, disabledSelected, disabledUnselected);
    }

}
