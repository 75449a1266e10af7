package unnamed;

import android.net.Uri;

public final class EsQueryParamAppender implements QueryParamAppender {
    public static final Companion Companion = new Companion(null);

    @Override
    public Object addQueryParameter(Uri.Builder builder, QueryParamSource source, a14<? super glm> continuation) {
        // Appends rather than sets, so an existing es parameter stays and a second one is added.
        // The method completes at once and never uses the continuation.
        builder.appendQueryParameter("es", source.getEsValue());
        return glm.a;
    }

    public static final class Companion {
        public Companion(z65 marker) {
            this();
        }

        public Companion() {}
    }
}
