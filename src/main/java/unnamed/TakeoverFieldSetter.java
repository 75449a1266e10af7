/*
 * Sets a TakeoverComponent's viewModel field directly from outside the component.
 */
package unnamed;

public final class TakeoverFieldSetter {

    public static void setValue(TakeoverComponent takeoverComponent, TakeoverViewModel viewModel) {
        takeoverComponent.viewModel = viewModel;
    }
}
