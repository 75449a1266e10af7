package unnamed;

public final class ModelMapper implements Provider5<CommentReportApi> {
	/**
	 * Builds the API through ServiceCreator.instance and passes it through
	 * ProvidesChecks.checkNotNull.
	 */
	public static CommentReportApi create(final ServiceFactory serviceFactory) {
		return ProvidesChecks.checkNotNull(ServiceCreator.instance.create(serviceFactory));
	}
}
