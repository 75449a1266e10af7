/*
 * Keeps rendered and decoded images in one shared LRU cache, under string keys that encode the
 * source and every parameter that affects the pixels. Each loader first looks up its key. On a
 * miss it decodes or renders an Android bitmap, converts it to the map library's Bitmap and stores
 * it through cacheBitmap. A failed decode or render returns null and caches nothing, so the next
 * call tries again. loadAsset picks a loader from the kind of marker symbol, and falls back to the
 * symbol's fallback when a file does not decode.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.BitmapUtils;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class BitmapCache {

  public static final BitmapCacheApi INSTANCE = new BitmapCacheApi();

  public final static class BitmapCacheApi {

    /**
     * Empties the shared cache for every key, so each loader has to decode or render again on its
     * next call.
     */
    public final void evictAll2() {
      cache.evictAll();
    }

    public final Bitmap loadAsset(Context context, MarkerSymbol symbol) {
      Bitmap assetBitmap;
      // Resource symbols go through the drawable loader and asset symbols through the file loader;
      // None returns null after a warning, and any other kind calls Stubs.fail and then returns
      // null.
      if (symbol instanceof MarkerSymbol.Resource) {
        int drawableId = ((MarkerSymbol.Resource) symbol).getResId();
        assetBitmap = loadDrawable(context, drawableId);
      } else if (symbol instanceof MarkerSymbol.Asset) {
        MarkerSymbol.Asset asset = (MarkerSymbol.Asset) symbol;
        assetBitmap = loadFile(asset.getFile());
        if (assetBitmap == null) {
          Timber.w("Failed to decode skin asset %s, drawing its fallback", asset.getFile());

          MarkerSymbol fallbackAsset = ((MarkerSymbol.Asset) symbol).getFallback();
          // Recursive, so a fallback that is itself an Asset with a bad file moves on to its own
          // fallback until something decodes or a non-Asset symbol is reached.
          assetBitmap = loadAsset(context, fallbackAsset);
        }
      } else if (Intrinsics.areEqual(symbol, MarkerSymbol.None.INSTANCE)) {
        Timber.w("No image asset to draw");
        assetBitmap = null;
      } else {
        Stubs.fail();
        assetBitmap = null;
      }
      return assetBitmap;
    }

    public final Bitmap loadColorTinted(Context context, int resId, int color) {
      // The prefix differs from loadTinted's, so the same resId and color tinted by the two
      // methods are kept as separate entries. Example: resId 7 with color 255 gives
      // "color_added_drawable_7_255".
      String id = "color_added_drawable_" + resId + "_" + color;
      Bitmap cached = cache.get(id);
      if (cached == null) {
        android.graphics.Bitmap localBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (localBitmap != null) {
          localBitmap = ViewUtils.tint(localBitmap, color);
          return cacheBitmap(id, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
        }
        Timber.w("Failed to decode resource with ID: %s", id);
        return null;
      }
      return cached;
    }

    public final Bitmap loadFile(File file) {
      String filePath = file.getPath();
      // The key includes the modification time, so a rewritten file misses the cache and is
      // decoded again. Example: "/a.png" modified at 1000 gives "file_/a.png_1000"; the older
      // entry stays until the LRU evicts it.
      String key = "file_" + filePath + "_" + file.lastModified();
      Bitmap cached = cache.get(key);
      if (cached == null) {
        android.graphics.Bitmap localBitmap = BitmapFactory.decodeFile(filePath);
        if (localBitmap == null) {
          return null;
        }
        return cacheBitmap(key, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
      }
      return cached;
    }

    public final Bitmap loadDrawable(Context context, final int resId) {
      String id = "drawable_" + resId;
      Bitmap cached = cache.get(id);
      if (cached == null) {
        android.graphics.Bitmap localBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (localBitmap != null) {
          return cacheBitmap(id, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
        }
        Timber.w("Failed to decode resource with ID: %s", id);
        return null;
      }
      return cached;
    }

    public final Bitmap loadText(String text, float size, int color, Typeface typeface, int style) {
      // The typeface takes part through its string form, so two typefaces that print the same
      // share one entry.
      String id = "right-text-" + text + "-" + size + "-" + color + "-" + typeface + "-" + style;
      Bitmap cached = cache.get(id);
      if (cached == null) {
        android.graphics.Bitmap localBitmap = BitmapRenderer.renderText(text, size, color, typeface, style);
        if (localBitmap != null) {
          return cacheBitmap(id, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
        }
        Timber.w("Failed to decode resource with ID: %s", id);
        return null;
      }
      return cached;
    }

    public final Bitmap loadTinted(Context context, int resId, int color) {
      String id = "tinted_drawable_" + resId + "_" + color;
      Bitmap cached = cache.get(id);
      if (cached == null) {
        android.graphics.Bitmap localBitmap = BitmapRenderer.renderTinted(context, resId, color);
        if (localBitmap != null) {
          return cacheBitmap(id, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
        }
        Timber.w("Failed to decode resource with ID: %s", id);
        return null;
      }
      return cached;
    }

    public final Bitmap loadUrl(Context context, String url, int fallbackDrawableId) {
      String id = "url_" + url;
      Bitmap cached = cache.get(id);
      if (cached == null) {
        Bitmap vectorDrawable;
        try {
          android.graphics.Bitmap localBitmap = GlideImageLoader.INSTANCE.loadBitmap(context, url);
          if (localBitmap != null) {
            vectorDrawable = cacheBitmap(id, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
          } else {
            // Thrown only so that the catch below handles a null result the same way as a load
            // failure.
            throw new IllegalArgumentException("Failed to decode resource with ID: " + id);
          }
        } catch (Exception e) {
          // The fallback is cached under its own drawable key, not under the url key, so the url
          // is tried again on the next call.
          vectorDrawable = loadDrawable(context, fallbackDrawableId);
        }
        return vectorDrawable;
      }
      return cached;
    }

    public final Bitmap loadVectorDrawable(Context context, int resId) {
      String id = "vector_drawable_" + resId;
      Bitmap cached = cache.get(id);
      if (cached == null) {
        Drawable drawable = ResourceHelper.getDrawable(context, resId);
        if (drawable != null) {
          // The drawable is resolved first only to read its intrinsic size, which sets the size
          // the vector is rendered at.
          android.graphics.Bitmap localBitmap = BitmapRenderer.renderVector(
              context,
              resId,
              drawable.getIntrinsicWidth(),
              drawable.getIntrinsicHeight());
          if (localBitmap != null) {
            return cacheBitmap(id, BitmapUtils.createBitmapFromAndroidBitmap(localBitmap));
          }
          Timber.w("Failed to decode resource with ID: %s", id);
          return null;
        }
        Timber.w("Failed to decode resource with ID: %s", id);
        return null;
      }
      return cached;
    }

    /**
     * Lookup and insert happen under one lock. If two threads render the same key at once, the
     * first stored bitmap wins and is returned to both, and the later render is dropped.
     */
    public final Bitmap cacheBitmap(String id, Bitmap carto) {
      synchronized (cache) {
        Bitmap cached2 = cache.get(id);
        if (cached2 == null) {
          cache.put(id, carto);
        } else {
          carto = cached2;
        }
      }
      return carto;
    }
  }

  /**
   * The capacity 10 * 1024 * 1024 is counted in the units returned by sizeOf, here the length of
   * each bitmap's pixel data array, not the number of entries.
   */
  public static final LruCache<String, Bitmap> cache =
      new LruCache<String, Bitmap>(10 * 1024 * 1024) { // 10mb.
        @Override
        public int sizeOf(String key, Bitmap value) {
          return value.getPixelData().getData().length;
        }
      };

  public static final LruCache getCache() {
    return cache;
  }

  /**
   * Static shortcut to the singleton's loadAsset, for callers that do not go through INSTANCE.
   */
  public static final Bitmap loadAsset(Context context, MarkerSymbol symbol) {
    return INSTANCE.loadAsset(context, symbol);
  }
}
