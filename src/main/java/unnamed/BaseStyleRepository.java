/*
 * Serves map style bytes and installs newer base styles. getStyle returns a cached style whose
 * version is above the bundled default, falling back to the default bytes. updateBaseStyle
 * downloads a candidate, checks its MD5 and saves it, and only then emits the bytes on the updates
 * channel, which getStyleUpdates exposes as a flow. Every method reads versions and contents
 * through the shared styleStore.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import kotlinx.coroutines.flow.Flow;

public final class BaseStyleRepository implements StyleDataProvider {
    public final StyleStore styleStore;
    public final StyleSource downloader;
    public final Channel2<byte[]> updates;
    public final Flow<byte[]> updatesFlow;

    public BaseStyleRepository(StyleStore styleStore, StyleSource downloader) {
        this.styleStore = styleStore;
        this.downloader = downloader;
        // Created with the DROP_OLDEST overflow policy; updatesFlow is derived from it once, and
        // getStyleUpdates returns that same flow each time.
        this.updates = lqj.b(0, 1, OverflowPolicy.DROP_OLDEST, 1, null);
        this.updatesFlow = eo7.a(this.updates);
    }

    @Override
    public byte[] getDefaultStyle() {
        return this.styleStore.readDefaultStyle();
    }

    @Override
    public boolean updateBaseStyle(String url, int version, String md5) {
        // maxOrNull gives null for an empty version list, in which case currentVersion stays 0.
        Integer newestVersion = CollectionsKt.maxOrNull(this.styleStore.getCachedVersions());
        int currentVersion = 0;
        if (newestVersion != null) {
            currentVersion = newestVersion;
        }

        // Only a version above both the default and the highest cached one goes on; with default 3
        // and cached versions [4, 6], version 6 returns false and version 7 is downloaded.
        if (version <= Math.max(this.styleStore.getDefaultVersion(), currentVersion)) {
            return false;
        } else {
            byte[] styleContents;
            // A null download returns false before anything is hashed or saved.
            if ((styleContents = downloader.download(url)) == null) {
                return false;
            } else if (!StringOpsKt.equalsOptionalCase(HashUtils.md5Hex(styleContents), md5, true)) {
                Timber.w("Discarding downloaded base style %d: its MD5 does not match", version);
                return false;
            } else if (!styleStore.saveStyle(version, styleContents)) {
                return false;
            } else {
                // Emitting only after a successful save means subscribers never receive contents
                // the store failed to keep; the result of tryEmit is not checked.
                updates.tryEmit(styleContents);
                return true;
            }
        }
    }


    @Override
    public byte[] getStyle() {
        byte[] style = this.findNewestCachedStyle();
        if (style == null) {
            style = this.getDefaultStyle();
        }

        return style;
    }

    @Override
    public Flow<byte[]> getStyleUpdates() {
        return this.updatesFlow;
    }


    /**
     * Keeps the cached versions above the default version, then returns the first whose readStyle
     * is not null, taking them in the order getCachedVersions supplies without sorting; returns
     * null when none qualifies.
     */
    public final byte[] findNewestCachedStyle() {
        Iterable<?> versions = (Iterable<?>) styleStore.getCachedVersions();
        ArrayList<Object> newerVersions = new ArrayList<>();
        for (Object element : versions) {
            if (((Number) element).intValue() > styleStore.getDefaultVersion()) {
                newerVersions.add(element);
            }
        }

        Iterator<Object> iterator = newerVersions.iterator();
        while (iterator.hasNext()) {
            int version = ((Number) iterator.next()).intValue();
            byte[] style = styleStore.readStyle(version);
            if (style != null) {
                return style;
            }
        }

        return null;
    }

}
