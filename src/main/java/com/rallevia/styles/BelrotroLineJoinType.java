/*
 * Maps the four join styles to int codes in the same way as line ends; they take codes 0 to 3 in
 * declaration order through the counter in SwigNext.
 */
package com.rallevia.styles;

import unnamed.EnumUtils;

public enum BelrotroLineJoinType {
  LINE_JOIN_TYPE_NONE,
  LINE_JOIN_TYPE_MITER,
  LINE_JOIN_TYPE_BEVEL,
  LINE_JOIN_TYPE_ROUND;

  public final int swigValue() {
    return swigValue;
  }

  public static BelrotroLineJoinType swigToEnum(int swigValue) {
    BelrotroLineJoinType[] swigValues = BelrotroLineJoinType.class.getEnumConstants();
    // The index fast path matches here because each code equals the constant's ordinal.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BelrotroLineJoinType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    EnumUtils.throwNoEnumConstant(BelrotroLineJoinType.class, swigValue);
    return null;
  }

  @SuppressWarnings("unused")
  private BelrotroLineJoinType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BelrotroLineJoinType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private BelrotroLineJoinType(BelrotroLineJoinType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * The counter sits in a nested class because Java forbids an enum constructor from reading its
     * own enum's non-constant static fields.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
