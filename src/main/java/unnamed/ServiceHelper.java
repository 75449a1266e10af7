/*
 * Reaches app-wide stores through the application context's component and uses them to create
 * shares. Each share method returns early on a null context, runs the store's request
 * synchronously through execute, and hands the response's id, URI string and text to the
 * WorkScheduler singleton as a ShareEvent.
 */
package unnamed;

import android.content.Context;

public class ServiceHelper {

    public static ServiceComponent2 getAppServices(Context context) {
        // The application object must implement AppComponent, or this cast throws
        // ClassCastException.
        return ((AppComponent) context.getApplicationContext()).component().serviceComponent();
    }

    public static SessionStore getSessionStore(Context context) {
        // The provider's result is cast, so the provider must supply a SessionStore.
        return (SessionStore) getAppServices(context).sessionStoreProvider().get();
    }

    public static CacheStore getCacheStore(Context context) {
        return (CacheStore) getAppServices(context).cacheStoreProvider().get();
    }

    public static void shareText(Context context, String content) {
        if (context == null) {
            return;
        }
        SessionStore store = getSessionStore(context);
        // The share completes before scheduling, and getUri() must not return null, since toString
        // is called on it.
        Response response = store.createTextShare(content).execute();
        WorkScheduler.getInstance().schedule(context,
                new ShareEvent(response.getId(), response.getUri().toString(), response.getText()));
    }

    public static void shareTextWith(Context context, String s, ShareOptions options) {
        if (context == null) {
            return;
        }
        SessionStore store = getSessionStore(context);
        Response response = store.createShareWith(s, options).execute();
        WorkScheduler.getInstance().schedule(context,
                new ShareEvent(response.getId(), response.getUri().toString(), response.getText()));
    }

    public static void shareItem(Context context, ClickLogEntry entry) {
        if (context == null) {
            return;
        }
        CacheStore store = getCacheStore(context);
        Response response = store.createItemShare(entry).execute();
        WorkScheduler.getInstance().schedule(context,
                new ShareEvent(response.getId(), response.getUri().toString(), response.getText()));
    }
}
