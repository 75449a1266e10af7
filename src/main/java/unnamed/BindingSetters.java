/*
 * Static helper that stores a click handler on a binding state.
 */
package unnamed;

public final class BindingSetters {

    public static void setHandler(BindingState bindingState, ClickHandler onClick) {
        bindingState.handler = onClick;
    }
}
