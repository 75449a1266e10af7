package unnamed;

/**
 * Binds the listener and its store factory to ReportBottomSheetFragment.
 */
public interface ResultListener3 extends ListenerBase<ReportBottomSheetFragment> {

    interface ResultListenerCallback extends ListenerBase.StoreFactory<ReportBottomSheetFragment> {
    }
}
