/*
 * Wraps another DataSource and passes each call through to it. Along the way it keeps a running
 * total of bytes read and remembers the URI and response headers of the latest open. The total
 * carries across opens until resetBytesRead() clears it.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public final class CountingDataSource implements DataSource {
    public final DataSource upstream;
    public long bytesRead;
    public Uri lastUri;
    public Map<String, List<String>> lastResponseHeaders;

    public CountingDataSource(DataSource upStream) {
        this.upstream = Assertions.checkNotNull(upStream);
        this.lastUri = Uri.EMPTY;
        this.lastResponseHeaders = Collections.emptyMap();
    }

    public Uri getUri() {
        return this.upstream.getUri();
    }

    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    public long open(DataSpec dataSpec) throws IOException {
        // Records the requested URI and clears the headers before delegating, so the fields
        // describe this request even if the upstream open throws.
        this.lastUri = dataSpec.uri;
        this.lastResponseHeaders = Collections.emptyMap();
        long dataLength = this.upstream.open(dataSpec);
        // After a successful open, replaces both fields with what the upstream now reports.
        this.lastUri = Assertions.checkNotNull(this.getUri());
        this.lastResponseHeaders = this.getResponseHeaders();
        return dataLength;
    }

    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = this.upstream.read(buffer, offset, readLength);
        // -1 marks end of input and is returned without changing the count; for example, reads of
        // 100 and 50 followed by -1 leave the total at 150.
        if (bytesRead != -1) {
            this.bytesRead += (long) bytesRead;
        }

        return bytesRead;
    }

    public void close() throws IOException {
        this.upstream.close();
    }

    public long getBytesRead() {
        return this.bytesRead;
    }

    public void resetBytesRead() {
        this.bytesRead = 0L;
    }

    public Uri getLastUri() {
        return this.lastUri;
    }

    public Map<String, List<String>> getLastResponseHeaders() {
        return this.lastResponseHeaders;
    }
}
