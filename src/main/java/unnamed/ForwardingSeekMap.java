/*
 * Subclasses can override single methods while every other call goes to delegate, which is fixed
 * at construction and is publicly readable.
 */
package unnamed;

/**
 * Forwards all calls to another {@link q3j}.
 */
public class ForwardingSeekMap implements q3j {

    public final q3j delegate;

    public ForwardingSeekMap(q3j seekMap) {
        delegate = seekMap;
    }

    @Override
    public boolean f() {
        return delegate.f();
    }

    @Override
    public q3j.a c(long timeUs) {
        return delegate.c(timeUs);
    }

    @Override
    public long g() {
        return delegate.g();
    }
}
