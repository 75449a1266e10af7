/*
 * Gives access to a Modifier.c and declares a completion callback that takes no arguments.
 */
package unnamed;

public interface ModifierHolder {
    public Modifier.c getModifier();

    public static interface CompletionListener {
        public void onComplete();
    }
}
