/*
 * Implements PlatformApi by forwarding to app singletons. The data-collection check uses
 * LoginManager's active session, and the Play availability check uses NetworkUtils.isConnected on
 * the stored context. Listener registration and the sessions handle both go through Timer2's
 * registry.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlatformBridge implements PlatformApi {
    public final Context context;

    public PlatformBridge(Context context) {
        this.context = context;
    }

    @Override
    public boolean isDataCollectionEnabled() {
        return LoginManager.getInstance().isSessionActive();
    }

    @Override
    public boolean isGooglePlayAvailable() {
        return NetworkUtils.isConnected(this.context);
    }

    @Override
    public void registerListener(Function0<Unit> onConfigChanged) {
        Timer2.instance.getRegistry().registerListener(new ListenerAdapter(onConfigChanged));
    }

    @Override
    public TimerHandle getSessionsHandle() {
        return Timer2.instance.getRegistry().getHandle();
    }
}
