/*
 * Keeps filter screen state in memory: the scale, the loading flag, the step items, the selected
 * filters and the published filter list. The filter list lives in an Observable2 that
 * observeFilters exposes, so publishFilters pushes each new value to whoever watches it.
 * selectedFilters is a plain field and sends no notification. The source flow is taken from the
 * repository once, at construction.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;

public final class FilterStateHolder implements FilterStore {
    public double scale;
    public final Flow<List<RouteStep>> sourceFlow;
    /**
     * Null until setItems is called.
     */
    public List<NavigatorStep> items;
    public boolean loading;
    public final Observable2<List<FilterItem>> filtersState = new Observable2<List<FilterItem>>(CollectionsKt.emptyList());
    /**
     * The same object as filtersState, not a copy.
     */
    public final Observable2<List<FilterItem>> filtersFlow = filtersState;
    public List<FilterItem> selectedFilters = CollectionsKt.emptyList();

    public FilterStateHolder(AlertRepository6 repository) {
        this.sourceFlow = repository.observeRouteSteps();
    }

    @Override
    public double getScale() {
        return this.scale;
    }

    @Override
    public void setScale(final double value) {
        this.scale = value;
    }

    @Override
    public void publishFilters(final List<FilterItem> value) {
        this.filtersState.setValue(value);
    }

    @Override
    public List<NavigatorStep> getItems() {
        return this.items;
    }

    @Override
    public Flow<List<RouteStep>> observeSource() {
        return this.sourceFlow;
    }

    @Override
    public void setSelectedFilters(final List<FilterItem> value) {
        this.selectedFilters = value;
    }

    @Override
    public List<FilterItem> getSelectedFilters() {
        return this.selectedFilters;
    }

    @Override
    public void setLoading(final boolean value) {
        this.loading = value;
    }

    @Override
    public void setItems(final List<NavigatorStep> value) {
        // Stores a new mutable copy, so later changes to the caller's list do not reach items.
        this.items = CollectionsKt.toMutableList((Collection) value);
    }

    @Override
    public Observable2<List<FilterItem>> observeFilters() {
        return this.filtersFlow;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }
}
