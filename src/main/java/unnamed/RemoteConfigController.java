/*
 * Coordinates fetching and activating remote configuration across three ConfigFetcher stores, and
 * applies custom signals from the applied config. fetchAndActivate runs the fetch handler, then
 * activateIfChanged waits on the active and defaults stores' fetch tasks. It writes the active
 * store's container into the defaults store's cache and applies it only when that container exists
 * and its h() differs from the defaults store's. Applying clears the active store, replaces the
 * stored custom signals from the container's e() array and logs the container.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigController {

    public final Context context;
    public final Executor executor;
    public final ConfigFetcher defaultsStore;
    public final ConfigFetcher fetchedStore;
    public final ConfigFetcher activeStore;

    public final com.google.firebase.remoteconfig.internal.c fetchHandler;
    public final ConfigValues configValues;
    public final com.google.firebase.remoteconfig.internal.e configSettings;
    public final RealtimeController realtimeHandler;
    public final ConfigLogger logger;
    public final Service2 configStore;
    public final RolloutStore rolloutStore;
    public final MetadataStore metadataStore;


    public RemoteConfigController(Context context, Service2 configStore, RolloutStore rolloutStore, MetadataStore metaTransformer, Executor executor, ConfigFetcher activeStore, ConfigFetcher defaultsStore, ConfigFetcher fetchedStore, com.google.firebase.remoteconfig.internal.c firebaseRemoteConfigServer, ConfigValues configMap, com.google.firebase.remoteconfig.internal.e configMetadata, RealtimeController realtime, ConfigLogger diagnosticsReporter) {
        this.context = context;
        this.configStore = configStore;
        this.rolloutStore = rolloutStore;
        this.metadataStore = metaTransformer;
        this.executor = executor;
        this.activeStore = activeStore;
        this.defaultsStore = defaultsStore;
        this.fetchedStore = fetchedStore;
        this.fetchHandler = firebaseRemoteConfigServer;
        this.configValues = configMap;
        this.configSettings = configMetadata;
        this.realtimeHandler = realtime;
        this.logger = diagnosticsReporter;
    }

    /**
     * Returns true when there is no cached container or when the two h() values differ by equals.
     * configContainer must be non-null, because it is dereferenced.
     */
    public static boolean isNewConfig(com.google.firebase.remoteconfig.internal.b configContainer,
                                       com.google.firebase.remoteconfig.internal.b containerFromCache) {
        if ( containerFromCache == null
                || !configContainer.h().equals(containerFromCache.h())) {
            return true;
        }
        return false;
    }

    public static final byte[] EMPTY_BYTES = new byte[0];


    public ActionContext<Boolean> activateIfChanged() {
        ActionContext active = activeStore.getFetchTask();
        ActionContext defaults = defaultsStore.getFetchTask();
        // whenAllComplete waits for both tasks even if one fails; each outcome is checked inside.
        return TaskHelpers.whenAllComplete(active, defaults).continueWithTask(executor, task -> {
            // A failed or empty active store ends activation with false and touches no cache.
            if (!active.isSuccessful() || active.getResult() == null) {
                return TaskHelpers.forResult(false);
            }
            com.google.firebase.remoteconfig.internal.b fetchedContainer = (com.google.firebase.remoteconfig.internal.b) active.getResult();
            // When the defaults task failed, no comparison is made and the fetched container is
            // written anyway.
            if (defaults.isSuccessful() && !RemoteConfigController.isNewConfig(fetchedContainer, (com.google.firebase.remoteconfig.internal.b) defaults.getResult())) {
                return TaskHelpers.forResult(false);
            }
            // The Boolean result comes from applyFetchedConfig, applied to the cache-update task.
            return this.defaultsStore.updateCache(fetchedContainer).continueWith(this.executor, task2 -> this.applyFetchedConfig(task2));
        });
    }


    public ActionContext<Void> fetchConfig() {
        // The fetch handler's result is discarded and replaced by null, so callers only learn
        // whether the fetch completed.
        return fetchHandler.i().onSuccessTask(ExecutorProvider.get(), result -> TaskHelpers.forResult(null));
    }


    public ActionContext<Boolean> fetchAndActivate() {
        // Activation is chained with onSuccessTask, on the controller's executor.
        return fetchConfig().onSuccessTask(executor, v -> activateIfChanged());
    }


    public Map<String, Rated> getCustomVariables() {
        return configValues.getAll();
    }

    public ConfigInfo getInfo() {
        return configSettings.d();
    }

    public ConfigLogger getLogger() {
        return logger;
    }


    public final boolean applyFetchedConfig(ActionContext<com.google.firebase.remoteconfig.internal.b> fetchTask) {
        // Returns false only when the cache update failed. A null container still yields true, but
        // the signal update and logging are skipped.
        if (!fetchTask.isSuccessful())
            return false;
        activeStore.clear();
        com.google.firebase.remoteconfig.internal.b configContainer = fetchTask.getResult();
        if (configContainer != null) {
            setCustomSignals(configContainer.e());
            logger.log(configContainer);
        }
        return true;
    }

    public void setRealtimeEnabled(boolean enable) {
        realtimeHandler.setEnabled(enable);
    }

    public void clearCaches() {
        defaultsStore.getFetchTask();
        fetchedStore.getFetchTask();
        activeStore.getFetchTask();
    }


    public void setCustomSignals(JSONArray customSignals) {
        // Without a metadata store, custom signals are not recorded at all.
        if (metadataStore == null) {
            return;
        }
        try {
            // A JSONException from parsing is thrown before replaceAll runs, so the stored signals
            // stay as they were. Both caught exception types are dropped without being rethrown.
            List<Map<String, String>> customSignalsMap = toStringMaps(customSignals);
            metadataStore.replaceAll(customSignalsMap);
        } catch (JSONException | MetadataException exp) {
        }
    }

    /**
     * Turns each array element into its own map. getJSONObject throws when an element is not an
     * object, and getString coerces non-string values. For example, [{"a":"x","b":2}] becomes one
     * map {a=x, b=2}. HashMap keeps no key order.
     */
    public static List<Map<String, String>> toStringMaps(JSONArray customSignals) throws JSONException {
        List<Map<String, String>> customSignalsMap = new ArrayList<>();
        for (int i = 0; i < customSignals.length(); i++) {
            Map<String, String> itemMap = new HashMap<>();
            JSONObject itemJson = customSignals.getJSONObject(i);
            Iterator<String> itemKeys = itemJson.keys();
            while (itemKeys.hasNext()) {
                String itemKey = itemKeys.next();
                itemMap.put(itemKey, itemJson.getString(itemKey));
            }
            customSignalsMap.add(itemMap);
        }
        return customSignalsMap;
    }
}
