package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * The app-wide queue that sends {@link MiniMapRequest}s (as GETs) over the app's shared HTTP client and hands
 * their answers back on the main thread.
 */
public final class RequestQueueHolder {

    private static RequestQueueHolder instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private RequestQueueHolder() {
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) instance = new RequestQueueHolder();
        return instance;
    }

    public void add(MiniMapRequest request) {
        ServiceFactory.getClient().newCall(new Request.Builder().url(request.url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> request.errorListener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    main.post(() -> request.errorListener.onError(e));
                    return;
                }
                if (response.isSuccessful()) main.post(() -> request.listener.onResponse(body));
                else main.post(() -> request.errorListener.onError(new IOException("HTTP " + response.code())));
            }
        });
    }
}
