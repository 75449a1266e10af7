/*
 * Interface for transforming a Resource2, given a Context and two integers.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformation<T> extends Digestible {
    Resource2<T> transform(Context context, Resource2<T> resource2, int i, int i2);
}
