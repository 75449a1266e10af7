/*
 * Dagger factory that builds a Controller from two providers. Each call to get pulls one
 * ManeuverIconMapper and one Clock from the providers and passes them to newInstance, so every
 * call yields a new Controller.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<Controller> {
	public final Provider<ManeuverIconMapper> maneuverIconMapperProvider;
	public final Provider<Clock> clockProvider;
	
	 public ControllerFactory(Provider<ManeuverIconMapper> maneuverIconMapperProvider,
			Provider<Clock> clockProvider) {
		super();
		this.maneuverIconMapperProvider = maneuverIconMapperProvider;
		this.clockProvider = clockProvider;
	}
	
	
	@Override
	public Controller get() {
		return newInstance(maneuverIconMapperProvider.get(), clockProvider.get());
	}
	public static ControllerFactory create(Provider<ManeuverIconMapper> maneuverIconMapperProvider,
            Provider<Clock> clockProvider) {
		return new ControllerFactory(maneuverIconMapperProvider, clockProvider);
	}
	
	/**
	 * Builds a Controller from ready values without going through providers; get delegates here.
	 */
	public static Controller newInstance(ManeuverIconMapper maneuverIconMapper,  Clock clock) {
        return new Controller(maneuverIconMapper, clock);
    }
}
