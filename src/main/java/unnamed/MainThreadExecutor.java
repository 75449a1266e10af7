/*
 * Runs each submitted task later on the main thread by posting it to a Handler bound to the main
 * Looper. Even a call made from the main thread is queued rather than run inline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
	INSTANCE;

	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	@Override
	public void execute(Runnable command) {
		mainHandler.post(command);
	}
}
