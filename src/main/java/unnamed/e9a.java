/*
 * Handles IME action codes for one input. d finds the callback that the registered f9a holds for
 * the action and calls it with this object, and when none is found, a applies a default. The f9a
 * and kr7 come from f and e and must be set before d or a runs, because c and b return null when
 * unset and the calls made on them would then throw.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e9a {
    public f9a b;
    public kr7 c;
    public final f6k a;

    public e9a(f6k keyboardController) {
        this.a = keyboardController;
    }

    // Fallback used when no callback is registered for the action.
    public final boolean a(int imeAction) {
        // Two of the codes move focus through the kr7 with a yq7 value, one more calls b on the
        // f6k in a, and any other code returns false.
        ac9.a imeActions = ac9.b;
        if (ac9.m(imeAction, imeActions.d())) {
            b().a(yq7.b.e());
            return true;
        }
        if (ac9.m(imeAction, imeActions.f())) {
            b().a(yq7.b.f());
            return true;
        }
        if (!ac9.m(imeAction, imeActions.b())) {
            return false;
        }
        f6k keyboardController = this.a;
        if (keyboardController == null) {
            return false;
        }
        keyboardController.b();
        return true;
    }

    public final kr7 b() {
        kr7 focusManager = this.c;
        if (focusManager != null) {
            return focusManager;
        }
        return null;
    }

    public final f9a c() {
        f9a actions = this.b;
        if (actions != null) {
            return actions;
        }
        return null;
    }

    public final boolean d(int imeAction) {
        Function1<Object, Unit> action = null;
        ac9.a imeActions = ac9.b;
        if (ac9.m(imeAction, imeActions.b())) {
            action = c().b();
        } else if (ac9.m(imeAction, imeActions.c())) {
            action = c().c();
        } else if (ac9.m(imeAction, imeActions.d())) {
            action = c().d();
        } else if (ac9.m(imeAction, imeActions.f())) {
            action = c().e();
        } else if (ac9.m(imeAction, imeActions.g())) {
            action = c().f();
        } else if (ac9.m(imeAction, imeActions.h())) {
            action = c().g();
        } else if (ac9.m(imeAction, imeActions.a()) || ac9.m(imeAction, imeActions.e())) {
            action = null;
        } else {
            Failures.fail("invalid ImeAction");
            return false;
        }
        if (action != null) {
            action.a(this);
            return true;
        }
        return a(imeAction);
    }

    public final void e(kr7 focusManager) {
        this.c = focusManager;
    }

    public final void f(f9a actions) {
        this.b = actions;
    }
}
