package unnamed;

import org.zenvevex.belrotro.routesuggestion.di.RouteSuggestionComponent;
import org.zenvevex.belrotro.routesuggestion.ui.viewmodel.RouteSuggestionViewModel;

/**
 * Setter helper for the view model of a {@link RouteSuggestionComponent}.
 */
public final class ExhSetters {
    /**
     * Sets [RouteSuggestionComponent.viewModel].
     */
    public static void setExhTarget(RouteSuggestionComponent component, RouteSuggestionViewModel viewModel) {
        // Writes the field directly, with no null check or other side effect.
        component.viewModel = viewModel;
    }
}
