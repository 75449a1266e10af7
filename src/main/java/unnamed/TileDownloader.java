/*
 * Produces one Bitmap for the level of an ImageResolution. apply returns a live cached bitmap when
 * there is one; otherwise downloadTiles fetches the bytes of every tile through Glide on a
 * four-thread pool, puts them back in index order, and composeTiles stitches them into a single
 * ARGB_4444 bitmap, which is then cached. Tiles are numbered down each column, then across
 * columns. A tile whose bytes are missing or empty, or that fails to decode, leaves the result
 * empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class TileDownloader implements Function<ImageResolution, ObservableSource<Bitmap>> {
    /**
     * Every tile fetch of this instance is subscribed on this pool, so at most four run at once.
     */
    public Executor executor = Executors.newScheduledThreadPool(4);
    public String baseUrl;
    public String fileSuffix;
    public final TileBitmapCache tileCache;

    public Context context;
    /**
     * These hold the most recent Glide targets created by decodeBitmap and fetchBytes.
     */
    public FutureTarget<Bitmap> bitmapTarget;
    public FutureTarget<byte[]> bytesTarget;

    public TileDownloader(Context context, String baseUrl, String fileSuffix, TileBitmapCache tileCache) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.fileSuffix = fileSuffix;
        this.tileCache = tileCache;
    }

    @Override
    public ObservableSource<Bitmap> apply(ImageResolution tile) throws Exception {
        Bitmap bitmap = null;
        // With a null tileCache, both the lookup and the storing are skipped.
        if (tileCache != null) {
            bitmap = tileCache.get(baseUrl, fileSuffix, tile.getLevel());
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            if (tileCache != null) {
                tileCache.put(baseUrl, fileSuffix, tile.getLevel(), bitmap);
            }
            return Observable.just(bitmap);
        } else {
            Timber.tag("TileDownload").d("Start Download level -> %s", tile.getLevel());
            return downloadTiles(tile);
        }
    }

    public final List<Pair<Integer, String>> buildTileUrls(ImageResolution tile) {
        List<Pair<Integer, String>> urls = new ArrayList<>();

        // Index i maps to column x = i / rows and row y = i % rows. Example: rows 2 and 6 tiles
        // give (0,0), (0,1), (1,0), (1,1), (2,0), (2,1).
        int x = 0;
        int y = 0;
        for (int i = 0; i < tile.getTileCount(); i++) {
            urls.add(new Pair<>(
                    i,
                    buildTileUrl(baseUrl, fileSuffix, tile, x, y)
            ));

            y++;

            if (y == tile.getRows()) {
                ++x;
                y = 0;
            }
        }
        return urls;
    }

    public String buildTileUrl(String baseUrl, String fileSuffix, ImageResolution tile, int x, int y) {
        // No separator is inserted after baseUrl: "tiles/", level 3, x 1, y 2 and "a.png" give
        // "tiles/3/1/2/a.png". Locale.ENGLISH keeps the digits ASCII on every device locale.
        return String.format(Locale.ENGLISH, "%s%d/%d/%d/%s", baseUrl, tile.getLevel(), x, y, fileSuffix);
    }

    public final byte[] fetchBytes(String url) {
        byte[] bytes;
        FutureTarget<byte[]> bytesTarget = null;
        try {
            Timber.tag("TileDownload").d("load-> %s -> %s", Thread.currentThread().getName(), url);
            // Disk and memory caching are off, so every call loads from the source, and get()
            // blocks the calling thread.
            bytesTarget = Glide.with(context)
                    .as(byte[].class)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .submit();
            this.bytesTarget = bytesTarget;
            bytes = bytesTarget.get();
        } catch (Exception e) {
            // Any failure logs the URL and yields null, which the download pipeline later filters
            // out.
            Timber.tag("TileDownload").e("Error->%s", url);
            bytes = null;
        } finally {
            if (bytesTarget != null) {
                // The target is cleared in both the success and failure paths, so Glide releases
                // the request.
                Glide.with(context).clear(bytesTarget);
            }
        }
        return bytes;
    }

    public final Bitmap composeTiles(ImageResolution tile, List<byte[]> tileBytes) {
        // A list shorter than the tile count means a tile was dropped; all bytes are discarded and
        // null is returned.
        if (tileBytes == null || tileBytes.size() != tile.getTileCount()) {
            if (tileBytes != null) {
                tileBytes.clear();
            }
            return null;
        }

        // The first tile is decoded only to learn the tile size, then recycled and decoded again
        // in the loop. Every tile is assumed to share this size.
        Bitmap firstBitmap = decodeBitmap(tileBytes.get(0));

        if (firstBitmap == null || firstBitmap.isRecycled()) {
            return null;
        }

        if (tile.getRows() == 0) {
            tileBytes.clear();
            return firstBitmap; // no rows to combine, the single tile is the result
        }

        int tileWidth = firstBitmap.getWidth();
        int tileHeight = firstBitmap.getHeight();

        firstBitmap.recycle();

        // Example: 256-pixel tiles with 3 columns and 2 rows give a 768×512 canvas.
        Bitmap bitmap = Bitmap.createBitmap(tileWidth * tile.getColumns(), tileHeight * tile.getRows(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        int x = 0;
        int y = 0;
        for (byte[] bytes : tileBytes) {
            Bitmap tileBitmap = decodeBitmap(bytes);

            if (tileBitmap == null || tileBitmap.isRecycled()) {
                // A tile that fails to decode stops the drawing, and the partly drawn bitmap is
                // released and null is returned.
                bitmap.recycle();
                return null;
            }
            // Tiles are placed in the same column-major order as buildTileUrls, so index i lands
            // where its URL pointed.
            canvas .drawBitmap(tileBitmap, x * tileWidth, y * tileHeight, paint);
            // Each tile is recycled right after it is drawn, so only one tile bitmap is held next
            // to the canvas at a time.
            tileBitmap.recycle();

            y++;

            if (y == tile.getRows()) {
                ++x;
                y = 0;
            }
        }
        // The byte arrays are dropped from the list once the image is built.
        tileBytes.clear();
        return bitmap;
    }

    public Bitmap decodeBitmap(byte[] bytes) {
        Bitmap decodedBitmap;
        try {
            // Blocking decode with caching off; any exception turns into null.
            FutureTarget<Bitmap> bitmapTarget = Glide.with(context).asBitmap().load(bytes).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).submit();
            this.bitmapTarget = bitmapTarget;
            decodedBitmap = bitmapTarget.get();
        } catch (Exception e) {
            decodedBitmap = null;
        }

        return decodedBitmap;
    }

    public final ObservableSource<Bitmap> downloadTiles(final ImageResolution tile) {
        // The URLs are emitted on the io scheduler, and each fetch is moved to the executor, so
        // results arrive in completion order. sorted waits for all of them and restores index
        // order before empty entries are filtered out and the rest are collected into one list.
        return Observable.fromIterable(buildTileUrls(tile))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Pair<Integer, String>, ObservableSource<Pair<Integer, byte[]>>>() {
                    @Override
                    public ObservableSource<Pair<Integer, byte[]>> apply(Pair<Integer, String> integerStringPair) throws Exception {
                        return Observable.just(integerStringPair)
                                .subscribeOn(Schedulers.from(getExecutor(TileDownloader.this)))
                                .flatMap(new Function<Pair<Integer, String>, ObservableSource<Pair<Integer, byte[]>>>() {
                                    @Override
                                    public ObservableSource<Pair<Integer, byte[]>> apply(Pair<Integer, String> p) throws Exception {
                                        return Observable.just(new Pair<>(
                                                p.first,
                                                TileDownloader.fetchBytesOf(TileDownloader.this, p.second)
                                        ));
                                    }
                                });
                    }
                })
                .sorted(new Comparator<Pair<Integer, byte[]>>() {
                    @Override
                    public int compare(Pair<Integer, byte[]> o1, Pair<Integer, byte[]> o2) {
                        return o1.first.compareTo(o2.first);
                    }
                })
                .filter(new io.reactivex.functions.Predicate<Pair<Integer, byte[]>>() {
                    @Override
                    public boolean test(Pair<Integer, byte[]> integerPair) throws Exception {
                        return integerPair.second != null && integerPair.second.length > 0;
                    }
                })
                .concatMap(new Function<Pair<Integer, byte[]>, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Pair<Integer, byte[]> integerPair) throws Exception {
                        return Observable.just(integerPair.second);
                    }
                })
                .toList()
                .flatMapObservable(new Function<List<byte[]>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(List<byte[]> pairs) throws Exception {
                        Bitmap bmp = TileDownloader.composeTilesOf(TileDownloader.this, tile, pairs);
                        // A failed composition ends the stream with no item instead of an error.
                        if (bmp == null || bmp.isRecycled()) {
                            return Observable.empty();
                        } else {
                            if (tileCache != null) {
                                tileCache.put(baseUrl, fileSuffix, tile.getLevel(), bmp);
                            }
                            return Observable.just(bmp);
                        }
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    // This runs on completion, on error and on dispose.
                    @Override
                    public void run() throws Exception {
                        Timber.tag("TileDownload").d("Finish level ->%s", tile.getLevel());
                    }
                });
    }

    /**
     * Static accessors let the anonymous classes above reach the executor and the instance
     * methods.
     */
    public static Executor getExecutor(TileDownloader tileDownloader) {
        return tileDownloader.executor;
    }

    public static byte[] fetchBytesOf(TileDownloader tileDownloader, String url) {
        return tileDownloader.fetchBytes(url);
    }

    public static Bitmap composeTilesOf(TileDownloader tileDownloader, ImageResolution tile, List<byte[]> tileBytes) {
        return tileDownloader.composeTiles(tile, tileBytes);
    }
}
