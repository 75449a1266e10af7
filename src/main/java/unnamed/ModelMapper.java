/*
 * Dagger factory for CommentReportApi. get delegates to the static create with the injected
 * ServiceFactory, so both ways of obtaining the API build it the same way.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelMapper implements Factory<CommentReportApi> {
	private final ServiceFactory serviceFactory;

	public ModelMapper(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
	}

	@Override
	public CommentReportApi get() {
		return create(serviceFactory);
	}

	/**
	 * Builds the API through ServiceCreator.instance and passes it through
	 * Preconditions.checkNotNull.
	 */
	public static CommentReportApi create(final ServiceFactory serviceFactory) {
		return Preconditions.checkNotNull(ServiceCreator.instance.create(serviceFactory));
	}
}
