/*
 * Casts the input to Session3 and returns its value; any other type throws ClassCastException.
 */
package unnamed;

public final class SessionTransformer implements Transformer3 {

    @Override
    public final Object apply(Object obj) {
        Session3 session = (Session3) obj;
        return session.getValue();
    }
}
