package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injects ReportBottomSheetFragment; Factory creates the injector.
 */
public interface ReportBottomSheetFragmentSubcomponent extends AndroidInjector<ReportBottomSheetFragment> {

    interface Factory extends AndroidInjector.Factory<ReportBottomSheetFragment> {
    }
}
