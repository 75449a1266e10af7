package unnamed;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

public interface RemoteDataSource2 {

    StateFlow<AdPinConfigHolder> getSource();

    boolean isLoaded();

    void reset();

    /**
     * Takes a Continuation, so callers use it as a suspending call. It may throw IOException.
     */
    Object fetchRemote(String version, String country, int theme, String language, Continuation<? super Unit> continuation) throws IOException;
}
