/*
 * List adapter for rows of spotlight categories, where each row is a ScrollableRowHolder with its
 * own inner list. All rows share one RecyclerView.w, one SpotlightViewPool and one
 * ScrollCallbacks. Each row reports its layout state through its own ScrollStateCallback, and the
 * state is stored in scrollStates under the category id. A full bind restores that state or
 * scrolls the row to the start. A payload bind only swaps the row's items when the category's item
 * set has changed. setLocked and clearScrollStates both call p() after changing state.
 */
package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpotlightCategoryAdapter extends ListAdapterBase<SpotlightCategory, ScrollableRowHolder> {
    public final ScrollCallbacks callbacks;
    public final NavigationListener2 host;
    public boolean isLocked;
    public final SpotlightViewPool recycledViewPool;
    /**
     * Saved layout states keyed by category id. Entries persist until clearScrollStates, so a
     * recycled holder bound to the same category again regains its old position.
     */
    public final HashMap<String, Parcelable> scrollStates;
    public final RecyclerView.w viewPool;
    public static final SpotlightCategoryAdapter.Companion Companion = new SpotlightCategoryAdapter.Companion(null);
    public static final int MAX_CACHED_ITEMS = 8;

    public SpotlightCategoryAdapter(NavigationListener2 getSpotlightCategories) {
        super(new androidx.recyclerview.widget.i.f<SpotlightCategory>() {
            @Override
            public boolean a(SpotlightCategory category1, SpotlightCategory category) {
                // Compares whole categories with equals.
                return Intrinsics.areEqual(category1, category);
            }

            @Override
            public boolean b(SpotlightCategory category1, SpotlightCategory category) {
                // Compares ids only, so two versions of the same category count as the same entry.
                return Intrinsics.areEqual(category1.getId(), category.getId());
            }

            @Override
            public Object c(SpotlightCategory category, SpotlightCategory category1) {
                // Checking containsAll in both directions ignores order and duplicates. [A, B]
                // against [B, A] gives null, meaning no payload, while adding C gives the marker
                // string that B checks for.
                if (category.getItems().containsAll(category1.getItems())
                        && category1.getItems().containsAll(category.getItems())) {
                    return null;
                }
                return "updateCategoriesPayloads";
            }
        }, null, null, 6, null);
        this.host = getSpotlightCategories;
        this.recycledViewPool = new SpotlightViewPool(10, 0, 16);
        // One instance is handed to every holder created in C, so all rows draw on the same pool.
        this.viewPool = new RecyclerView.w();
        this.callbacks = new ScrollCallbacks();
        this.scrollStates = new HashMap<>();
    }

    @Override
    public void A(ScrollableRowHolder holder, int position) {
        // getItemOrNull returns null for a position outside the current list; nothing is bound in
        // that case.
        SpotlightCategory spotlightCategory = getItemOrNull(position);
        if (spotlightCategory != null) {
            holder.bind(spotlightCategory, this.isLocked);
            // The lookup runs after bind, so the restored state applies to the newly bound items.
            Parcelable parcelable = this.scrollStates.get(spotlightCategory.getId());
            if (parcelable != null) {
                holder.restoreLayoutState(parcelable);
            } else {
                // Without this, a recycled holder would keep the offset of whichever category it
                // showed before.
                holder.scrollToStart();
            }
        }
    }

    @Override
    public void B(ScrollableRowHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which is passed to the base class.
        if (payloads.isEmpty()) {
            super.B(holder, position, payloads);
            return;
        }
        SpotlightCategory spotlightCategory = getItemOrNull(position);
        // Only the first payload is checked; when it is the marker from the diff callback, the
        // row's items are replaced in place and its scroll state is left alone.
        if (Intrinsics.areEqual(payloads.get(0), "updateCategoriesPayloads") && spotlightCategory != null) {
            holder.storeItem(spotlightCategory);
            holder.updateAdapterData();
        }
    }

    @Override
    public ScrollableRowHolder C(ViewGroup parent, int viewType) {
        RecyclerView.w pool;
        NavigationListener2 host = this.host;
        pool = this.viewPool;
        ScrollCallbacks listener = this.callbacks;
        SpotlightViewPool viewPool = this.recycledViewPool;
        // Each holder gets its own callback, but all of them point to this adapter, so every row
        // writes into the same scrollStates map.
        ScrollStateCallback callback = new ScrollStateCallback(this);
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.category_row, parent, false);
        return new ScrollableRowHolder(host, pool, viewPool, listener, callback, view);
    }

    public final void saveScrollState(String identifier, Parcelable state) {
        this.scrollStates.put(identifier, state);
    }

    @Override
    public void H(ScrollableRowHolder holder) {
        holder.scrollToSavedPosition();
        super.H(holder);
    }

    public final void clearScrollStates() {
        this.scrollStates.clear();
        // Rows bound after clearing find no saved state and take the scrollToStart path in A.
        p();
    }

    public final void setLocked(boolean locked) {
        // An unchanged value returns early, so p() is not called.
        if (locked != this.isLocked) {
            this.isLocked = locked;
            p();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Static bridge that lets ScrollStateCallback reach saveScrollState on its receiver.
     */
    public static final void access$saveScrollState(SpotlightCategoryAdapter spotlightCategoryAdapter, String str, Parcelable parcelable) {
        spotlightCategoryAdapter.saveScrollState(str, parcelable);
    }
}
