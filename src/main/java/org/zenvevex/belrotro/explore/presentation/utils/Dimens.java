/*
 * Integer sizes computed once, when the class is first initialized, by passing the number in each
 * field name to ViewUtils.px. The three square sizes reuse the 128, 170 and 240 values.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

public class Dimens {

    public static final int _240 = ViewUtils.px(240);
    public static final int _228 = ViewUtils.px(228);
    public static final int _170 = ViewUtils.px(170);
    public static final int _162 = ViewUtils.px(162);
    public static final int _154 = ViewUtils.px(154);
    public static final int _128 = ViewUtils.px(128);
    public static final int _91 = ViewUtils.px(91);
    public static final int _64 = ViewUtils.px(64);

    public static final int SQUARE_SIZE_SMALL = Dimens._128;
    public static final int SQUARE_SIZE_MEDIUM = Dimens._170;
    public static final int SQUARE_SIZE_LARGE = Dimens._240;

}
