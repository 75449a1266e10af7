package app.main.core.api.model;

/**
 * A navigation usage report: when enqueued, timeDifference holds the navigation's start time (ms);
 * the worker replaces it with the time elapsed since then.
 */
public class NavigationUsage {

    private long timeDifference;

    public long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }
}
