/*
 * Holds one navigation screen's state: Observable2 holders for values, hzc streams for one-off
 * events, an up0 back stack of RouteSegment, and two plain fields. Setters write into the holders,
 * emit methods push events onto the streams, and getters read current values with null-safe
 * fallbacks. submitRequest is the one method that takes a continuation, passing a RouteRequest
 * into requestEvents through b. getConfig reads from sessionSource and getRouteDetails from
 * repository.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class ViewStateStore implements Clock6 {
    public final NavigatorDependency repository;
    public final UriMapper uriFactory;
    public final OnlineConfigSource sessionSource;
    /**
     * position and isBusy are plain fields: changing them notifies no one, unlike the Observable2
     * holders.
     */
    public int position;
    public boolean isBusy;
    public final hzc<RouteRequest> requestEvents;
    public final hzc<RouteError> errorEvents;
    public final hzc<ActionEvent> actionEvents;
    public final Observable2<DataBundle> filterState;
    public final Observable2<RouteResponse> sortState;
    public final Observable2<RouteSegment> primaryState;
    public final Observable2<RouteSegment> secondaryState;
    public final Observable2<RouteProgress> routeState;
    public final Observable2<SearchQuery> searchQueryState;
    public final Observable2<SortOrder> sortOrderState;
    public final Observable2<Boolean> visibilityState;
    public final hzc<Uri> uriEvents;
    public final up0<RouteSegment> backStack;
    public final Observable2<NavigatorLocation> selectionState;

    public ViewStateStore( NavigatorDependency repository, UriMapper uriFactory,  OnlineConfigSource sessionSource) {
        super();
        this.repository = repository;
        this.uriFactory = uriFactory;
        this.sessionSource = sessionSource;
        // The request stream's first lqj.b argument is 1, while the error, action and uri streams
        // below use 0.
        this.requestEvents = lqj.b(1, 1, null, 4, null);

        this.errorEvents = lqj.b(0, 1, null, 5, null);
        this.actionEvents = lqj.b(0, 1, null, 5, null);

        this.filterState = new Observable2<>(null, 1, null);
        this.sortState = new Observable2<>(null, 1, null);

        this.primaryState = new Observable2<>(null, 1, null);
        this.secondaryState = new Observable2<>(null, 1, null);
        // Starts from the same RouteProgress.Companion.initial() value that resetRoute writes
        // back.
        this.routeState = new Observable2<>(RouteProgress.Companion.initial());

        this.searchQueryState = new Observable2<>(null, 1, null);
        // Starts at SortOrder.DEFAULT, while visibility starts false and selection starts null.
        this.sortOrderState = new Observable2<>(SortOrder.DEFAULT);

        this.visibilityState = new Observable2<>(false);

        this.uriEvents = lqj.b(0, 1, null, 5, null);
        this.backStack = new up0<>();
        this.selectionState = new Observable2<>(null);
    }

    @NonNull
    @Override
    public hzc<RouteRequest> getRequestEvents() {
        return this.requestEvents;
    }

    @NonNull
    @Override
    public hzc<RouteError> getErrorEvents() {
        return this.errorEvents;
    }

    @NonNull
    @Override
    public hzc<ActionEvent> getActionEvents() {
        return this.actionEvents;
    }

    @NonNull
    @Override
    public Observable2<DataBundle> getFilterState() {
        return this.filterState;
    }

    @NonNull
    @Override
    public Observable2<RouteResponse> getSortState() {
        return this.sortState;
    }

    @NonNull
    @Override
    public Observable2<RouteSegment> getPrimaryState() {
        return this.primaryState;
    }

    @NonNull
    @Override
    public Observable2<RouteSegment> getSecondaryState() {
        return this.secondaryState;
    }

    @NonNull
    @Override
    public Observable2<RouteProgress> getRouteState() {
        return this.routeState;
    }

    @NonNull
    @Override
    public Observable2<SearchQuery> getSearchQueryState() {
        return this.searchQueryState;
    }

    @NonNull
    @Override
    public Observable2<SortOrder> getSortOrderState() {
        return this.sortOrderState;
    }

    @NonNull
    @Override
    public Observable2<Boolean> getVisibilityState() {
        return this.visibilityState;
    }

    @NonNull
    @Override
    public hzc<Uri> getUriEvents() {
        return this.uriEvents;
    }

    @NonNull
    @Override
    public up0<RouteSegment> getBackStack() {
        return this.backStack;
    }

    @NonNull
    @Override
    public Object submitRequest(
            @NonNull Step position,
            @NonNull List<Route> primary,
            @NonNull Route secondary,
            @NonNull List<Alternative> filters,
            @NonNull RequestOptions updatedQuery,
            @NonNull Continuation<? super Unit> continuation
    ) {
        // The arguments go into RouteRequest in the order they were received.
        RouteRequest request = new RouteRequest(position, primary, secondary, filters, updatedQuery);
        Object result = this.getRequestEvents().b(request, continuation);
        // When b returns the bw9.g() marker, that same object goes back to the caller. Any other
        // result is replaced by Unit.INSTANCE.
        return result == bw9.g() ? result : Unit.INSTANCE;
    }

    @Override
    public void emitAction(@NonNull ActionEvent message) {
        // Uses f with no continuation, unlike submitRequest, which goes through b.
        this.getActionEvents().f(message);
    }

    @Override
    public void emitError(@NonNull StableState position, @NonNull Exception error) {
        this.getErrorEvents().f(new RouteError(position, error));
    }

    @NonNull
    @Override
    public String getSearchQuery() {
        SearchQuery query;
        String text = (query = (SearchQuery)this.getSearchQueryState().getValue()) != null ? query.getQuery() : null;
        // Gives "" both when no query is set and when the query's text is null.
        return text != null ? text : "";
    }

    @Override
    public boolean isSearchQueryActive() {
        SearchQuery query;
        // False when no query is set, and otherwise whatever isActive reports.
        return (query = (SearchQuery)this.getSearchQueryState().getValue()) != null && query.isActive();

    }

    @Nullable
    @Override
    public NavigatorLocation getSelectedValue() {
        return (NavigatorLocation)this.getSelectionState().getValue();
    }

    @Override
    public void setSearchQuery(@NonNull SearchQuery query) {
        // A query equal to the current one, as Intrinsics.areEqual judges, is not written again, so a repeat
        // sets nothing.
        if (!Intrinsics.areEqual(query, this.getSearchQueryState().getValue())) {
            this.getSearchQueryState().setValue(query);
        }

    }

    @Override
    public void setSelection(@NonNull NavigatorLocation query) {
        // Writes every time, unlike setSearchQuery, so an equal value is still set again. The same
        // holds for the setters below.
        this.getSelectionState().setValue(query);
    }

    @Override
    public void setSort(@NonNull RouteResponse visibility) {
        this.getSortState().setValue(visibility);
    }

    @Override
    public void setSortOrder(@NonNull SortOrder visibility) {
        this.getSortOrderState().setValue(visibility);
    }

    @Override
    public void setFilter(@NonNull DataBundle visibility) {
        this.getFilterState().setValue(visibility);
    }

    @Override
    public void setVisible(boolean visibility) {
        this.getVisibilityState().setValue(visibility);
    }

    @Override
    public void pushHistory(@NonNull RouteSegment position) {
        // pushHistory adds at the back and popHistory removes from the back of the same stack.
        this.getBackStack().addLast(position);
    }

    @Override
    public void popHistory() {
        // Removes from the same end that pushHistory adds to, so the most recent segment goes
        // first.
        this.getBackStack().removeLast();
    }

    @Override
    public void resetRoute() {
        Observable2 state = this.getRouteState();
        RouteProgress.Companion companion = RouteProgress.Companion;
        state.setValue(companion.initial());
    }

    @Override
    public void clearHistory() {
        this.getBackStack().clear();
    }

    @Override
    public void emitUri( @NonNull UriRequest args) {
        // The target is mapped to a Uri before emitting, so listeners receive a Uri rather than
        // the request.
        Uri uri = this.uriFactory.map(args.getTarget());
        this.getUriEvents().f(uri);
    }

    @Override
    public ConfigSnapshot getConfig() {
        // Casts the session state to OnlineConfigValue. A value of another type throws
        // ClassCastException, and a null value throws NullPointerException.
        ConfigSnapshot config = ((OnlineConfigValue) sessionSource.getState().getValue()).getConfig();

        return config;
    }

    @Override
    public void setPrimaryItem(@NonNull RouteSegment position) {
        this.getPrimaryState().setValue(position);
    }

    @Override
    public void setSecondaryItem(@NonNull RouteSegment position) {
        this.getSecondaryState().setValue(position);
    }

    @Override
    public void setRouteState(@NonNull RouteProgress request) {
        this.getRouteState().setValue(request);
    }

    @Nullable
    @Override
    public NavigatorStep getRouteDetails() {
        RouteProgress progress;
        // Returns null when there is no route state; otherwise it looks up the step by its key in
        // repository.getSteps().
        return (progress = (RouteProgress)this.routeState.getValue()) != null ? (NavigatorStep)this.repository.getSteps().get(progress.getStepKey()) : null;
    }

    @Override
    public boolean isBusy() {
        return this.isBusy;
    }

    @Override
    public void setBusy(boolean busy) {
        this.isBusy = busy;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int value) {
        this.position = value;
    }

    @NonNull
    public Observable2<NavigatorLocation> getSelectionState() {
        return this.selectionState;
    }
}
