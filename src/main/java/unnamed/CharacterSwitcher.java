/*
 * Writes fixed route entries into storage according to a stored route name. switchIfKnown reads
 * the stored route name and, only for a name in NAMES, calls switchTo. switchTo applies
 * pickEntry's entry through apply and then bumps a counter capped at 4. When mapName sends the
 * name to the first entry's key, switchTo also reapplies the first entry, provided storage reports
 * that key as saved. Entry labels come from the string source, and the storage and counter are the
 * ones handed to the constructor.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class CharacterSwitcher {
    public static final CharacterSwitcher.Companion Companion = new CharacterSwitcher.Companion(null);
    public static final int LIMIT = 8;
    public static final List<String> NAMES;
    public final IndexedStringSource resources;
    public final RouteDataSource storage;
    public final CounterStore counter;

    public final RouteEntry getFirstEntry() {
        return new RouteEntry("Bizhan2", this.resources.getString(StringIds.firstEntryLabel));
    }

    public final RouteEntry getSecondEntry() {
        return new RouteEntry("Farangis", this.resources.getString(StringIds.secondEntryLabel));
    }

    public final RouteEntry getThirdEntry() {
        return new RouteEntry("Manizhe2", this.resources.getString(StringIds.thirdEntryLabel));
    }

    public final void restoreFirstEntry() {
        if (storage.isRouteSaved("Bizhan2")) {
            apply(getFirstEntry());
        }

    }

    /**
     * isSpecial always returns false, so this always yields the third entry.
     */
    public final RouteEntry pickEntry() {
        return !this.isSpecial() ? this.getThirdEntry() : this.getSecondEntry();
    }

    public final void advanceCounter() {
        int incremented = counter.getCount() + 1;
        // Caps the count at 4: a stored 3 becomes 4, and a stored 4 stays 4.
        int next = RangesKt.coerceAtMost(incremented, 4);
        this.counter.setCount(next);
    }

    public final void switchIfKnown() {
        String name = this.storage.getRouteName();
        if (!NAMES.contains(name)) {
            return;
        }

        this.switchTo(name);
    }

    public final boolean isSpecial() {
        return false;
    }

    /**
     * The second listed name and any unlisted name, null included, map to the third entry's key;
     * only the first listed name maps to the first entry's key.
     */
    public final String mapName(String name) {
        if (Intrinsics.areEqual(name, "Manizheh")) {
            return "Manizhe2";
        } else {
            return Intrinsics.areEqual(name, "Bizhan") ? "Bizhan2" : "Manizhe2";
        }
    }

    public final void switchTo(String name) {
        this.apply(this.pickEntry());
        this.advanceCounter();
        // Only a name that maps to the first entry's key reaches restoreFirstEntry, which still
        // checks storage before applying anything.
        if (Intrinsics.areEqual(this.mapName(name), "Bizhan2")) {
            this.restoreFirstEntry();
        }

    }

    /**
     * Stores the entry key as the route URL, then passes the label, not the key, to deleteRoute.
     */
    public final void apply(RouteEntry entry) {
        this.storage.setRouteUrl(entry.getKey());
        this.storage.deleteRoute(entry.getLabel());
    }

    public CharacterSwitcher(IndexedStringSource resources, RouteDataSource storage, CounterStore counter) {
        this.resources = resources;
        this.storage = storage;
        this.counter = counter;
    }

    static {
        // Names accepted by switchIfKnown; any other stored name leaves storage and counter
        // untouched.
        NAMES = CollectionsKt.listOf(new String[]{"Bizhan", "Manizheh"});
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
