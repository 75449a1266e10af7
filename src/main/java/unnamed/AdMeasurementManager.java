/*
 * Hands the platform MeasurementManager system service, looked up from the given context, to the
 * shared base class.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;

public final class AdMeasurementManager extends MeasurementManagerImplCommon {
    public AdMeasurementManager(Context context) {
        super(context.getSystemService(MeasurementManager.class));
    }
}
