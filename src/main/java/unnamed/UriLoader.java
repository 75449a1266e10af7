/*
 * Model loader for Uris that accepts the file, content and android.resource schemes and makes one
 * fetcher per request. Each nested factory plays two roles. As a ModelLoaderFactory it builds a
 * UriLoader that wraps itself. As a DataFetcherFactory it is what that loader calls in
 * buildLoadData to create the fetcher for its data type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.DesugarCollections;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    public final DataFetcherFactory<Data> factory;

    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> build(Uri uri);
    }

    /**
     * Matching is exact and case-sensitive through the set. A Uri without a scheme yields null,
     * which is not contained, so it is not handled.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "content", "android.resource")));

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        /**
         * Forwarded unchanged to every fetcher this factory builds.
         */
        public final boolean allowLocalFallback;
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver, boolean allowLocalFallback) {
            this.resolver = contentResolver;
            this.allowLocalFallback = allowLocalFallback;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> build(Uri uri) {
            return new AssetFileDescriptorFetcher(this.resolver, uri, this.allowLocalFallback);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(LoaderRegistry loaderRegistry) {
            // The loader keeps this factory, so its later buildLoadData calls come back to
            // build(Uri) here. The registry argument is not used.
            return new UriLoader<>(this);
        }

        /**
         * Nothing to release: the factory holds only the resolver and a flag.
         */
        @Override
        public void teardown() {
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final boolean allowLocalFallback;
        public final ContentResolver resolver;

        public InputStreamFactory(ContentResolver contentResolver, boolean allowLocalFallback) {
            this.resolver = contentResolver;
            this.allowLocalFallback = allowLocalFallback;
        }

        @Override
        public DataFetcher<InputStream> build(Uri uri) {
            return new InputStreamFetcher(this.resolver, uri, this.allowLocalFallback);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(LoaderRegistry loaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final boolean allowLocalFallback;
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver, boolean allowLocalFallback) {
            this.resolver = contentResolver;
            this.allowLocalFallback = allowLocalFallback;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> build(Uri uri) {
            return new ParcelFileDescriptorFetcher(this.resolver, uri, this.allowLocalFallback);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(LoaderRegistry loaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }
    }

    public UriLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.factory = dataFetcherFactory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, EncodeOptions encodeOptions) {
        // The key is built from the Uri alone; width, height and options are not used, so requests
        // for the same Uri get equal keys.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.factory.build(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
