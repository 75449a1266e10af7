/*
 * Data source contract: open a DataSpec and get a long back, read through the inherited
 * DataBuffer, query the URI and response headers, then close. Factory creates new sources.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface Observable2 extends DataBuffer {
    public interface Factory {
        Observable2 createDataSource();
    }

    void addTransferListener(RouteListener routeListener);

    void close() throws IOException;

    Map<String, List<String>> getResponseHeaders();

    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;
}
