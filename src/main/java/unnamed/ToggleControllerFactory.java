package unnamed;

public final class ToggleControllerFactory implements Provider5<ToggleController> {
    public final Provider2<Toggleable> provider;

    public ToggleControllerFactory(Provider2<Toggleable> provider2) {
        this.provider = provider2;
    }

    public static ToggleControllerFactory create(Provider2<Toggleable> provider2) {
        return new ToggleControllerFactory(provider2);
    }

    public static ToggleController newInstance(Toggleable toggleable) {
        return new ToggleController(toggleable);
    }

    /**
     * Builds a new ToggleController on every call from the provider's current value; nothing is
     * cached.
     */
    @Override
    public ToggleController get() {
        return ToggleControllerFactory.newInstance(this.provider.get());
    }
}
