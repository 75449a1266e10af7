package unnamed;

/**
 * Application lifecycle steps written to the offline log: the log tag is the event name and the
 * message says what happened.
 */
public enum AppLifecycleEvent {
    APP_CREATED("app_created", "application created"),
    CONTEXT_UPDATED("context_updated", "application context replaced, graph rebuilt"),
    APP_TERMINATED("app_terminated", "application terminated");

    private final String name;
    private final String params;

    AppLifecycleEvent(String name, String params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }
}
