/*
 * Maps the two native spatial index kinds to Java constants, each carrying the int used across
 * JNI; swigToEnum converts an int back.
 */
package org.zenvevex.datasources;

public enum LocalSpatialIndexType {
   LOCAL_SPATIAL_INDEX_TYPE_NULL,
   LOCAL_SPATIAL_INDEX_TYPE_KDTREE;

  public final int swigValue() {
    return swigValue;
  }

  public static LocalSpatialIndexType swigToEnum(int swigValue) {
    LocalSpatialIndexType[] swigValues = LocalSpatialIndexType.class.getEnumConstants();
    // Example: 1 hits slot 1, KDTREE, directly; an unknown value such as 5 falls through the scan
    // and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LocalSpatialIndexType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LocalSpatialIndexType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LocalSpatialIndexType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LocalSpatialIndexType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LocalSpatialIndexType(LocalSpatialIndexType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  /**
   * The counter lives outside the enum because enum constructors may not read the enum's own
   * static fields; unnumbered constants get 0, 1 in order.
   */
  private static class SwigNext {
    public static int next = 0;
  }
}
