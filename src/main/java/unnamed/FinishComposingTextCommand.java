/*
 * A stateless command whose a method only calls a() on the given buffer. Every instance equals
 * every other and hashes by its class.
 */
package unnamed;

public final class FinishComposingTextCommand implements m46 {
    @Override
    public void a(b76 buffer) {
        buffer.a();
    }

    public boolean equals(Object other) {
        return other instanceof FinishComposingTextCommand;
    }

    public int hashCode() {
        return v0h.b(FinishComposingTextCommand.class).hashCode();
    }

    public String toString() {
        return "FinishComposingTextCommand()";
    }
}
