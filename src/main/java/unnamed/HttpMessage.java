/*
 * Declares an HTTP request and its response as one object: reading and setting request headers,
 * path, query and URI; an execute call that takes an HttpState and an HttpConnection and returns
 * an int; readers for the status line, response headers and body stream; and abort plus progress
 * queries.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface HttpMessage {
    int execute(HttpState state, HttpConnection connection) throws HttpException, IOException;

    Header[] getRequestHeaders(String name);

    void setRequestHeader(Header header);

    Header getRequestHeader(String name);

    String getName();

    HttpParams getParams();

    int getStatusCode();

    RequestUri getURI() throws UriException;

    String getPath();

    StatusLine getRequestLine();

    StatusLine getStatusLine();

    Header getResponseHeader(String name);

    Header[] getResponseHeaders(String name);

    boolean isRequestSent();

    boolean isAborted();

    String getQueryString();

    void setURI(RequestUri uri) throws UriException;

    String getStatusText();

    void abort();

    void addRequestHeader(Header header);

    void removeRequestHeader(Header header);

    InputStream getResponseBodyAsStream() throws IOException;

    boolean isUsed();
}
