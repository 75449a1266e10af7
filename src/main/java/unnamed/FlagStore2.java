/*
 * Holds one process-wide boolean toggle that any caller can set directly.
 */
package unnamed;

public class FlagStore2 extends DetachedResources {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        FlagStore2.enabled = enabled;
    }
}
