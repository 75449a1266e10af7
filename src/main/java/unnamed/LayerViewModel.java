/*
 * Android view model that loads layers, tag categories and address text through a repository,
 * keeps the user's chosen tags, and submits point edits and additions, publishing each result
 * through LiveData. Layer lookups first ask the repository's local getLayers and call its server
 * query only when the local result is empty and a name or code is present. Every Rx subscription
 * goes into one CompositeDisposable, which onCleared clears before calling the repository's
 * onDestroy. selectedSlug feeds category loading and the local layer lookup. The tag list built by
 * toggleLayerSelection becomes request parameters in searchLayers and submitSearch.
 */
package unnamed;

import org.zenvevex.belrotro.addpoint.data.AddPointRepository;
import org.zenvevex.belrotro.addpoint.data.AddPointRepositoryImpl;
import org.zenvevex.belrotro.addpoint.data.remote.AddPointWebServices;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupListResponse;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupListViewEntity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import okhttp3.Request;
import org.zenvevex.belrotro.model.AddPointTagItemRequestModel;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.utils.CollectionUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.rallevia.core.MapPos;
import timber.log.Timber;
import androidx.lifecycle.MutableLiveData;
import org.belrotro.utils.model.StateLiveData;
import org.zenvevex.belrotro.addpoint.data.model.AddPoint;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LayerViewModel extends AndroidViewModel {

    /**
     * Holds every subscription started through addDisposable. onCleared clears it so no callback
     * touches LiveData after the screen is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final AddPointRepository layersRepository;
    public final AddPointWebServices mapRepository;
    public String regionCode;
    public MutableLiveData<Collection<Layer>> layersLiveData = new MutableLiveData<>();
    public MutableLiveData<MenuVisibility> layerVisibilityData = new MutableLiveData<>();
    public MutableLiveData<Layer> selectedLayer = new MutableLiveData<>();
    /**
     * Receives each record passed to onLayerChanged before the menu visibility for that record is
     * worked out.
     */
    public MutableLiveData<PlaceRecord> pendingLayerChange = new MutableLiveData<>();
    public MutableLiveData<List<AddPointTagGroupItemViewEntity>> categoriesData = new MutableLiveData<>();
    /**
     * Current tag selections built by toggleLayerSelection. The value stays null until the first
     * toggle, and getSelectedLayerParams reports that case as null.
     */
    public MutableLiveData<List<AddPointTagItemViewEntity>> selectedLayersData = new MutableLiveData<>();
    public StateLiveData<String> queryTextEvents = new StateLiveData<>();
    public StateLiveData<AppreciateResponse> resultEvents = new StateLiveData<>();
    public StateLiveData<AddPointResponse> actionEvents = new StateLiveData<>();
    public String searchTerm;
    /**
     * Slug of the chosen layer, set by selectLayer or setSelectedSlug. loadSelectedLayerInfo and
     * the local lookup in loadLayersInternal both read it.
     */
    public String selectedSlug;
    public int lastIndex = -1;
    /**
     * Starts empty rather than null, so getCurrentQuery returns a non-null value until
     * setCurrentQuery is called.
     */
    public String currentQuery = "";

    /**
     * The constructor ViewModelProvider's AndroidViewModelFactory calls.
     */
    public LayerViewModel(Application application) {
        this(application, ServiceFactory.create(AddPointWebServices.class, ServerConfig.getBaseUrl()));
    }

    /**
     * Builds the default repository from the application, a last-location based user location
     * source and the given web service. The same service is also kept as mapRepository for
     * logEvent.
     */
    public LayerViewModel(Application application, AddPointWebServices pointApi) {
        this(application, new AddPointRepositoryImpl(application,
                new LastLocationProvider(application).asUserLocationRepository(), pointApi), pointApi);
    }

    public LayerViewModel(Application application, AddPointRepository layersRepository, AddPointWebServices mapRepository) {
        super(application);
        this.layersRepository = layersRepository;
        this.mapRepository = mapRepository;
    }

    /**
     * Converts the server's tag group response into view entities. It uses setValue, so it must
     * run on the main thread, which loadSelectedLayerInfo ensures with observeOn.
     */
    public final void setCategoriesFrom(AddPointTagGroupListResponse response) {
        categoriesData.setValue(AddPointTagGroupListViewEntity.fromResponse(response).getTagGroups());
    }

    /**
     * Repeats the layer load with null name and code, so only selectedSlug narrows the local
     * lookup. It is also the fallback when the server returns no layers.
     */
    public final void reloadLayers() {
        loadLayersInternal(null, null);
    }

    public void loadLayers(String name, String code) {
        loadLayersInternal(name, code);
    }

    public MapPos getCurrentLocation() {
        return layersRepository.getCurrentLocation();
    }

    public void loadSelectedLayerInfo() {
        // Without a chosen slug there is nothing to request, and the categories stay as they are.
        if (selectedSlug == null || selectedSlug.isEmpty()) return;
        // The request runs on the io scheduler and the result comes back on the main thread.
        // Failures go to ignoreError.
        addDisposable(layersRepository.getFacilities(selectedSlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCategoriesFrom, this::ignoreError));
    }

    /**
     * Kept until the model is cleared, so the request stops with the screen.
     */
    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Drops the failure, so categoriesData keeps its previous value.
     */
    public final void ignoreError(Throwable throwable) {
    }


    public LiveData<List<AddPointTagItemViewEntity>> getSelectedLayers() {
        return selectedLayersData;
    }

    public LiveData<List<AddPointTagGroupItemViewEntity>> getCategories() {
        return categoriesData;
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    public final List<AddPointTagItemRequestModel> getSelectedLayerParams() {
        // Returns null when no toggle has happened yet. A selection that was later emptied still
        // yields an empty list.
        if (selectedLayersData.getValue() == null) return null;
        List<AddPointTagItemRequestModel> selectedLayerParams = new ArrayList<>();
        for (AddPointTagItemViewEntity element : selectedLayersData.getValue()) {
            // Each entry becomes a request model made of the item's slug and its selection string,
            // in list order.
            selectedLayerParams.add(new AddPointTagItemRequestModel(element.getSlug(), element.getSelectionString()));
        }
        return selectedLayerParams;
    }

    public void loadLayerInfo(Coordinate request, String uuid) {
        // The single address result is mapped to text and delivered to queryTextEvents through
        // RequestObserver, which getResults exposes.
        addDisposable(layersRepository.getAddress(request, uuid)
                .map(address -> {
                    String text = address.getAddress();
                    // The address is preferred; the full address is used only when it is null.
                    if (text == null) {
                        return address.getFullAddress();
                    }
                    return text;
                })
                .toObservable()
                .subscribeWith(new RequestObserver<String>(queryTextEvents)));
    }

    public final void loadLayersInternal(String layerName, String layerCode) {
        // The local lookup, also filtered by selectedSlug, comes first. A non-empty result is
        // shown at once and no network call is made.
        Collection<Layer> layers = layersRepository.getLayers(layerName, layerCode, selectedSlug);
        if (CollectionUtils.isNotEmpty(layers)) {
            layersLiveData.setValue(layers);
            return;
        }
        // With neither a name nor a code there is nothing to search the server by, so the load
        // ends here.
        if (!StringUtils.isNotEmpty(layerName) && !StringUtils.isNotEmpty(layerCode)) return;

        // Server lookup by name and code. An empty answer triggers reloadLayers, which runs this
        // method again with null name and code.
        addDisposable(layersRepository.getLayers(layerName, layerCode)
                .subscribe(serverLayers -> {
                    if (CollectionUtils.isNotEmpty(serverLayers)) {
                        layersLiveData.setValue(serverLayers);
                    } else {
                        reloadLayers();
                    }
                }, Timber::e));
    }

    public final Collection<Layer> getLayersFor(PlaceRecord record) {
        return layersRepository.getLayers(record.getName(), record.getFeatureType(), record.getLayer());
    }

    /**
     * Both outcomes use postValue, so the update lands on the main thread whatever thread the
     * callback runs on. An error is logged and, like an empty answer, hides the layer menu.
     */
    public final void loadLayersFromServer(PlaceRecord record) {
        addDisposable(layersRepository.getLayers(record.getName(), record.getFeatureType())
                .subscribe(respLayers -> {
                    if (CollectionUtils.isNotEmpty(respLayers)) {
                        applyLayerShowMenu(respLayers, record);
                    } else {
                        layerVisibilityData.postValue(new MenuVisibility(false));
                    }
                }, err -> {
                    Timber.e(err);
                    layerVisibilityData.postValue(new MenuVisibility(false));
                }));
    }

    /**
     * Local null-or-empty check, used on the record's layer slug.
     */
    public final boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public final void updateLayerState(PlaceRecord record) {
        // A record without a layer slug posts null, which observers can tell apart from a
        // MenuVisibility of false.
        if (!isNotEmpty(record.getLayer())) {
            layerVisibilityData.postValue(null);
            return;
        }
        // Local layers are tried first. The server is asked only when none are found and the
        // record has a name or a feature type.
        Collection<Layer> local = getLayersFor(record);
        if (CollectionUtils.isNotEmpty(local)) {
            applyLayerShowMenu(local, record);
            return;
        }

        if (!StringUtils.isNotEmpty(record.getName()) && !StringUtils.isNotEmpty(record.getFeatureType())) return;
        loadLayersFromServer(record);
    }

    public final void applyLayerShowMenu(Collection<Layer> layers, PlaceRecord record) {
        boolean show = isLayerMenuVisible(layers, record);
        layerVisibilityData.postValue(new MenuVisibility(show));
    }

    /**
     * The first layer whose slug equals the record's layer decides the result, and no match hides
     * the menu. Within this class the call path runs through updateLayerState, which has already
     * checked that the record's layer is not empty.
     */
    public final boolean isLayerMenuVisible(Collection<Layer> layers, PlaceRecord record) {
        for (Layer candidate : layers) {
            if (record.getLayer().equals(candidate.getSlug())) {
                return candidate.getShowMenu();
            }
        }
        return false;
    }

    /**
     * Replaces only the first entry with the same slug. If no slug matches, the list is unchanged.
     */
    public final void replaceSelectedLayer(List<AddPointTagItemViewEntity> list, AddPointTagItemViewEntity item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSlug().equals(item.getSlug())) {
                list.set(i, item);
                return;
            }
        }
    }

    public boolean isLocationEnabled() {
        return layersRepository.isShownIntro();
    }

    public void toggleLayerSelection(AddPointTagItemViewEntity item) {
        // The list held by selectedLayersData is edited in place. A new list is made only before
        // the first selection.
        List<AddPointTagItemViewEntity> current = selectedLayersData.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        // An equal item is replaced in place, and a new one is added unless it is unselected
        // (CHIP_UNKNOWN). Entries with an empty selection string are then removed, so submitting an
        // unselected item deselects it.
        if (current.contains(item)) {
            replaceSelectedLayer(current, item);
        } else if (item.getSelection() != AddPointTagItemViewEntity.CHIP_UNKNOWN) {
            current.add(item);
        }
        Iterator<AddPointTagItemViewEntity> iterator = current.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSelectionString().isEmpty()) {
                iterator.remove();
            }
        }
        // postValue lets this method run off the main thread. Observers are notified once the main
        // thread applies the update.
        selectedLayersData.postValue(current);
    }

    public void refreshCategories() {
        // Sets the same list again so observers are notified and redraw without new data.
        categoriesData.setValue(categoriesData.getValue());
    }

    public void clearCategories() {
        categoriesData.setValue(null);
    }

    public void setSelectedSlug(String layerSlug) {
        this.selectedSlug = layerSlug;
    }

    public void setSearchTerm(String query) {
        this.searchTerm = query;
    }

    public void setCurrentQuery(String query) {
        this.currentQuery = query;
    }

    /**
     * The slug is stored at once, while observers of selectedLayer receive the layer later through
     * postValue.
     */
    public void selectLayer(Layer layer) {
        setSelectedSlug(layer.getSlug());
        selectedLayer.postValue(layer);
    }

    public void searchLayers(String query, EditPoint filter) {
        // The filter's tags are replaced with the current selection, or with null when no
        // selection was ever made.
        filter.setSelectedTags(getSelectedLayerParams());
        resultEvents.setLoading();
        // Loading is signalled before the repository call.
        addDisposable(layersRepository.updatePoint(query, filter).toObservable()
                .subscribeWith(new RequestObserver<>(resultEvents)));
    }

    public void onLayerChanged(PlaceRecord record) {
        // Publishes the record first, then recomputes the menu visibility for it.
        pendingLayerChange.postValue(record);
        updateLayerState(record);
    }

    public void resetSelection() {
        // Only calls the repository's setShownIntro; no LiveData changes here.
        layersRepository.setShownIntro();
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void submitSearch(AddPoint request) {
        // Same flow as searchLayers: attach the selected tags, signal loading on actionEvents,
        // then send the point through the repository.
        request.setSelectedTags(getSelectedLayerParams());
        actionEvents.setLoading();
        addDisposable(layersRepository.addPoint(request).toObservable()
                .subscribeWith(new RequestObserver<>(actionEvents)));
    }

    public void logEvent(AddPoint event) {
        // The call object is used only to read its built Request and is not executed here. Its
        // method, URL and body are wrapped in a ShareEvent and enqueued with WorkScheduler using
        // the application context.
        Request rs = mapRepository.createAddPointCall(event).request();
        WorkScheduler.getInstance().enqueue(getApplication(),
                new ShareEvent(rs.method(), rs.url().toString(), rs.body()));
    }

    public String getRegionCode() {
        return regionCode;
    }

    public StateLiveData<String> getResults() {
        return queryTextEvents;
    }

    public void cancelRequests() {
        // Stops work inside the repository only. Subscriptions in disposables stay active until
        // onCleared.
        layersRepository.onDestroy();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // CompositeDisposable.clear disposes every tracked subscription and leaves the container
        // usable. The repository's onDestroy runs afterwards.
        disposables.clear();
        layersRepository.onDestroy();
    }
}
