/*
 * Turns a Uri into a UrlModel built from its string form and hands it, with the same two ints and
 * options, to a wrapped loader for UrlModel. a() accepts only URIs whose scheme is http or https.
 * Factory builds one whose wrapped loader comes from the registry for UrlModel to InputStream.
 */
package unnamed;

import android.net.Uri;

import java.util.DesugarCollections;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;

public class UriLoader2<Data>
implements yqc<Uri, Data> {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));
    public final yqc<UrlModel, Data> urlLoader;

    public UriLoader2(yqc<UrlModel, Data> modelLoader) {
        this.urlLoader = modelLoader;
    }

    @Override
    public yqc.a<Data> b(Uri uri, int n, int n2, EncodeOptions encodeOptions) {
        UrlModel urlModel = new UrlModel(uri.toString());
        return this.urlLoader.b(urlModel, n, n2, encodeOptions);
    }

    @Override
    public boolean a(Uri uri) {
        // A URI without a scheme gives null, which the set does not contain, so such a URI is
        // rejected.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class Factory
    implements ResultFactory3<Uri, InputStream> {
        @Override
        public yqc<Uri, InputStream> createResult(LoaderRegistry loaderRegistry) {
            return new UriLoader2<>(loaderRegistry.buildModelLoader(UrlModel.class, InputStream.class));
        }

        @Override
        public void reset() {
        }
    }

}
