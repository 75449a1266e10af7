/*
 * Loads a remote image as a Bitmap through Glide with a time limit. fetchBitmap joins the base
 * path and the artwork URL, then hands a blocking call to loadBitmap to jv9.b together with
 * yo5.b() and the continuation. loadBitmap waits up to timeoutSeconds for Glide's future and turns
 * any failure or timeout into null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class GlideBitmapLoader {

    public final Context context;
    public final long timeoutSeconds;

    public GlideBitmapLoader(Context context) {
        // The default wait is 3 seconds.
        this(context, 3);
    }

    public GlideBitmapLoader(
            Context context,
            long timeoutSeconds
    ) {
        this.context = context;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Nullable
    public final Object fetchBitmap(
            @NonNull String basePath,
            @Nullable String artworkUrl,
            int size,
            @NonNull Continuation<? super Bitmap> continuation
    ) {
        // Returns null without loading when artworkUrl is null or either string is blank.
        if (StringsKt.isBlank(basePath)||artworkUrl == null || StringsKt.isBlank(artworkUrl)) {
            return null;
        }
        @NonNull String remoteUrl=joinPaths(basePath,artworkUrl);

        return jv9.b(
                yo5.b(),
                () -> loadBitmap(this,remoteUrl, size),
                continuation
        );
    }


    public final String joinPaths(@NonNull String basePath, @NonNull String relativePath) {
        // Plain concatenation with no separator: "a/" and "b.png" give "a/b.png", but "a" and
        // "b.png" give "ab.png".
        return basePath + relativePath;
    }


    public static Bitmap loadBitmap(
            GlideBitmapLoader context,
            @NonNull String url,
            int size
    ) {

        Future<Bitmap> future = com.bumptech.glide.a
                .z(context.context)
                .g()
                .X0(url)
                .d0(size)
                .j(co5.c)
                .e1();

        try {
            // Blocks the calling thread for up to timeoutSeconds; a timeout, an interrupt or a
            // load error all end in the catch below.
            return future.get(context.timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            // The Glide request is cancelled before returning null, so it does not keep running
            // after the wait gives up.
            future.cancel(true);
            return null;
        }
    }

    public final static Companion Companion;
    public final static int DEFAULT_SIZE = 8;

    static {
        Companion = new GlideBitmapLoader.Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
