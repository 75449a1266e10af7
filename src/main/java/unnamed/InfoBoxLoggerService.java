package unnamed;

public interface InfoBoxLoggerService {
	/**
	 * Posts one ActionEvent as the body, with the os string passed alongside it.
	 */
	@fqe("info-box-logger/event")
	y72<yfh> postEvent(
		@bq8("os") String os,
		@Body ActionEvent event
	);
}
