package unnamed;

public interface PlayerApi {
    /**
     * Sends the given FlowEvent as the request body to player/v1.0.
     */
    @fqe("player/v1.0")
    dg3 fetchPlayer(@Body FlowEvent body);
}
