/*
 * Value class for tile settings. It has structural equals, hashCode and toString over its five
 * fields, any of which may be null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TileConfig {
    public final List<TileLayerOnlineConfig> layerConfigs;
    public final List<SatProvider> satProviders;
    public final List<DynamicRequest> dynamicTiles;
    public final Satellite satellite;
    public final Integer emptyTrafficTileDDosMaxAgeInSecond;

    public TileConfig(List<TileLayerOnlineConfig> layerConfigs, List<SatProvider> satProviders, List<DynamicRequest> dynamicTiles, Satellite satellite, Integer emptyTrafficTileDDosMaxAgeInSecond) {

        this.layerConfigs = layerConfigs;
        this.satProviders = satProviders;
        this.dynamicTiles = dynamicTiles;
        this.satellite = satellite;
        this.emptyTrafficTileDDosMaxAgeInSecond = emptyTrafficTileDDosMaxAgeInSecond;
    }

    public final List<DynamicRequest> getDynamicTiles() {
        return this.dynamicTiles;
    }

    public final Integer getEmptyTrafficTileDDosMaxAgeInSecond() {
        return this.emptyTrafficTileDDosMaxAgeInSecond;
    }

    public final List<TileLayerOnlineConfig> getLayerConfigs() {
        return this.layerConfigs;
    }

    public final List<SatProvider> getSatProviders() {
        return this.satProviders;
    }

    public final Satellite getSatellite() {
        return this.satellite;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TileConfig)) {
            return false;
        } else {
            TileConfig that = (TileConfig) other;
            // Intrinsics.areEqual is null-safe: two null fields count as equal, and a null field
            // never equals a non-null one.
            if (!Intrinsics.areEqual(this.layerConfigs, that.layerConfigs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.satProviders, that.satProviders)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dynamicTiles, that.dynamicTiles)) {
                return false;
            } else if (!Intrinsics.areEqual(this.satellite, that.satellite)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.emptyTrafficTileDDosMaxAgeInSecond, that.emptyTrafficTileDDosMaxAgeInSecond);
            }
        }
    }

    @Override
    public int hashCode() {
        // The result works out to h1·31⁴ + h2·31³ + h3·31² + h4·31 + h5, with 0 for null fields
        // and wrapping on overflow. Only layerConfigs with hash 1 gives 923521. Only the max age
        // with hash 1 gives 1.
        int result = this.layerConfigs == null ? 0 : this.layerConfigs.hashCode();
        result = (result * 31 + (this.satProviders == null ? 0 : this.satProviders.hashCode())) * 31;
        int next = this.dynamicTiles == null ? 0 : this.dynamicTiles.hashCode();
        result = (result + next) * 31;
        result = (result + (this.satellite == null ? 0 : this.satellite.hashCode())) * 31;
        next = this.emptyTrafficTileDDosMaxAgeInSecond == null ? 0 : this.emptyTrafficTileDDosMaxAgeInSecond.hashCode();

        return result + next;
    }

    @Override
    public String toString() {
        // Each value is printed with its own toString, and null values appear as "null".
        List layers = this.layerConfigs;
        List providers = this.satProviders;
        List tiles = this.dynamicTiles;
        Satellite sat = this.satellite;
        Integer maxAge = this.emptyTrafficTileDDosMaxAgeInSecond;
        return "TileConfig(layerConfigs=" + layers + ", satProviders=" + providers + ", dynamicTiles=" + tiles + ", satellite=" + sat + ", emptyTrafficTileDDosMaxAgeInSecond=" + maxAge + ")";
    }
}
