/*
 * Maps three billboard orientation modes to the integers used by native code and back again. A
 * shared counter starting at 0 numbers the constants in declaration order, giving them 0, 1 and 2,
 * so reordering them changes what native code receives.
 */
package org.zenvevex.styles;

public enum BillboardOrientation {
  BILLBOARD_ORIENTATION_FACE_CAMERA,
  BILLBOARD_ORIENTATION_FACE_CAMERA_GROUND,
  BILLBOARD_ORIENTATION_GROUND;

  public final int swigValue() {
    return swigValue;
  }

  public static BillboardOrientation swigToEnum(int swigValue) {
    BillboardOrientation[] swigValues = BillboardOrientation.class.getEnumConstants();
    // Fast path for sequential values: for example, 1 indexes straight to
    // BILLBOARD_ORIENTATION_FACE_CAMERA_GROUND. Any other value falls to a linear scan, and a
    // value with no match, such as 3 or -1, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BillboardOrientation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BillboardOrientation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BillboardOrientation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BillboardOrientation(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so any later no-argument constant continues from value
    // + 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BillboardOrientation(BillboardOrientation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  private static class SwigNext {
    public static int next = 0;
  }
}
