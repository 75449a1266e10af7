/*
 * View model that queries a DataSource and feeds the results into an action subject, wrapped as an
 * ActionObservable. Each load clears the subject, subscribes the wrapper to the query, and keeps
 * the returned Disposable.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ReactiveViewModel extends BaseViewModel {

    public final DataSource source;
    public Subject<Action> actionSubject;
    /**
     * Gathers the subscription of every load so they can all be disposed together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ReactiveViewModel(DataSource source) {
        this.actionSubject = new Subject<>();
        this.source = source;
    }

    public final ActionObservable<Action> actionObservable() {
        // Returns a new wrapper on each call, always around the same subject.
        return new ActionObservable<>(actionSubject);
    }

    public void load() {
        actionSubject.clear();
        Disposable disposable = source
                .findAll()
                .subscribe(actionObservable());
        disposables.add(disposable);
    }

    public void loadById(long id) {
        actionSubject.clear();
        Disposable disposable = source
                .findById(id)
                .subscribe(actionObservable());
        disposables.add(disposable);
    }
}
