/*
 * Turns a marker symbol into an image. A resource id is used directly, and a file asset is decoded
 * through a shared in-memory cache. The None symbol clears or yields no image. setImage and
 * getDrawable take the same three branches: one writes into an ImageView, the other returns a
 * Drawable. When an asset cannot be decoded, both retry with that asset's fallback symbol.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoaders {
  /**
   * Uses the default LruCache sizing, so it counts entries rather than bytes and keeps up to 64
   * decoded bitmaps, evicting the least recently used.
   */
  public static final LruCache<String, Bitmap> bitmapCache = new LruCache<>(64);

  public static final Bitmap loadCachedBitmap(File file) {
    // Including lastModified in the key means a file rewritten in place gets a new key and is
    // decoded again, e.g. "/x/a.png:1000" becomes "/x/a.png:2000"; the stale entry stays until
    // evicted.
    String key = file.getPath() + ":" + file.lastModified();
    Bitmap bm = bitmapCache.get(key);
    if (bm == null) {
      // A failed decode returns null and is not cached, so an unreadable file is retried on every
      // call.
      bm = BitmapFactory.decodeFile(file.getPath());
      if (bm != null) {
        bitmapCache.put(key, bm);
        return bm;
      } else {
        return null;
      }
    } else {
      return bm;
    }
  }

  public static final void setImage(ImageView view, MarkerSymbol symbol) {
    if (symbol instanceof MarkerSymbol.Resource) {
      view.setImageResource(((MarkerSymbol.Resource)symbol).getResId());
    } else {
      if (symbol instanceof MarkerSymbol.Asset) {
        MarkerSymbol.Asset fileImage = (MarkerSymbol.Asset)symbol;
        Bitmap bm = loadCachedBitmap(fileImage.getFile());
        if (bm != null) {
          view.setImageBitmap(bm);
          return;
        }

        // The fallback goes through the full dispatch again, so it may itself be a resource,
        // another asset or None.
        setImage(view, fileImage.getFallback());
        return;
      }

      if (Intrinsics.areEqual(symbol, MarkerSymbol.None.INSTANCE)) {
        view.setImageDrawable(null);
        return;
      }

      // Any symbol kind other than Resource, Asset or None ends here.
      Stubs.fail();
    }

  }

  public static final Drawable getDrawable(MarkerSymbol symbol, Context context) {
    if (symbol instanceof MarkerSymbol.Resource) {
      return context.getDrawable(((MarkerSymbol.Resource)symbol).getResId());
    } else if (symbol instanceof MarkerSymbol.Asset) {
      MarkerSymbol.Asset fileImage = (MarkerSymbol.Asset)symbol;
      Bitmap bm = loadCachedBitmap(fileImage.getFile());
      if (bm != null) {
        // A new BitmapDrawable is created per call, but it wraps the same cached Bitmap instance.
        return new BitmapDrawable(context.getResources(), bm);
      } else {
        return getDrawable(fileImage.getFallback(), context);
      }
    } else if (Intrinsics.areEqual(symbol, MarkerSymbol.None.INSTANCE)) {
      return null;
    } else {
      Stubs.fail();
      return null;
    }
  }
}
