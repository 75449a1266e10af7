/*
 * Fetches a url with request options as a suspending call that completes with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteFetcher {

    Object fetch(String url, RemoteRequest options, Continuation<? super Unit> $completion);
}
