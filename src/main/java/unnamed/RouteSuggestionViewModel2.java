/*
 * Exposes an ExploreState and ExploreEvent values, wrapped in LiveDataQuery, as LiveData, and
 * drives a suggestion request through SearchRepository2. load marks the state busy and emits
 * Loading, then subscribes to getSuggestions for the current MapState. Results go to
 * onRoutesResult and errors to onError. Every state change copies state.f() through
 * ExploreStateBuilder and alters only a few fields. The Playable repository supplies the saved
 * title and id and receives guide data from results.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class RouteSuggestionViewModel2 extends ViewModel {

    public final MutableLiveData<ExploreState> mutableState = new MutableLiveData<>(new ExploreState());

    public final Playable repository;

    public final CompositeDisposable compositeDisposable;

    public final MutableLiveData<LiveDataQuery<ExploreEvent>> mutableEvents = new MutableLiveData<>();

    public final SearchRepository2 settings;

    /**
     * These refer to the same objects as mutableState and mutableEvents, exposed under read-only
     * types.
     */
    public LiveData<ExploreState> state = mutableState;

    public LiveData<LiveDataQuery<ExploreEvent>> events = mutableEvents;

    public boolean enabled = false;

    /**
     * MapState that load turns into a suggestion request; it starts as a fresh MapState and is
     * replaced by setRequest.
     */
    public MapState request;

    public RouteSuggestionViewModel2(final Playable repository, final SearchRepository2 settings) {
        super();
        this.repository = repository;
        this.settings = settings;
        this.compositeDisposable = new CompositeDisposable();
        this.request = new MapState();
    }

    /**
     * Clears title, location, area name and busy, then emits a Reset event.
     */
    public void reset() {
        mutableState.q(new ExploreStateBuilder(state.f()).setTitle(null).setLocation(null).setBusy(false).setAreaName(null).build());
        mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.Reset()));
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setRequest(final MapState request) {
        this.request = request;
        mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.RequestChanged(request)));
    }

    /**
     * When the repository is visible, its title and id are copied into the state as saved before
     * refresh is called; otherwise NotSaved is emitted. repository.clear() runs in both cases, and
     * after refresh.
     */
    public void loadSuggestions() {
        if (repository.isVisible()) {
            mutableState.q(new ExploreStateBuilder(state.f()).setSaved(true).setSavedTitle(repository.getTitle()).setSavedId(repository.getId()).build());
            repository.refresh();
        } else {
            mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.NotSaved()));
        }
        repository.clear();
    }

    @Override
    public void m() {
        super.m();
        if (this.compositeDisposable.h()) return;
        this.compositeDisposable.a();
    }

    /**
     * Emits Cancelled but leaves the state untouched, so a busy flag set by load stays set.
     */
    public void cancel() {
        this.compositeDisposable.e();
        this.mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.Cancelled()));
    }

    /**
     * Updates both the field and the state's enabled flag, whereas setEnabled changes only the
     * field.
     */
    public void toggleEnabled(final boolean enabled) {
        this.setEnabled(enabled);
        this.mutableState.q(new ExploreStateBuilder(state.f()).setEnabled(enabled).build());
    }

    public void setLoading(final boolean loading) {
        mutableState.q(new ExploreStateBuilder(state.f()).setLoading(loading).build());
    }

    public void setSaved(final boolean saved) {
        mutableState.q(new ExploreStateBuilder(state.f()).setSaved(saved).build());
    }

    public MapState getRequest() {
        return request;
    }

    /**
     * State and event are published before compositeDisposable.e() and before the new subscription
     * is added with b().
     */
    public void load() {
        mutableState.o(new ExploreStateBuilder(state.f()).setBusy(true).build());
        mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.Loading()));
        this.compositeDisposable.e();
        this.compositeDisposable.b(settings.getSuggestions(SuggestionRequests.fromMapState(request))
                .K(AndroidSchedulers.a())
                .Y(
                        result -> RouteSuggestionViewModel2.this.onRoutesResult(result),
                        error -> RouteSuggestionViewModel2.this.onError(error)
                ));
    }

    /**
     * Sets busy and emits Loading like load, but starts no request; it also clears title and area
     * name.
     */
    public void clearError() {
        mutableState.q(new ExploreStateBuilder(state.f()).setTitle(null).setAreaName(null).setBusy(true).build());
        mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.Loading()));
    }

    /**
     * Only resets busy and emits no event, unlike a failed Result3, which emits Failed.
     */
    public final void onError(final Throwable error) {
        error.printStackTrace();
        mutableState.q(new ExploreStateBuilder(state.f()).setBusy(false).build());
    }

    public final void onRoutesResult(final Result3<GuideInfo, String> result) {
        // Results are ignored unless the current state is saved, as set by loadSuggestions or
        // setSaved; in that case busy keeps the value load gave it.
        if (!state.f().isSaved()) return;
        result.ifSuccess(guideInfo -> {
            final UserGuide userGuide = guideInfo.getUserGuide();
            // A missing user guide hides the repository entry; label, position, timestamp and
            // index are copied only when a guide is present.
            final boolean hasGuide = userGuide != null;
            this.repository.setVisible(hasGuide);
            if (hasGuide) {
                this.repository.setLabel(guideInfo.getUserGuide().getLabel());
                this.repository.setPosition(guideInfo.getUserGuide().getPosition());
                this.repository.setTimestamp(guideInfo.getUserGuide().getTimestamp().intValue());
                this.repository.setIndex(guideInfo.getUserGuide().getIndex());
            }
            final LocationInfo2 location = LocationInfo2.fromResponse(guideInfo.getSuggest());
            // locationChanged is false only when the new and stored locations are both non-null
            // and equal; a null new location therefore counts as a change and is written to the
            // state.
            final boolean locationChanged = !(location != null && state.f() != null && state.f().getLocation() != null && location.equals(state.f().getLocation()));
            // A null area, or an area with a null name, sets the area name to "".
            final ExploreStateBuilder builder = new ExploreStateBuilder(state.f()).setBusy(false).setAreaName(guideInfo.getArea() != null && guideInfo.getArea().getName() != null ? guideInfo.getArea().getName() : "").setTitle(guideInfo.getTitle());
            if (locationChanged)
                builder.setLocation(location);
            mutableState.q(builder.build());
            mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.Loaded()));
        });
        // Failure emits Failed carrying the message, then clears busy.
        result.ifFailure(message -> {
            mutableEvents.q(new LiveDataQuery<>(new ExploreEvent.Failed(message)));
            mutableState.q(new ExploreStateBuilder(state.f()).setBusy(false).build());
        });
    }
}
