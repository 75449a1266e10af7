/*
 * Runnable that, when run, sets the target obtained through ToggleController to the enabled value
 * fixed at construction.
 */
package unnamed;

public final class ToggleRunnable implements Runnable {
    public final boolean enabled;
    public final ToggleController instance;

    public ToggleRunnable(ToggleController instance, boolean enabled) {
        this.enabled = enabled;
        this.instance = instance;
    }

    @Override
    public final void run() {
        ToggleController.getTarget(instance).setEnabled(this.enabled);
    }
}
