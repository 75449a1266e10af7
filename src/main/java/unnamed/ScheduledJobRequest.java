package unnamed;

public interface ScheduledJobRequest
extends ListenerBase<PhotoPickerFragment> {
    /**
     * Both bind the ListenerBase types to PhotoPickerFragment.
     */
    public static interface Builder
    extends ListenerBase.StoreFactory<PhotoPickerFragment> {
    }
}
