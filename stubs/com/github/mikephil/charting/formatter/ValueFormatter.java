// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): turns a value into a label.
package com.github.mikephil.charting.formatter;

/** Labels axis and point values; the default prints the value as it is. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
