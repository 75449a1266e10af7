/*
 * Maps line end styles between Java constants and the int codes exchanged with native code; each
 * constant's code comes from a shared counter during class initialization, and swigToEnum turns a
 * code back into a constant.
 */
package com.rallevia.styles;

import unnamed.EnumUtils;

public enum BelrotroLineEndType {
  LINE_END_TYPE_NONE,
  LINE_END_TYPE_SQUARE,
  LINE_END_TYPE_ROUND;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and then scans all constants; for example, 2 hits
   * LINE_END_TYPE_ROUND directly, while 7 fails both and is passed to EnumUtils.
   */
  public static BelrotroLineEndType swigToEnum(int swigValue) {
    BelrotroLineEndType[] swigValues = BelrotroLineEndType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BelrotroLineEndType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    EnumUtils.throwNoEnumConstant(BelrotroLineEndType.class, swigValue);
    return null;
  }

  @SuppressWarnings("unused")
  private BelrotroLineEndType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BelrotroLineEndType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BelrotroLineEndType(BelrotroLineEndType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
