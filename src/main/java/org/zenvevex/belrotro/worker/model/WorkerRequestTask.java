/*
 * Holds an HTTP request as plain fields. The body is read once into a UTF-8 string, with its media
 * type kept beside it, and toRequestBody rebuilds an OkHttp body from those two. init fills every
 * field and stamps the creation time and a random request ID. The three-argument constructor
 * passes null headers and a three-day expiry.
 */
package org.zenvevex.belrotro.worker.model;

import okio.Buffer;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okhttp3.Headers;

public class WorkerRequestTask {

    @RequestMethod
    public String method;
    public String url;
    public Headers headers;
    public MediaType mediaType;
    public String body;
    public long expireTime;
    public long createdAt;
    public UUID requestId;

    public WorkerRequestTask() {
        super();
    }

    public WorkerRequestTask(@RequestMethod String method, String url, RequestBody body) {
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which is three days; it still fits in an int
        // before being added to the long current time.
        init(method, url, null, body, System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(mediaType, body);
    }


    public long getCreatedAt() {
        return createdAt;
    }


    public long getExpireTime() {
        return expireTime;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    /**
     * requestId is left out, so two tasks with the same content and timestamps are equal even
     * though their IDs differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkerRequestTask that = (WorkerRequestTask) o;
        return expireTime == that.expireTime && Objects.equals(method, that.method)
                && Objects.equals(url, that.url) && Objects.equals(headers, that.headers) && Objects.equals(mediaType, that.mediaType)
                && Objects.equals(body, that.body) && createdAt == that.createdAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(method, url, headers, mediaType, body, expireTime, createdAt);
    }

    public UUID getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * body must be non-null, since its content type is read first. If copying throws IOException,
     * the body field keeps its previous value and expireTime is still set.
     */
    public final void init(@RequestMethod String method, String url, Headers headers, RequestBody body, long expireTime) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.mediaType = body.contentType();
        this.createdAt = System.currentTimeMillis();
        this.requestId = UUID.randomUUID();
        try {
            Buffer copy = new Buffer();
            body.writeTo(copy);
            this.body = copy.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.expireTime = expireTime;
    }

    public @interface RequestMethod {
    }
}
