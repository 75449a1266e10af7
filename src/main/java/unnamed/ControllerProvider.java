/*
 * Dagger factory for EditorViewModel: get() pulls an EditorSelectionState from the injected
 * provider on every call and passes it to newViewModel, so each call yields a new EditorViewModel;
 * create() and newViewModel are static entry points to the same steps.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ControllerProvider implements Factory<EditorViewModel> {
    public final Provider<EditorSelectionState> provider;

    public ControllerProvider(Provider<EditorSelectionState> provider) {
        this.provider = provider;
    }

    public static ControllerProvider create(Provider<EditorSelectionState> provider) {
        return new ControllerProvider(provider);
    }

    public static EditorViewModel newViewModel(EditorSelectionState selectionState) {
        return new EditorViewModel(selectionState);
    }

    @Override
    public EditorViewModel get  () {
        return newViewModel(provider.get());
    }
}
