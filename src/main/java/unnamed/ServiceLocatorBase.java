package unnamed;

public abstract class ServiceLocatorBase {

    public static final Companion Companion = new Companion(null);

    /**
     * Static holder; getService is reached through ServiceLocatorBase.Companion.
     */
    public static final class Companion {

        /**
         * Retrieves the SessionService from the given ServiceLocator3.
         */
        public final SessionService getService(ServiceLocator3 serviceLocator) {
            // The service is looked up by class key, and whatever the locator returns is passed
            // through unchanged.
            return serviceLocator.get(SessionService.class);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
