/*
 * Refreshes the presenter's view on every success, ignoring the delivered value, and does nothing
 * on completion.
 */
package unnamed;

public final class ResultCallback10 implements ResultRequest.ResultListener {
    public final Presenter presenter;

    public ResultCallback10(Presenter mapPresenter) {
        this.presenter = mapPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        presenter.getView().refresh();
    }

    @Override
    public final void onComplete() {

    }
}
