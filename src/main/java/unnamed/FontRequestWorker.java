/*
 * Loads typefaces from a font provider, caches them in memory and collapses concurrent requests
 * for the same key. A key comes from buildCacheKey. A cache hit is answered at once; otherwise
 * fetchFontSync queries FontProvider, maps the outcome through toResultCode, builds the Typeface
 * and caches it. requestFont runs that fetch on an executor and hands the single result to every
 * callback queued for the key. requestFontWithTimeout runs it on the calling thread or on the
 * shared executor with a timeout. Results travel as FontResult, holding either a Typeface or a
 * result code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class FontRequestWorker {
    /**
     * Created with capacity 16 and keyed by buildCacheKey strings; only successful fetches are
     * stored.
     */
    public static final BoundedCache<String, Typeface> memoryCache = new BoundedCache<>(16);
    public static final ExecutorService executor = FontExecutors.createDefaultExecutor("fonts-androidx", 10, 10000);
    public static final Object lock = new Object();
    /**
     * Read and written only under lock. A key is present while a requestFont fetch for it is in
     * flight, and its list holds every callback waiting on that fetch, the first caller's
     * included.
     */
    public static final SimpleArrayMap<String, ArrayList<ValueConsumer<FontResult>>> pendingRequests =
            new SimpleArrayMap<>();

    /**
     * Joins each family's id with the weight and separates families with ';', so ids A and B at
     * weight 400 give "A-400;B-400". Callers pass the style here, so the same families in another
     * style get another key.
     */
    public static String buildCacheKey(List<FontRequest> families, int weight) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < families.size(); i++) {
            builder.append(families.get(i).getId());
            builder.append("-");
            builder.append(weight);
            if (i < families.size() - 1)
                builder.append(";");
        }
        return builder.toString();
    }

    /**
     * Status 0 inspects the fonts; status 1 maps to RESULT_WRONG_CERTIFICATES, and any other
     * status maps to RESULT_ERROR.
     */
    public static int toResultCode(FontProviderContract.FontFamilyResult fontFamilyResult) {
        int resultCode = FontResult.RESULT_SUCCESS;
        if (fontFamilyResult.getStatusCode() == 0) {
            FontProviderContract.FontInfo[] fonts = fontFamilyResult.getFonts();
            if (fonts == null || fonts.length == 0) {
                // no font was returned for the request
                resultCode = 1;
            } else {
                // The first font with a nonzero code decides: negative codes collapse to
                // RESULT_ERROR and positive ones pass through, so codes 0, 2, -1 give 2 and codes
                // 0, -5 give -3.
                for (FontProviderContract.FontInfo font : fonts) {
                    int fontResultCode = font.getResultCode();
                    if (fontResultCode != 0) {
                        if (fontResultCode < 0) {
                            resultCode = FontResult.RESULT_ERROR;
                        } else {
                            resultCode = fontResultCode;
                        }
                        break;
                    }
                }
            }
        } else if (fontFamilyResult.getStatusCode() == 1) {
            resultCode = FontResult.RESULT_WRONG_CERTIFICATES;
        } else {
            resultCode = FontResult.RESULT_ERROR;
        }
        return resultCode;
    }

    public static FontResult fetchFontSync(
            final String cacheKey,
            final Context context,
            final List<FontRequest> families,
            int style) {
        TraceHelper.beginSection("getFontSync");
        try {
            BoundedCache<String, Typeface> mc = memoryCache;
            // Re-reads the cache, so a typeface stored after the caller's own check is reused
            // instead of refetched.
            Typeface typeface = mc.get(cacheKey);
            if (typeface != null) {
                return new FontResult(typeface);
            }

            FontProviderContract.FontFamilyResult result;
            // A missing provider package yields result code -1, which is none of the FontResult
            // constants.
            try {
                result = FontProvider.getFontFamilyResult(context, families, null);
            } catch (PackageManager.NameNotFoundException e) {
                // the font provider package could not be found
                return new FontResult(-1);
            }
            int resultCode = toResultCode(result);
            if (resultCode != FontResult.RESULT_SUCCESS) {
                return new FontResult(resultCode);
            }
            Typeface rawTypeface;
            // The fallback-aware factory is used only when several families came back and the
            // device runs API 29 or later.
            if (result.isMultipleFamilies() && Build.VERSION.SDK_INT >= 29) {
                rawTypeface = TypefaceFactory.createFromFontInfoWithFallback(
                        context,
                        null,
                        result.getFontsWithFallbacks(),
                        style
                );
            } else {
                rawTypeface = TypefaceFactory.createFromFontInfo(
                        context,
                        null,
                        result.getFonts(),
                        style
                );
            }
            // A null typeface is reported as RESULT_ERROR and is not cached, so a later request
            // asks the provider again.
            if (rawTypeface != null) {
                mc.put(cacheKey, rawTypeface);
                return new FontResult(rawTypeface);
            } else {
                return new FontResult(FontResult.RESULT_ERROR);
            }

        } finally {
            TraceHelper.endSection();
        }
    }

    /**
     * Requests a font.
     *
     * @param context   The context.
     * @param families  the list of fonts to request.
     * @param style     the style.
     * @param callback  the callback notified of the result.
     * @return the typeface if returned synchronously.
     */
    public static Typeface requestFont(
            final Context context,
            final List<FontRequest> families,
            final int style,
            final Executor executor,
            final TypefaceResultCallback callback) {
        // On a cache hit the callback runs synchronously on the calling thread. Every other path
        // returns null and delivers the result through the callback later.
        final String cacheKey = buildCacheKey(families, style);
        Typeface maybeTypeface = memoryCache.get(cacheKey);
        if (maybeTypeface != null) {
            callback.onResult(new FontResult(maybeTypeface));
            return maybeTypeface;
        }
        ValueConsumer<FontResult> reply = new ValueConsumer<FontResult>() {
            @Override
            public void accept(FontResult result) {
                if (result == null) {
                    result = new FontResult(FontResult.RESULT_ERROR);
                }
                callback.onResult(result);
            }
        };
        // Only the first request for a key creates the pending list and starts a fetch. Later
        // requests for that key append their reply and return null, sharing that fetch's result.
        synchronized (lock) {
            SimpleArrayMap<String, ArrayList<ValueConsumer<FontResult>>> rs = pendingRequests;
            ArrayList<ValueConsumer<FontResult>> arrayList = rs.get(cacheKey);
            if (arrayList != null) {
                arrayList.add(reply);
                return null;
            }
            ArrayList<ValueConsumer<FontResult>> aList = new ArrayList<>();
            aList.add(reply);
            rs.put(cacheKey, aList);
        }
        // Any Throwable becomes RESULT_ERROR, so the waiting callbacks still get a result.
        Callable<FontResult> fetchCallable = new Callable<FontResult>() {
            @Override
            public FontResult call() {
                FontResult result;
                try {
                    result = fetchFontSync(cacheKey, context, families, style);
                } catch (Throwable e) {
                    result = new FontResult(FontResult.RESULT_ERROR);
                }
                return result;
            }
        };
        // Removes the key's list under the lock, then runs the callbacks outside it; if the list
        // is already gone, nothing is delivered. Once it is removed, the next request for the key
        // starts a new fetch.
        ValueConsumer<FontResult> reply2 = new ValueConsumer<FontResult>() {
            @Override
            public void accept(FontResult result) {
                final ArrayList<ValueConsumer<FontResult>> replyRunnables;
                synchronized (lock) {
                    SimpleArrayMap<String, ArrayList<ValueConsumer<FontResult>>> rs = pendingRequests;
                    replyRunnables = rs.get(cacheKey);
                    if (replyRunnables == null)
                        return;
                    rs.remove(cacheKey);
                }
                for (int i = 0; i < replyRunnables.size(); i++) {
                    replyRunnables.get(i).accept(result);
                }
            }
        };
        // A null executor argument falls back to the shared static executor.
        FontExecutors.execute(
                executor == null ? FontRequestWorker.executor : executor,
                fetchCallable,
                reply2
        );
        return null;
    }

    /**
     * Requests a font.
     *
     * @param context   The context.
     * @param family    the font to request.
     * @param style     the style.
     * @param timeoutMs timeout in ms, or -1 to load synchronously.
     */

    public static Typeface requestFontWithTimeout(
            final Context context,
            final FontRequest family,
            final TypefaceResultCallback callback,
            final int style,
            final int timeoutMs) {
        // Wraps the single family in a one-element list so keys match those of requestFont.
        final String cacheKey = buildCacheKey(CollectionHelper.singletonList(family), style);
        Typeface maybeTypeface = memoryCache.get(cacheKey);
        if (maybeTypeface != null) {
            callback.onResult(new FontResult(maybeTypeface));
            return maybeTypeface;
        }
        // -1 fetches on the calling thread, runs the callback, and returns the typeface, which is
        // null on failure.
        if (timeoutMs == -1) {
            FontResult result = fetchFontSync(cacheKey, context, CollectionHelper.singletonList(family), style);
            callback.onResult(result);
            return result.typeface;
        }
        Callable<FontResult> fetchcCallable = new Callable<FontResult>() {
            @Override
            public FontResult call() {
                return fetchFontSync(cacheKey, context, CollectionHelper.singletonList(family), style);
            }
        };

        try {
            // Always uses the shared static executor and is not collapsed through pendingRequests.
            // An interrupt while waiting reports RESULT_ERROR and returns null.
            FontResult result = FontExecutors.submit(executor, fetchcCallable, timeoutMs);
            callback.onResult(result);
            return result.typeface;
        } catch (InterruptedException e) {
            callback.onResult(new FontResult(FontResult.RESULT_ERROR));
            return null;
        }
    }

    /**
     * The Typeface constructor yields RESULT_SUCCESS and the int constructor leaves typeface null;
     * isSuccess holds only for 0, so the codes 1 and -1 produced above count as failures.
     */
    public static final class FontResult {
        public static final int RESULT_ERROR = -3;
        public static final int RESULT_WRONG_CERTIFICATES = -2;
        public static final int RESULT_SUCCESS = 0;

        public final int resultCode;
        public final Typeface typeface;

        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = RESULT_SUCCESS;
        }

        public boolean isSuccess() {
            return resultCode == FontResult.RESULT_SUCCESS;
        }
    }
}
