/*
 * Retrofit converter factory that lets a response body be declared as Optional<T>. It asks
 * Retrofit for the converter registered for T and wraps each converted value in an Optional. A
 * null from that converter becomes Optional.empty.
 */
package unnamed;

import java.util.Optional;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;
import retrofit2.Retrofit;

public final class OptionalConverterFactory extends Converter.Factory {

    @Override
    @Nullable
    public Converter<HttpResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit locator) {
        if (Converter.Factory.getRawType(type) != Optional.class) {
            // Returning null tells Retrofit this factory does not handle the type, so the
            // remaining factories are tried.
            return null;
        }
        // The upper bound of Optional's first type argument becomes the target type of the
        // delegate converter.
        final var genericType = Converter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
        final var delegated =
                locator.responseBodyConverter(genericType, annotations);
        return new OptionalResponseConverter<>(delegated);
    }

    public static final class OptionalResponseConverter<T> implements Converter<HttpResponseBody, Optional<T>> {

        public final Converter<HttpResponseBody, T> delegate;

        public OptionalResponseConverter(final Converter<HttpResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Optional<T> convert(final HttpResponseBody value) throws IOException {
            return Optional.ofNullable(delegate.convert(value));
        }
    }
}
