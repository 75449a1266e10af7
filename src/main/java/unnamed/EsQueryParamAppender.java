/*
 * Appends an "es" query parameter, taken from the source's getEsValue, to a URI builder.
 */
package unnamed;

import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;

public final class EsQueryParamAppender implements QueryParamAppender {
    public static final Companion Companion = new Companion(null);

    @Override
    public Object addQueryParameter(Uri.Builder builder, QueryParamSource source, Continuation<? super Unit> continuation) {
        builder.appendQueryParameter("es", source.getEsValue());
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
