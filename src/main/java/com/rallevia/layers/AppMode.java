/*
 * Lists application modes whose int values match the native side; swigValue sends a constant
 * across JNI and swigToEnum turns an int back into one.
 */
package com.rallevia.layers;

import unnamed.EnumUtils;

/**
 * The available application modes.
 */
public enum AppMode {
  MAP,
  NAVIGATION,
  MAP_AND_NAVIGATION;

  public final int swigValue() {
    return swigValue;
  }

  public static AppMode swigToEnum(int swigValue) {
    AppMode[] swigValues = AppMode.class.getEnumConstants();
    // Fast path: with sequential values the int is also the array index, so 2 returns
    // MAP_AND_NAVIGATION without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AppMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    EnumUtils.throwNoEnumConstant(AppMode.class, swigValue);
    return null;
  }

  private AppMode() {
    // SwigNext numbers the constants in declaration order: 0, 1, 2.
    this.swigValue = SwigNext.next++;
  }

  private AppMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private AppMode(AppMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
