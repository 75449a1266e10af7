/*
 * Implements wye.a by casting the ahh argument to gj8 and returning its b().
 */
package unnamed;

public final class t8o implements wye.a {
    public t8o(z8o client) {}

    @Override
    public final Object a(ahh result) {
        return ((gj8) result).b();
    }
}
