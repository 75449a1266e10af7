/*
 * Dagger factory with a single shared instance. Each get returns what centerBrush yields on the
 * ColorDefaults singleton.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MaTaskProvider implements Factory<AuthApi2> {
    public static MaTaskProvider create() {
        return Holder.INSTANCE;
    }

    public static AuthApi2 provideInstance() {
        // Dagger's checkNotNull throws NullPointerException on a null result, so a null shows up
        // here rather than at an injection site.
        return Preconditions.checkNotNull(ColorDefaults.INSTANCE.centerBrush());
    }

    // Holds the shared instance, created on first use.
    public static final class Holder {
        public static final MaTaskProvider INSTANCE = new MaTaskProvider();
    }

    @Override
    public AuthApi2 get() {
        return provideInstance();
    }
}
