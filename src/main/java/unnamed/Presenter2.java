/*
 * Presenter contract that takes a confirm bottom sheet at start, a component at bind and a view on
 * update, and exposes its view model; Factory creates instances.
 */
package unnamed;

public interface Presenter2 {
    void onStart(TakeoverConfirmDialogBottomSheet takeoverConfirmDialogBottomSheet);
    void onBind(TakeoverComponent takeoverComponent);
    TakeoverViewModel getState();
    void onUpdate(TakeoverView takeoverView);

    public interface Factory {
        Presenter2 create();
    }
}
