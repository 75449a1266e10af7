/*
 * When run, recomputes the target's value with AssignTarget.computeNewValue and stores it back
 * into that same target.
 */
package unnamed;

public final class DelayedAssignRunnable implements Runnable {
    public final AssignTarget target;

    @Override
    public final void run() {
         AssignTarget target = this.target;
         target.value = AssignTarget.computeNewValue(target);
    }

    public DelayedAssignRunnable(AssignTarget target) {
        super();
        this.target = target;
    }
}
