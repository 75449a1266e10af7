/*
 * Holds a ready flag and a target; reset restores false and null.
 */
package unnamed;

@Deprecated
public final class StateHolder5 {
    public boolean ready;
    public StateTarget target;

    public void reset() {
        this.target = null;
        this.ready = false;
    }
}
