package unnamed;

/**
 * Builds a Controller from two lazily supplied dependencies.
 */
public final class ControllerFactory implements Provider5<Controller> {
	public final Provider2<ManeuverIconMapper> maneuverIconMapperProvider;
	public final Provider2<Clock> clockProvider;
	
	 public ControllerFactory(Provider2<ManeuverIconMapper> maneuverIconMapperProvider,
			Provider2<Clock> clockProvider) {
		super();
		this.maneuverIconMapperProvider = maneuverIconMapperProvider;
		this.clockProvider = clockProvider;
	}
	
	
	@Override
	public Controller get() {
		// Reads both providers on every call, so each Controller gets whatever they supply at that
		// moment.
		return newInstance(maneuverIconMapperProvider.get(), clockProvider.get());
	}
	public static ControllerFactory create(Provider2<ManeuverIconMapper> maneuverIconMapperProvider,
            Provider2<Clock> clockProvider) {
		return new ControllerFactory(maneuverIconMapperProvider, clockProvider);
	}
	
	/**
	 * Lets callers build a Controller from ready values without any providers.
	 */
	public static Controller newInstance(ManeuverIconMapper maneuverIconMapper,  Clock clock) {
        return new Controller(maneuverIconMapper, clock);
    }
}
