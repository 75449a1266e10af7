/*
 * Declares the Dagger injector for ReportBottomSheetFragment, with Callback as its factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ItemListener extends AndroidInjector<ReportBottomSheetFragment> {
    interface Callback extends AndroidInjector.Factory<ReportBottomSheetFragment> {

    }
}
