/*
 * A deprecated media source factory holding a base data source factory and a FactoryCache built
 * around the extractors factory. Its timing and speed fields start at preset negative values. The
 * context constructor wraps the context in c75.a and delegates to the main constructor.
 * FactoryCache tracks the current data source factory and empties its cached factory and source
 * maps whenever a different one is set.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Deprecated
public final class MediaSourceProvider implements MediaSource2.Factory {
    public Factories.Factory mediaSourceFactory;
    public final MediaSourceProvider.FactoryCache cache;
    public long durationUs;
    public long windowStartUs;
    public long windowDurationUs;
    public float playbackSpeedMin;
    public float playbackSpeedMax;

    public MediaSourceProvider(Factories.Factory mediaSourceFactory, oy6 extractorsFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
        MediaSourceProvider.FactoryCache factoryCache = new MediaSourceProvider.FactoryCache(extractorsFactory);
        // The cache receives the same factory stored in mediaSourceFactory, so the two start out
        // in step.
        factoryCache.setFactory(mediaSourceFactory);
        this.cache = factoryCache;
        // Window, duration and playback speed fields start at large negative preset values rather
        // than zero.
        this.windowStartUs = -9223372036854775807L;
        this.windowDurationUs = -9223372036854775807L;
        this.durationUs = -9223372036854775807L;
        this.playbackSpeedMin = -3.4028235E38F;
        this.playbackSpeedMax = -3.4028235E38F;
    }

    public MediaSourceProvider(Context context, oy6 extractorsFactory) {
        this(new c75.a(context), extractorsFactory);
    }

    public static final class FactoryCache {
        public final Map<Integer, Provider3<MediaSource2.Factory>> factories;
        public final Set<Integer> keys;
        public final Map<Integer, MediaSource2.Factory> sources;
        public final oy6 loader;
        public Factories.Factory currentFactory;

        public FactoryCache(oy6 loader){
            this.loader = loader;
            this.factories = new HashMap<>();
            this.keys = new HashSet<>();
            this.sources = new HashMap<Integer, MediaSource2.Factory>();
        }

        public void setFactory(Factories.Factory value) {
            // Compared by reference: setting the same factory again keeps the cached entries,
            // while a different one clears the factories and sources maps.
            if (value != this.currentFactory) {
                this.currentFactory = value;
                this.factories.clear();
                this.sources.clear();
            }

        }
    }
}
