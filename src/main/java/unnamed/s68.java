/*
 * Singleton umc that accepts only subclasses of t68: b tests assignability, and a resolves an smc
 * for such a type by calling p on the result of t68.B for that class.
 */
package unnamed;

public class s68 implements umc {

    public static final s68 a;

    public static s68 c() {
        return a;
    }

    public boolean b(Class<?> type) {
        return t68.class.isAssignableFrom(type);
    }

    public smc a(Class<?> type) {
        smc adapter;

        if (!t68.class.isAssignableFrom(type)) {
            // An unsupported type goes to Failures.fail; null is returned if that call comes back.
            Failures.fail("Unsupported message type: " + type.getName());
            return null;
        }

        try {
            Class<? extends t68> messageClass =
                    type.asSubclass(t68.class);
            return (smc) t68.B(messageClass).p();
        } catch (Exception e) {
            io.sentry.android.core.c2.a("Unable to get message info for " + type.getName(), e);
            adapter = null;
        }

        return adapter;
     }

    static {
        a = new s68();
    }
}
