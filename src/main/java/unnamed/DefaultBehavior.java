/*
 * Subclasses BaseBehavior and overrides only canDismiss, which returns false on every call.
 */
package unnamed;

public class DefaultBehavior extends BaseBehavior {
    @Override
    public boolean canDismiss() {
        return false;
    }
}
