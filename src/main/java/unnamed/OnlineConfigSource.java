package unnamed;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

/**
 * The app's online config as its readers see it; OnlineConfigRepository implements it.
 */
public interface OnlineConfigSource {

    /** The current config: an empty one (every section null) until one was cached or fetched. */
    StateFlow<OnlineConfigValue> getSource();

    /** Whether the config turns on acting on spoofed locations; false until a config says so. */
    boolean isSpoofDetectionEnabled();

    /** Drops the cached config and goes back to the empty one. */
    void reset();

    /**
     * Takes a Continuation, so callers use it as a suspending call. It may throw IOException.
     */
    Object fetchRemote(String deviceToken, String uuid, int versionCode, Continuation<? super Unit> continuation) throws IOException;
}
