package unnamed;

public final class ControllerProvider implements v07<EditorViewModel> {
    public final d9g<EditorSelectionState> provider;

    public ControllerProvider(d9g<EditorSelectionState> provider) {
        this.provider = provider;
    }

    public static ControllerProvider create(d9g<EditorSelectionState> provider) {
        return new ControllerProvider(provider);
    }

    public static EditorViewModel newViewModel(EditorSelectionState selectionState) {
        return new EditorViewModel(selectionState);
    }

    /**
     * Each call asks provider for the current selection state and returns a new EditorViewModel;
     * nothing is cached.
     */
    @Override
    public EditorViewModel get  () {
        return newViewModel(provider.get());
    }
}
