/*
 * Abstract measurement API whose operations each report their result through a SuspendCallback.
 * Companion.obtain chooses a concrete implementation from SDK extension versions and returns null
 * when neither version check passes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MeasurementManager2 {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MeasurementManager2 obtain(Context context) {
            SdkExtensionsHelper helper = SdkExtensionsHelper.INSTANCE;
            helper.adServicesVersion();
            // An AdServices version of 5 or higher takes priority and returns AdMeasurementManager
            // directly.
            if (helper.adServicesVersion() >= 5) return new AdMeasurementManager(context);
            // Otherwise, an extension version of 9 or higher builds the instance through
            // SafeLoader, using MeasurementManagerFactory with the same context.
            if (helper.extensionVersion() >= 9)
                return SafeLoader.INSTANCE.createOrNull(
                        context, "MeasurementManager", new MeasurementManagerFactory(context));
            // Callers must handle null, which is returned when both version checks fail.
            return null;
        }

        public Companion() {}
    }

    /**
     * Each abstract operation takes a callback for its outcome and returns an Object; the register
     * methods differ only in the request they carry.
     */
    public abstract Object deleteData(DeletionParams request, SuspendCallback<? super NoResult> callback);

    public abstract Object getStatus(SuspendCallback<? super Integer> callback);

    public abstract Object registerAppSources(AppSourceRequest request, SuspendCallback<? super NoResult> callback);

    public abstract Object registerWithInput(Uri uri, InputEvent inputEvent, SuspendCallback<? super NoResult> callback);

    public abstract Object registerUri(Uri uri, SuspendCallback<? super NoResult> callback);

    public abstract Object registerSourceParams(SourceParams request, SuspendCallback<? super NoResult> callback);

    public abstract Object registerTriggerParams(TriggerParams request, SuspendCallback<? super NoResult> callback);
}
