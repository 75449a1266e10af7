package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.utils.model.StateData;

/**
 * Loads the player's activities page by page through the profile module's gamification API and
 * publishes each page's state in points.
 */
public class PoiListViewModel extends ViewModel {
    /**
     * Page size used when the caller gives none.
     */
    public static final int PAGE_SIZE = 10;

    public final MutableLiveData<StateData<List<MapMarker>>> points = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void loadPage(int page) {
        loadPage(page, PAGE_SIZE);
    }

    /**
     * A response code other than 0 is an error carrying the server's first message; a page
     * without activities is an empty success.
     */
    public void loadPage(int page, int count) {
        points.setValue(new StateData<List<MapMarker>>().loading());
        disposables.add(AppHost.getSettings().network().serviceLocator().get().create(GamificationApi.class).getActivities(page, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code != 0) {
                        String message = response.messages == null || response.messages.isEmpty() ? null : response.messages.get(0);
                        points.setValue(new StateData<List<MapMarker>>().error(new Error(message)));
                        return;
                    }
                    List<MapMarker> markers = response.data == null ? null : response.data.getActivityModels();
                    points.setValue(new StateData<List<MapMarker>>().success(markers == null ? new ArrayList<>() : markers));
                }, throwable -> points.setValue(new StateData<List<MapMarker>>().error(new Error(throwable.getMessage())))));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
