package unnamed;

import android.content.Context;
import android.util.LruCache;

import java.util.Collections;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class TileCacheManager {
    public static volatile TileCacheManager instance;
    public final Context context;
    public final BitmapCache2 memoryCache;
    public final TileFetcher tileFetcher;
    public final LruCache<Coordinate4326, TileData> tileMemoryCache;
    public final TileSettingsStore settingsStore;

    public TileCacheManager(Context context) {
        this.context = context;
        this.settingsStore = TileSettingsStore.from(context);
        this.tileFetcher = new TileFetcher(context);
        this.memoryCache = new SizedBitmapCache(this.computeMaxCacheSize());
        this.tileMemoryCache = new LruCache<>(5);
    }

    public static TileCacheManager getInstance(Context context) {
        TileCacheManager tileCacheManager = instance;
        if (tileCacheManager == null) {
            synchronized (TileCacheManager.class) {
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
        int maxCacheMb = memoryClass > 0 ? memoryClass / 4 : 10;
        gzl.h("CACHE_TILE").j("MaxCacheSize-> AppMemoryClass :%sMB MaxCache: %sMB", memoryClass, maxCacheMb);
        return maxCacheMb * 1024 * 1024;
    }

    public BitmapCache2 getMemoryCache() {
        return this.memoryCache;
    }

    public ETileResolution[] getTileSizes() {
        ETileResolution[] resolutions;
        TileSettings settings = this.settingsStore.getSettings();
        if (settings == null || settings.getQualityLevels() == null) {
            resolutions = ETileResolution.values();
        } else {
            resolutions = new ETileResolution[settings.getQualityLevels().size()];
            Collections.sort(settings.getQualityLevels());
            for (int i = 0; i < settings.getQualityLevels().size(); ++i) {
                int level = (Integer) settings.getQualityLevels().get(i);
                if (level != 0) {
                    if (level != 1) {
                        if (level != 2) {
                            if (level != 3) {
                                if (level != 4) continue;
                                resolutions[i] = ETileResolution.UHD_8K;
                                continue;
                            }
                            resolutions[i] = ETileResolution.UHD_4K;
                            continue;
                        }
                        resolutions[i] = ETileResolution.HD_2K;
                        continue;
                    }
                    resolutions[i] = ETileResolution.HD_1K;
                    continue;
                }
                resolutions[i] = ETileResolution.ED_480;
            }
        }
        return resolutions;
    }

    // Serves a cached tile when present; every emitted tile is put into the cache.
    public Observable<TileData> loadTile(Coordinate4326 coordinate, Coordinate4326 otherCoordinate, long firstValue, long secondValue, int level) {
        TileData cached = this.tileMemoryCache.get(coordinate);
        Observable<TileData> source;
        if (cached != null) {
            source = Observable.I(cached);
        } else {
            source = this.tileFetcher.fetchTile(coordinate, otherCoordinate, firstValue, secondValue, level);
        }
        return source.c0(yli.c()).K(AndroidSchedulers.mainThread()).p(tile -> this.tileMemoryCache.put(coordinate, tile));
    }

    public boolean supportsAdaptiveTiles() {
        TileSettings settings = this.settingsStore.getSettings();
        if (settings != null) {
            return settings.isEnabled();
        }
        return false;
    }
}
