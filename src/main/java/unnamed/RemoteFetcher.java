package unnamed;

public interface RemoteFetcher {

    /**
     * The trailing $completion parameter follows the Kotlin suspend-function calling form.
     */
    Object fetch(String url, RemoteRequest options, a14<? super glm> $completion);
}
