/*
 * Static helpers that each assign one dependency (a view model or one of two formatting use cases)
 * straight into a field of an AddressPanelView3 instance.
 */
package unnamed;

public final class AddressPanelViewSetters {

  public static void setFirst(AddressPanelView3 instance, PanelViewModel panelViewModel) {
    instance.addressPanelViewModel = panelViewModel;
  }

  public static void setSecond(AddressPanelView3 instance, FormattedDistanceUseCase formattedDistanceUseCase) {
    instance.formattedDistanceUseCase = formattedDistanceUseCase;
  }

  public static void setThird(AddressPanelView3 instance, FormattedStreetNameUseCase formattedStreetNameUseCase) {
    instance.formattedStreetNameUseCase = formattedStreetNameUseCase;
  }
}
