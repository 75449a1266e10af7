package org.zenvevex.belrotro.onlineconfig.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.zenvevex.belrotro.onlineconfig.data.network.OnlineConfigService;
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import retrofit2.Response;

import unnamed.OnlineConfigSource;

/**
 * Holds the online config: the last one fetched is kept in preferences, so it is there from the
 * start, and each refresh replaces it with the server's answer. Before either, it holds an empty
 * config.
 */
public class OnlineConfigRepository implements OnlineConfigSource {

    private static final String KEY_CONFIG = "online_config";

    private final OnlineConfigService service;
    private final SharedPreferences preferences;
    private final Gson gson;
    private final MutableStateFlow<OnlineConfigValue> config;
    private volatile boolean loaded;
    private volatile OnlineConfigValue loadedValue;

    public OnlineConfigRepository(OnlineConfigService service, SharedPreferences preferences, Gson gson) {
        this.service = service;
        this.preferences = preferences;
        this.gson = gson;
        OnlineConfigValue cached = readCached();
        this.loaded = cached != null;
        this.loadedValue = cached;
        this.config = StateFlowKt.MutableStateFlow(cached != null ? cached : new OnlineConfigValue());
    }

    /** The current config; it is the empty one until one was cached or fetched. */
    public StateFlow<OnlineConfigValue> observeConfig() {
        return config;
    }

    @Override
    public StateFlow<OnlineConfigValue> getSource() {
        return config;
    }

    @Override
    public void reset() {
        preferences.edit().remove(KEY_CONFIG).apply();
        loaded = false;
        config.setValue(new OnlineConfigValue());
    }

    /** Runs refresh on the caller's thread; call it from a background dispatcher. */
    @Override
    public Object fetchRemote(String deviceToken, String uuid, int versionCode, Continuation<? super Unit> continuation) throws IOException {
        refresh(deviceToken, uuid, versionCode);
        return Unit.INSTANCE;
    }

    /** Emits each config as it arrives, skipping the empty start. */
    public Flow<OnlineConfigValue> getOnlineConfigFlow() {
        return FlowKt.dropWhile(config, (value, continuation) -> !loaded || value != loadedValue);
    }

    @Override
    public boolean isSpoofDetectionEnabled() {
        return config.getValue().isSpoofDetectionEnabled();
    }

    /**
     * Fetches the config and, on success, caches and publishes it. Blocks: call it off the main
     * thread. A failed call leaves the current config in place and returns false.
     */
    public boolean refresh(String deviceToken, String uuid, int versionCode) throws IOException {
        Response<OnlineConfigValue> response = service.getConfig(deviceToken, uuid, versionCode).execute();
        OnlineConfigValue value = response.body();
        if (!response.isSuccessful() || value == null) {
            return false;
        }
        preferences.edit().putString(KEY_CONFIG, gson.toJson(value)).apply();
        loadedValue = value;
        loaded = true;
        config.setValue(value);
        return true;
    }

    private OnlineConfigValue readCached() {
        String json = preferences.getString(KEY_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, OnlineConfigValue.class);
        } catch (JsonParseException e) {
            // A cache written by an older model is dropped; the next refresh writes a new one.
            preferences.edit().remove(KEY_CONFIG).apply();
            return null;
        }
    }
}
