/*
 * Function reference through which a select clause reaches DelayedSelectClause's delay
 * registration. invoke casts its three arguments and passes them on through access$registerDelay
 * to registerDelay, then returns Unit. One shared INSTANCE is used.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RegisterFunction extends FunctionReferenceImpl implements Function3 {
    public static final RegisterFunction INSTANCE = new RegisterFunction();

    public RegisterFunction() {
        // Arity 3 matches the three parameters invoke receives.
        super(3, DelayedSelectClause.class, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);
    }

    public final void invokeRegister(DelayedSelectClause delayedSelectClause, s6j<?> selectInstance, Object param) {
        DelayedSelectClause.access$registerDelay(delayedSelectClause, selectInstance, param);
    }

    @Override
    public Object invoke(Object clause, Object instance, Object param) {
        // Throws ClassCastException unless the first argument is a DelayedSelectClause and the
        // second an s6j.
        invokeRegister((DelayedSelectClause) clause, (s6j) instance, param);
        return Unit.INSTANCE;
    }
}
