/*
 * Manages panorama tile loading through one process-wide instance. It holds a bitmap cache sized
 * from the app's memory class, a small LRU of tiles keyed by coordinate, a fetcher for tiles that
 * are not cached, and a settings store. The settings decide the tile resolutions and whether
 * adaptive tiles are on. getInstance builds the instance lazily, and loadTile returns work that
 * runs on the IO scheduler and delivers on the Android main thread.
 */
package unnamed;

import android.content.Context;
import android.util.LruCache;

import java.util.Collections;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class TileCacheManager {
    /**
     * volatile lets the unlocked read in getInstance see a fully built instance.
     */
    public static volatile TileCacheManager instance;
    public final Context context;
    public final TileBitmapCache memoryCache;
    public final TileFetcher tileFetcher;
    public final LruCache<Coordinate4326, PanoramaTile> tileMemoryCache;
    public final TileSettingsStore settingsStore;

    public TileCacheManager(Context context) {
        this.context = context;
        this.settingsStore = TileSettingsStore.from(context);
        this.tileFetcher = new TileFetcher(context);
        // computeMaxCacheSize reads context, which is why context is assigned before this line.
        this.memoryCache = new SizedBitmapCache(this.computeMaxCacheSize());
        // Holds at most five tiles. The count is in entries because this plain LruCache does not
        // override sizeOf.
        this.tileMemoryCache = new LruCache<>(5);
    }

    /**
     * Only the first call's context is used for the life of the process. Contexts passed on later
     * calls are ignored.
     */
    public static TileCacheManager getInstance(Context context) {
        TileCacheManager tileCacheManager = instance;
        if (tileCacheManager == null) {
            synchronized (TileCacheManager.class) {
                // The second read inside the lock stops two threads that both passed the first
                // check from building two instances.
                tileCacheManager = instance;
                if (tileCacheManager == null) {
                    instance = tileCacheManager = new TileCacheManager(context);
                }
                return tileCacheManager;
            }
        }
        return tileCacheManager;
    }

    // A quarter of the app's memory class (10 MB when unknown), in bytes.
    public final int computeMaxCacheSize() {
        int memoryClass = DeviceUtils.getMemoryClassMb(this.context);
        // For example, a 256 MB memory class gives 64 MB, which is 67108864 bytes. A memory class
        // of 0 or less gives 10 MB.
        int maxCacheMb = memoryClass > 0 ? memoryClass / 4 : 10;
        Timber.tag("CACHE_TILE").d("MaxCacheSize-> AppMemoryClass :%sMB MaxCache: %sMB", memoryClass, maxCacheMb);
        return maxCacheMb * 1024 * 1024;
    }

    public TileBitmapCache getMemoryCache() {
        return this.memoryCache;
    }

    public ImageResolution[] getTileSizes() {
        ImageResolution[] resolutions;
        PanoramaConfig settings = this.settingsStore.getSettings();
        // Without settings or quality levels, every ImageResolution value is returned in
        // declaration order.
        if (settings == null || settings.getQualityLevels() == null) {
            resolutions = ImageResolution.values();
        } else {
            resolutions = new ImageResolution[settings.getQualityLevels().size()];
            // The list from getQualityLevels is sorted in place, so the resolutions come out in
            // ascending level order.
            Collections.sort(settings.getQualityLevels());
            for (int i = 0; i < settings.getQualityLevels().size(); ++i) {
                // Levels 0 to 4 map to ED_480, HD_1K, HD_2K, UHD_4K and UHD_8K. Any other level
                // leaves its slot null, so levels [1, 7] give [HD_1K, null].
                int level = (Integer) settings.getQualityLevels().get(i);
                if (level != 0) {
                    if (level != 1) {
                        if (level != 2) {
                            if (level != 3) {
                                if (level != 4) continue;
                                resolutions[i] = ImageResolution.UHD_8K;
                                continue;
                            }
                            resolutions[i] = ImageResolution.UHD_4K;
                            continue;
                        }
                        resolutions[i] = ImageResolution.HD_2K;
                        continue;
                    }
                    resolutions[i] = ImageResolution.HD_1K;
                    continue;
                }
                resolutions[i] = ImageResolution.ED_480;
            }
        }
        return resolutions;
    }

    // Serves a cached tile when present; every emitted tile is put into the cache.
    public TileLoad loadTile(Coordinate4326 coordinate, Coordinate4326 otherCoordinate, long firstValue, long secondValue, int level) {
        // The lookup uses only the first coordinate, so a cached tile is returned whatever the
        // other arguments are.
        PanoramaTile cached = this.tileMemoryCache.get(coordinate);
        Observable<PanoramaTile> source;
        if (cached != null) {
            source = Observable.just(cached);
        } else {
            source = this.tileFetcher.fetchTile(coordinate, otherCoordinate, firstValue, secondValue, level);
        }
        // doOnNext runs after observeOn, so cache writes happen on the main thread. A cache hit is
        // put back as well, which refreshes its LRU position.
        return new TileLoad(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tile -> this.tileMemoryCache.put(coordinate, tile)));
    }

    public boolean supportsAdaptiveTiles() {
        PanoramaConfig settings = this.settingsStore.getSettings();
        if (settings != null) {
            // Adaptive tiles are off when no settings are stored.
            return settings.isEnabled();
        }
        return false;
    }
}
