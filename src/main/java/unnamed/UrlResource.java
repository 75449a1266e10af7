/*
 * Wraps a URL. openConnection returns a new connection from URL.openConnection on each call, and
 * toString gives the URL's string form.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class UrlResource {
    public final URL url;

    public UrlResource(URL url) {
        this.url = url;
    }

    public URLConnection openConnection() throws IOException {
        return this.url.openConnection();
    }

    @Override
    public String toString() {
        return this.url.toString();
    }
}
