/*
 * Holds screen state for paged route instructions: the pages, the page on show, loading and error
 * flags, and one-shot event streams for refresh, results, open, close and back. setStatus,
 * setError and clearStatus switch between the loading, status and error states. reset drops the
 * pages and returns to loading. All setValue calls must run on the main thread, as LiveData
 * requires.
 */
package unnamed;

import java.util.List;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RoutingError;

public class SearchResultsViewModel extends ViewModel {
    /**
     * Null until loadPage receives a route, and again after reset.
     */
    public List<List<Instruction>> resultPages;
    /**
     * Only assigned by setError; isNoNetwork dereferences it, so setError must have run first.
     */
    public RoutingError error = null;
    /**
     * Loading starts visible, so the screen shows progress until setStatus or setError hides it.
     */
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>(false);
    public final MutableLiveData<List<Instruction>> selectedPage = new MutableLiveData<>();
    public final MutableLiveData<GestureTrack> statusInfo = new MutableLiveData<>();
    public final PlaceListFlow<Void> refreshEvent = new PlaceListFlow<>();
    public final PlaceListFlow<List<Coordinate4326>> resultsEvent = new PlaceListFlow<>();
    public final PlaceListFlow<RouteDetails> openEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> closeEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> backEvent = new PlaceListFlow<>();


    public void setStatus(GestureTrack info) {
        errorVisible.setValue(false);
        loadingVisible.setValue(false);
        statusInfo.setValue(info);
    }

    public void setError(RoutingError error) {
        this.error = error;
        loadingVisible.setValue(false);
        errorVisible.setValue(true);
    }

    /**
     * A null or empty page list is ignored; otherwise index must lie within the list or get
     * throws.
     */
    public void selectItem(int index) {
        if (resultPages != null && resultPages.size() > 0) {
            selectedPage.setValue(resultPages.get(index));
        }
    }

    /**
     * Clearing the selection to null lets observers empty the view, and clearStatus makes loading
     * visible again.
     */
    public void reset() {
        resultPages = null;
        selectedPage.setValue(null);
        clearStatus();
    }

    public void clearStatus() {
        statusInfo.setValue(null);
        errorVisible.setValue(false);
        loadingVisible.setValue(true);
    }

    public PlaceListFlow<Void> getCloseEvent() {
        return closeEvent;
    }

    public PlaceListFlow<Void> getBackEvent() {
        return backEvent;
    }

    public MutableLiveData<Boolean> getLoadingVisible() {
        return loadingVisible;
    }

    public PlaceListFlow<List<Coordinate4326>> getResultsEvent() {
        return resultsEvent;
    }

    public MutableLiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public MutableLiveData<GestureTrack> getStatusInfo() {
        return statusInfo;
    }

    public PlaceListFlow<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public MutableLiveData<List<Instruction>> getSelectedPage() {
        return selectedPage;
    }

    public PlaceListFlow<RouteDetails> getOpenEvent() {
        return openEvent;
    }

    public boolean isNoNetwork() {
        return error.containsError(ErrorType.NO_NETWORK);
    }

    /**
     * A null route leaves the current state untouched. Example: with 3 pages, page 1 selects the
     * second page; an index of 3 or more throws.
     */
    public void loadPage(RouteDetails route, int page) {
        if (route != null){
            resultPages = route.getRouteInstructions();
            if (resultPages.size() > 0) {
                selectedPage.setValue(resultPages.get(page));
            }
        }
    }
}
