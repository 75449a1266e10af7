// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): a part of the chart that can be switched off.
package com.github.mikephil.charting.components;

/** A chart part (description, legend, axis) that is drawn only when enabled. */
public class ComponentBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
