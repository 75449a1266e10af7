/*
 * Holds saved-state handle bundles for the handles of a lazily created HandleViewModel.
 * ensureRestored reads the bundle under the SavedStateHandlesProvider key from registry once. It
 * builds a fresh bundle, passes it to zgi.b together with any state still held and the registry
 * bundle, and keeps the result as restoredState. consumeRestoredState then hands out entries key
 * by key. a() builds the bundle to save from the leftover restored state plus each handle's
 * non-empty state, then resets the restored flag so the next consume reads the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.Pair;

public final class SavedStateHandlesHolder implements sgi.b {
    public final sgi registry;
    /**
     * Not resolved in the constructor; the owner is first used when getViewModel is called, which
     * ensureRestored does as its last step.
     */
    public final Lazy viewModelLazy;
    /**
     * True once ensureRestored has read the registry; a() sets it back to false.
     */
    public boolean restored;
    /**
     * Null until ensureRestored runs, and null again once consumeRestoredState has emptied it.
     */
    public Bundle restoredState;

    public SavedStateHandlesHolder(sgi registry, o2n viewModelStoreOwner) {
        this.registry = registry;
        this.viewModelLazy = LazyFactory.of(() -> {
            return createViewModel(viewModelStoreOwner);
        });
    }

    public static HandleViewModel createViewModel(o2n owner) {
        return androidx.lifecycle.x.e(owner);
    }

    // Collects the restored state plus every handle whose saved state is not empty.
    @Override
    public Bundle a() {
        // Builds a fresh bundle from the entries of MapDefaults.initial(). Keys are cast to
        // String, and an empty map gives a bundle made from zero pairs.
        Map map = MapDefaults.initial();
        Pair[] pairArray;
        if (map.isEmpty()) {
            pairArray = new Pair[0];
        } else {
            Collection collection = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                collection.add(PairFactory.of((String) entry.getKey(), entry.getValue()));
            }
            pairArray = (Pair[]) collection.toArray(new Pair[0]);
        }
        Bundle savedState = BundleFactory.fromPairs(Arrays.copyOf(pairArray, pairArray.length));
        Bundle wrapped = zgi.a(savedState);
        // Leftover restored entries, the ones not yet consumed, are passed in before the handles'
        // states.
        Bundle bundle = this.restoredState;
        if (bundle != null) {
            zgi.b(wrapped, bundle);
        }
        for (Map.Entry<String, androidx.lifecycle.u> entry : getViewModel().getHandles().entrySet()) {
            String key = entry.getKey();
            Bundle saveState = entry.getValue().e().a();
            if (!SavedStateBundles.isEmpty(SavedStateBundles.unwrap(saveState))) {
                zgi.c(wrapped, key, saveState);
            }
        }
        // Clearing the flag after a save makes the next consumeRestoredState call run
        // ensureRestored again and re-read the registry.
        this.restored = false;
        return savedState;
    }

    public final Bundle consumeRestoredState(String key) {
        // Restoring happens on first use, so callers do not need to call ensureRestored
        // beforehand.
        ensureRestored();
        Bundle bundle = this.restoredState;
        if (bundle == null) {
            return null;
        }
        if (!SavedStateBundles.contains(SavedStateBundles.unwrap(bundle), key)) {
            return null;
        }
        Bundle result = SavedStateBundles.get(SavedStateBundles.unwrap(bundle), key);
        // A key that is present with a null value still counts as found; an empty bundle is built
        // and returned in place of null.
        if (result == null) {
            Map map = MapDefaults.initial();
            Pair[] pairArray;
            if (map.isEmpty()) {
                pairArray = new Pair[0];
            } else {
                Collection collection = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    collection.add(PairFactory.of((String) entry.getKey(), entry.getValue()));
                }
                pairArray = (Pair[]) collection.toArray(new Pair[0]);
            }
            result = BundleFactory.fromPairs(Arrays.copyOf(pairArray, pairArray.length));
            zgi.a(result);
        }
        zgi.e(zgi.a(bundle), key);
        // Once the held bundle is empty the restored state is dropped, so later calls return null
        // until ensureRestored runs again after a save.
        if (SavedStateBundles.isEmpty(SavedStateBundles.unwrap(bundle))) {
            this.restoredState = null;
        }
        return result;
    }

    public final HandleViewModel getViewModel() {
        return (HandleViewModel) this.viewModelLazy.getValue();
    }

    public final void ensureRestored() {
        if (!this.restored) {
            // The registry may return null; in that case only the state already held goes into the
            // new bundle.
            Bundle bundle = this.registry.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Map map = MapDefaults.initial();
            Pair[] pairArray;
            if (map.isEmpty()) {
                pairArray = new Pair[0];
            } else {
                Collection collection = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    collection.add(PairFactory.of((String) entry.getKey(), entry.getValue()));
                }
                pairArray = (Pair[]) collection.toArray(new Pair[0]);
            }
            Bundle savedState = BundleFactory.fromPairs(Arrays.copyOf(pairArray, pairArray.length));
            Bundle wrapped = zgi.a(savedState);
            Bundle restoredState = this.restoredState;
            if (restoredState != null) {
                zgi.b(wrapped, restoredState);
            }
            if (bundle != null) {
                // Registry state is passed in after the state already held.
                zgi.b(wrapped, bundle);
            }
            this.restoredState = savedState;
            this.restored = true;
            // Forces the lazy view model to be created as part of restoring.
            getViewModel();
        }
    }
}
