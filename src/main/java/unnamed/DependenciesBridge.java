package unnamed;

/**
 * The dependencies that code built outside the graph (background jobs) takes from the app
 * component.
 */
public interface DependenciesBridge {

    PullMessageRepository pullMessageRepository();

    SyncMessageProcessor syncMessageProcessor();

    ProcessedSyncMessageIdsRepository processedSyncMessageIdsRepository();

    /**
     * The seen ad pins, which the sync worker sends.
     */
    SeenAdPinRepository seenAdPinRepository();
}
