/*
 * Reports whether something is active, along with its minimum and maximum values as floats.
 */
package unnamed;

public interface Measurement {

  boolean isActive();

  float getMinValue();

  float getMaxValue();
}
