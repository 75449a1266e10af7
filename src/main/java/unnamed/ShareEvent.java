package unnamed;

import okhttp3.RequestBody;

/**
 * A request kept to be sent later, in the background: its method, URL and body (null for a
 * request without one).
 */
public final class ShareEvent {
    public final String method;
    public final String url;
    public final RequestBody body;

    public ShareEvent(String method, String url, RequestBody body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RequestBody getBody() {
        return body;
    }
}
