package network;

/**
 * One HTTP request for {@link RequestQueueHolder}: method 0 is GET, the only one the mini map uses
 * and the queue sends; the answer's body goes to the listener, a failure or an error status to the
 * error listener, both on the main thread.
 */
public class MiniMapRequest {

    public interface Listener {
        void onResponse(String body);
    }

    public interface ErrorListener {
        void onError(Exception error);
    }

    final int method;
    final String url;
    final Listener listener;
    final ErrorListener errorListener;

    public MiniMapRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
