/*
 * Assigns dependencies to an AddressPanelView2 by writing its fields directly: setPrimary sets
 * addressPanelViewModel and setSecondary sets createStepItemsUseCase, in either order.
 */
package unnamed;

public final class AddressPanelViewInjector {
        public static void setPrimary(final AddressPanelView2 view, final PanelViewModel addressPanelViewModel) {
                view.addressPanelViewModel = addressPanelViewModel;
        }

        public static void setSecondary(final AddressPanelView2 view, final CreateStepItemsUseCase createStepItemsUseCase) {
                view.createStepItemsUseCase = createStepItemsUseCase;
        }
}
