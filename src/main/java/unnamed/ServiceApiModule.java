package unnamed;

public abstract class ServiceApiModule {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns whatever the locator holds for ServiceApi.class, with no null check here.
         */
        public final ServiceApi provideServiceApi(ServiceLocator3 serviceLocator) {
            return serviceLocator.get(ServiceApi.class);
        }

        public Companion() {
        }
    }
}
