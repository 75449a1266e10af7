package unnamed;

import dagger.android.AndroidInjector;

public interface ScheduledJobRequest
extends AndroidInjector<PhotoPickerFragment> {
    /**
     * Both bind the AndroidInjector types to PhotoPickerFragment.
     */
    public static interface Builder
    extends AndroidInjector.Factory<PhotoPickerFragment> {
    }
}
