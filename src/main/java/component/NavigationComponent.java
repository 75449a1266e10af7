package component;

import analytics.AnalyticsProvider;
import compass.CompassModule;
import navigator.Navigator;

import org.zenvevex.belrotro.utils.ContextModule;

/**
 * One navigation session's objects: the Navigator built from the compass, context and analytics
 * given to its Builder. navigator() returns the same Navigator for the component's lifetime.
 */
public class NavigationComponent {
    private final Navigator navigator;

    private NavigationComponent(CompassModule compassModule) {
        this.navigator = new Navigator(compassModule);
    }

    public Navigator navigator() {
        return navigator;
    }

    /**
     * All three parts must be given before build(), which throws IllegalStateException otherwise.
     */
    public static class Builder {
        private CompassModule compassModule;
        private ContextModule contextModule;
        private AnalyticsProvider analyticsProvider;

        public Builder compassModule(CompassModule compassModule) {
            this.compassModule = compassModule;
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public Builder analyticsProvider(AnalyticsProvider analyticsProvider) {
            this.analyticsProvider = analyticsProvider;
            return this;
        }

        public NavigationComponent build() {
            if (compassModule == null) throw new IllegalStateException("CompassModule must be set");
            if (contextModule == null) throw new IllegalStateException("ContextModule must be set");
            if (analyticsProvider == null) throw new IllegalStateException("AnalyticsProvider must be set");
            return new NavigationComponent(compassModule);
        }
    }
}
