/*
 * Value object for an online tile layer, a name, a url and a list of bounds, with equality and
 * hashing over all three.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TileLayerOnlineConfig {
    public final String name;
    public final String url;
    public final List<TileBounds> bounds;

    public TileLayerOnlineConfig(String name, String url, List<TileBounds> list) {
        this.name = name;
        this.url = url;
        // The caller's list is kept as is, so later changes to it show in getBounds, equals and
        // hashCode.
        bounds = list;
    }

    public final List<TileBounds> getBounds() {
        return this.bounds;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileLayerOnlineConfig)) {
            return false;
        }
        TileLayerOnlineConfig tileLayerOnlineConfig = (TileLayerOnlineConfig) other;
        // Fields compare null-safely; bounds compare through List.equals, element by element in
        // order.
        if (!Intrinsics.areEqual(this.name, tileLayerOnlineConfig.name) || !Intrinsics.areEqual(this.url, tileLayerOnlineConfig.url) || !Intrinsics.areEqual(this.bounds, tileLayerOnlineConfig.bounds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // name and url must be non-null here, since hashCode is called on them directly; a null
        // bounds adds 0.
        int result = ((this.name.hashCode() * 31) + this.url.hashCode()) * 31;
        List<TileBounds> bounds = this.bounds;
        return result + (bounds != null ? bounds.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TileLayerOnlineConfig(name=" + this.name + ", url=" + this.url + ", bounds=" + this.bounds + ")";
    }
}
