package unnamed;

public interface ItemListener extends ListenerBase<ReportBottomSheetFragment> {
    interface Callback extends ListenerBase.StoreFactory<ReportBottomSheetFragment> {

    }
}
