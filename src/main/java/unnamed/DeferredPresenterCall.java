/*
 * Runnable that has the presenter's controller prepare and then load the given item, handing the
 * callback to that load.
 */
package unnamed;

public final class DeferredPresenterCall implements Runnable {
    public final RouteItem item;
    public final ConditionalFilter callback;
    public final PresenterHost presenter;

    public DeferredPresenterCall(PresenterHost presenter, RouteItem item, ConditionalFilter callback) {
        this.item = item;
        this.callback = callback;
        this.presenter= presenter;
    }

    @Override
    public final void run() {
        PresenterHost.getController(this.presenter).prepare();
        // Without attached data, the controller gets only the item's id; otherwise it gets the
        // whole item.
        if (this.item.getData() == null) {
            PresenterHost.getController(this.presenter).loadById(this.item.id, this.callback);
            return;
        }
        PresenterHost.getController(this.presenter).loadItem(this.item, this.callback);
    }
}
