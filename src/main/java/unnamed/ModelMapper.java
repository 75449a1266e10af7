package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelMapper implements Factory<CommentReportApi> {
	/**
	 * Builds the API through ServiceCreator.instance and passes it through
	 * Preconditions.checkNotNull.
	 */
	public static CommentReportApi create(final ServiceFactory serviceFactory) {
		return Preconditions.checkNotNull(ServiceCreator.instance.create(serviceFactory));
	}
}
