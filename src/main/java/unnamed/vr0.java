package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public class vr0<Data> implements yqc<Uri, Data> {
    // Length of the "file:///android_asset/" prefix
    public static final int c = 22;
    public final AssetManager a;
    public final vr0.a<Data> b;

    public interface a<Data> {
        sw4<Data> a(AssetManager assetManager, String str);
    }

    public vr0(AssetManager assetManager, vr0.a<Data> assetFetcherFactory) {
        this.a = assetManager;
        this.b = assetFetcherFactory;
    }

    @Override
    public yqc.a<Data> b(Uri uri, int i, int i2, mde options) {
        return new yqc.a<>(new tud(uri), this.b.a(this.a, uri.toString().substring(c)));
    }

    @Override
    public boolean a(Uri uri) {
        // The emptiness check comes first so get(0) never runs on an empty segment list.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    public static class b implements zqc<Uri, AssetFileDescriptor>, vr0.a<AssetFileDescriptor> {
        public final AssetManager a;

        public b(AssetManager assetManager) {
            this.a = assetManager;
        }

        @Override
        public sw4<AssetFileDescriptor> a(AssetManager assetManager, String str) {
            return new o67(assetManager, str);
        }

        @Override
        public void d() {
        }

        @Override
        public yqc<Uri, AssetFileDescriptor> e(gwc registry) {
            return new vr0<>(this.a, this);
        }
    }

    public static class c implements zqc<Uri, InputStream>, vr0.a<InputStream> {
        public final AssetManager a;

        public c(AssetManager assetManager) {
            this.a = assetManager;
        }

        @Override
        public sw4<InputStream> a(AssetManager assetManager, String str) {
            return new urk(assetManager, str);
        }

        @Override
        public void d() {
        }

        @Override
        public yqc<Uri, InputStream> e(gwc registry) {
            return new vr0<>(this.a, this);
        }
    }
}
