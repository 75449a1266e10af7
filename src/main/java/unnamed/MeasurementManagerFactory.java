package unnamed;

import android.content.Context;

/**
 * Deferred constructor handed to SafeLoader. It builds an ExtensionMeasurementManager from the
 * Context captured here.
 */
public final class MeasurementManagerFactory extends AbstractIndexedKey<ExtensionMeasurementManager> implements SingleArgFunction<Context, ExtensionMeasurementManager> {

    public final Context context;

    public MeasurementManagerFactory(Context context) {
        super(1);
        this.context = context;
    }

    // Builds the manager from the captured context; the argument is not used.
    @Override
    public final ExtensionMeasurementManager call(Context context) {
        return new ExtensionMeasurementManager(this.context);
    }
}
