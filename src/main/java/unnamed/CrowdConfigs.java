/*
 * Holds one LayerConfig, which may be null, and compares by value. Two instances are equal when
 * their configs are equal under null-tolerant comparison. The hash is that config's hash, or 0 for
 * null, so equal objects keep equal hashes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CrowdConfigs {
    public final LayerConfig layerConfig;

    public CrowdConfigs(LayerConfig layerConfig) {
        this.layerConfig = layerConfig;
    }

    public final LayerConfig getLayerConfig() {
        return this.layerConfig;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrowdConfigs)) {
            return false;
        }
        return Intrinsics.areEqual(this.layerConfig, ((CrowdConfigs) obj).layerConfig);
    }

    public int hashCode() {
        LayerConfig layerConfig = this.layerConfig;
        if (layerConfig == null) {
            return 0;
        }
        return layerConfig.hashCode();
    }

    public String toString() {
        return "CrowdConfigs(layerConfig=" + this.layerConfig + ')';
    }
}
