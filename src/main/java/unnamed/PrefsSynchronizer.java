package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class PrefsSynchronizer {
    public final SpeechPreferences store;
    public final Function0<String> keyProvider;

    public PrefsSynchronizer(SpeechPreferences store, Function0<String> keyProvider) {
        this.store = store;
        this.keyProvider = keyProvider;
    }

    /**
     * First, every locale key whose synced value is non-null and fails Intrinsics.areEqual against str loses its
     * sync. Then, if str is non-null and the current key has no synced value, str is written as
     * primary. The secondary is str2, or str when str2 is null.
     */
    public final void syncKeys(String str, String str2) {
        Iterable<AppLocale> all = AppLocale.getAll();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
        for (AppLocale appLocale : all) {
            arrayList.add(appLocale.getKey());
        }
        ArrayList arrayList2 = new ArrayList();
        // Matches are collected first and removed afterwards, so the loop only reads the store.
        for (Object obj : arrayList) {
            String str3 = (String) obj;
            String value = this.store.getSyncedValue(str3);
            if (value != null && !Intrinsics.areEqual(value, str)) {
                arrayList2.add(obj);
            }
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            removeKey((String) it.next());
        }
        String key = this.keyProvider.invoke();
        if (str != null && this.store.getSyncedValue(key) == null) {
            writeKey(str, str2 == null ? str : str2, key);
        }
    }

    /**
     * The old primary and secondary are kept as "previous" unless Intrinsics.areEqual says the primary already
     * matches str.
     */
    public final void writeKey(String str, String str2, String str3) {
        String k = this.store.getPrimary(str3);
        if (!Intrinsics.areEqual(k, str)) {
            SpeechPreferences preferences = this.store;
            preferences.savePrevious(k, preferences.getSecondary(str3), str3);
        }
        this.store.setSecondary(str2, str3);
        this.store.setPrimary(str, str3);
        this.store.setSyncedValue(str, str3);
    }

    /**
     * Saved values are restored only when Intrinsics.areEqual holds between the primary and the synced value.
     * Missing ones become "". The saved pair and the synced marker are cleared either way.
     */
    public final void removeKey(String str) {
        if (Intrinsics.areEqual(this.store.getPrimary(str), this.store.getSyncedValue(str))) {
            SpeechPreferences preferences = this.store;
            String n = preferences.getSavedSecondary(str);
            if (n == null) {
                n = "";
            }
            preferences.setSecondary(n, str);
            SpeechPreferences preferences2 = this.store;
            String t = preferences2.getSavedPrimary(str);
            preferences2.setPrimary(t != null ? t : "", str);
        }
        this.store.savePrevious(null, null, str);
        this.store.setSyncedValue(null, str);
    }
}
