/*
 * Lists the line join shapes and the int code each one is exchanged as with native code. Codes
 * come from the SwigNext counter in declaration order (NONE 0, MITER 1, BEVEL 2, ROUND 3), and
 * swigToEnum maps a code back to its constant.
 */
package com.rallevia.styles;

import unnamed.EnumUtils;

public enum CustomTrafficLineJoinType {
  LINE_JOIN_TYPE_NONE,
  LINE_JOIN_TYPE_MITER,
  LINE_JOIN_TYPE_BEVEL,
  LINE_JOIN_TYPE_ROUND;

  public final int swigValue() {
    return swigValue;
  }

  public static CustomTrafficLineJoinType swigToEnum(int swigValue) {
    CustomTrafficLineJoinType[] swigValues = CustomTrafficLineJoinType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CustomTrafficLineJoinType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    EnumUtils.throwNoEnumConstant(CustomTrafficLineJoinType.class, swigValue);
    return null;
  }

  @SuppressWarnings("unused")
  private CustomTrafficLineJoinType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CustomTrafficLineJoinType(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter past an explicit code keeps later constants numbered after it, so code
    // 10 makes the next default constant 11.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CustomTrafficLineJoinType(CustomTrafficLineJoinType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
