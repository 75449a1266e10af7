/*
 * Decorator over an fy6. Each overridden method passes its arguments unchanged to the wrapped
 * instance, returns its result unchanged, and lets any IOException propagate. The class is
 * non-final, so a subclass can override only the calls it needs to change. Everything else keeps
 * reaching the wrapped input.
 */
package unnamed;

import java.io.IOException;

/** Forwards every call to the wrapped input. */
public class DelegatingInput implements fy6 {
    /**
     * Set once in the constructor and never reassigned. No null check is made, so a null here
     * fails on the first forwarded call.
     */
    public final fy6 input;

    public DelegatingInput(fy6 input) {
        super();
        this.input = input;
    }

    /**
     * The remaining overrides follow the same pattern: no extra state, validation or position
     * tracking is added here.
     */
    @Override
    public int a(int length) throws IOException {
        return this.input.a(length);
    }

    @Override
    public boolean b(byte[] buffer, int offset, int length, boolean flag) throws IOException {
        return this.input.b(buffer, offset, length, flag);
    }

    @Override
    public void d() {
        this.input.d();
    }

    @Override
    public boolean e(byte[] buffer, int offset, int length, boolean flag) throws IOException {
        return this.input.e(buffer, offset, length, flag);
    }

    @Override
    public long f() {
        return this.input.f();
    }

    @Override
    public void g(int length) throws IOException {
        this.input.g(length);
    }

    @Override
    public long getLength() {
        return this.input.getLength();
    }

    /**
     * Position and length come straight from the wrapped input, so they reflect every read made
     * through this wrapper or directly on it.
     */
    @Override
    public long getPosition() {
        return this.input.getPosition();
    }

    @Override
    public int h(byte[] buffer, int offset, int length) throws IOException {
        return this.input.h(buffer, offset, length);
    }

    @Override
    public void i(int length) throws IOException {
        this.input.i(length);
    }

    @Override
    public boolean j(int length, boolean flag) throws IOException {
        return this.input.j(length, flag);
    }

    @Override
    public void k(byte[] buffer, int offset, int length) throws IOException {
        this.input.k(buffer, offset, length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.input.read(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.input.readFully(buffer, offset, length);
    }
}
