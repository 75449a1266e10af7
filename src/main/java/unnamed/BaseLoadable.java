package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * An abstract base class for {@link Loader.Loadable} implementations that read from a data source.
 */
@Deprecated
public abstract class BaseLoadable implements Loader.Loadable
{

    public final CountingDataSource dataSource;
    public final DataSpec dataSpec;
    public final int trackType;
    public final Format2 trackFormat;
    public final int priority;
    public final Object data;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long creationTimeMs;

    public BaseLoadable(DataSource dataSource, DataSpec dataSpec, int type, Format2 format, int priority, Object data, long startTimeUs, long endTimeUs)
    {
        // Wraps the source so getBytesLoaded can report bytes read through it.
        this.dataSource = new CountingDataSource(dataSource);
        this.dataSpec = Assertions.e(dataSpec);
        this.trackType = type;
        this.trackFormat = format;
        this.priority = priority;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Creation time is taken once, at construction.
        this.creationTimeMs = LoadClock.now();
    }

    /**
     * Returns the number of bytes read from the data source.
     */
    public final long getBytesLoaded()
    {
        return dataSource.getBytesRead();
    }

    /**
     * Returns the duration between the start and end time in microseconds.
     */
    public final long getDurationUs()
    {
        // Not checked for order; an end before the start gives a negative duration. For example,
        // 1000000 to 3500000 gives 2500000.
        return endTimeUs - startTimeUs;
    }

    /**
     * Returns the {@link Uri} from which data was last read.
     */
    public final Uri getUri()
    {
        // Reflects the last read through the counting source, so it depends on loading having
        // happened.
        return dataSource.getLastUri();
    }

    /** Returns the response headers of the last opened source. */
    public final Map<String, List<String>> getResponseHeaders()
    {
        return dataSource.getLastResponseHeaders();
    }
}
