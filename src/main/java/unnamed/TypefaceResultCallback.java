/*
 * Forwards a font fetch result to a FontLoader.Callback, passing the typeface on success or the
 * result code on failure. Both go through the given executor, so the callback runs wherever that
 * executor runs its tasks.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.Executor;

public class TypefaceResultCallback {

    public final FontLoader.Callback callback;
    public final Executor executor;

    public TypefaceResultCallback(FontLoader.Callback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onResult(FontFetcher.FontResult result) {
        // Only the field matching the outcome is read: typeface on success, resultCode otherwise.
        if (result.isSuccess()) {
            notifySuccess(result.typeface);
        } else {
            notifyFailure(result.resultCode);
        }
    }

    public final void notifySuccess(Typeface typeface) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onTypefaceRetrieved(typeface);
            }
        });
    }

    public final void notifyFailure(int resultCode) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onTypefaceRequestFailed(resultCode);
            }
        });
    }
}
