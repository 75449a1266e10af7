/*
 * vu0 subclass that only passes the given exception to vu0's constructor.
 */
package unnamed;

public final class WrappedException4 extends vu0 {

    public WrappedException4(Exception failure) {
        super(failure);
    }
}
