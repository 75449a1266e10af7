package org.zenvevex.belrotro.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * A call to the app server's module/method endpoint: the parameters go as a form post, the JSON
 * answer (or the failure) comes back on the main thread.
 */
public final class JsonRequest {

    private JsonRequest() {
    }

    public interface SuccessListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(Exception error);
    }

    public static void send(Context context, Map<String, String> params,
                            SuccessListener<JSONObject> listener, ErrorListener errorListener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(ServerConfig.getBaseUrl() + "api/").post(form.build()).build();
        Handler main = new Handler(Looper.getMainLooper());
        ServiceFactory.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> errorListener.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    JSONObject json = new JSONObject(body.string());
                    main.post(() -> listener.onResponse(json));
                } catch (Exception e) {
                    main.post(() -> errorListener.onError(e));
                }
            }
        });
    }
}
