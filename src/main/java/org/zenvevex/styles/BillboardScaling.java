/*
 * Maps three billboard scaling modes to the integers used by native code and back again. Numbering
 * follows declaration order through a counter starting at 0, and swigToEnum resolves a value by
 * direct index before falling back to a scan.
 */
package org.zenvevex.styles;

public enum BillboardScaling {
  BILLBOARD_SCALING_WORLD_SIZE,
  BILLBOARD_SCALING_SCREEN_SIZE,
  BILLBOARD_SCALING_CONST_SCREEN_SIZE;

  public final int swigValue() {
    return swigValue;
  }

  public static BillboardScaling swigToEnum(int swigValue) {
    BillboardScaling[] swigValues = BillboardScaling.class.getEnumConstants();
    // For example, 2 indexes straight to BILLBOARD_SCALING_CONST_SCREEN_SIZE. A value outside
    // every constant, such as 5, skips both lookups and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BillboardScaling swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BillboardScaling.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BillboardScaling() {
    // Each no-argument constant takes the counter's value and then increments it: WORLD_SIZE gets
    // 0, SCREEN_SIZE 1 and CONST_SCREEN_SIZE 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BillboardScaling(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BillboardScaling(BillboardScaling swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  /**
   * The counter sits in a nested class because Java forbids an enum constructor from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    public static int next = 0;
  }
}
