/*
 * Lists the line end shapes and the int code each one is exchanged as with native code. Constants
 * draw codes from the SwigNext counter in declaration order, so NONE is 0, SQUARE 1 and ROUND 2,
 * and swigToEnum maps a code back to its constant.
 */
package com.rallevia.styles;

import unnamed.EnumUtils;

public enum CustomTrafficLineEndType {
  LINE_END_TYPE_NONE,
  LINE_END_TYPE_SQUARE,
  LINE_END_TYPE_ROUND;

  public final int swigValue() {
    return swigValue;
  }

  public static CustomTrafficLineEndType swigToEnum(int swigValue) {
    CustomTrafficLineEndType[] swigValues = CustomTrafficLineEndType.class.getEnumConstants();
    // Codes normally equal array positions, so swigToEnum(2) returns ROUND directly; a code such
    // as 5 fails both this test and the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CustomTrafficLineEndType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    EnumUtils.throwNoEnumConstant(CustomTrafficLineEndType.class, swigValue);
    return null;
  }

  @SuppressWarnings("unused")
  private CustomTrafficLineEndType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CustomTrafficLineEndType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CustomTrafficLineEndType(CustomTrafficLineEndType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
