package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // The built header text is "max-age=3600"; the "public, " part is prepended by hand below.
        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(1, TimeUnit.HOURS)
                .build();
        return originalResponse.newBuilder()
                .header("Cache-Control", "public, " + cacheControl.toString())
                .removeHeader("Pragma")
                .build();
    }
}
