package unnamed;

import dagger.android.AndroidInjector;

/**
 * Binds the listener and its store factory to ReportBottomSheetFragment.
 */
public interface ResultListener3 extends AndroidInjector<ReportBottomSheetFragment> {

    interface ResultListenerCallback extends AndroidInjector.Factory<ReportBottomSheetFragment> {
    }
}
