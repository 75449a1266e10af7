/*
 * Integer size constants, each computed once by ViewUtils.px when the class initializes from the
 * number in its name; the three square sizes reuse the 128, 170 and 240 entries.
 */
package org.zenvevex.belrotro.explore.views.utils;

public class Dimens {
    public static final int _240 = ViewUtils.px(240);
    public static final int _228 = ViewUtils.px(228);
    public static final int _170 = ViewUtils.px(170);
    public static final int _162 = ViewUtils.px(162);
    public static final int _154 = ViewUtils.px(154);
    public static final int _128 = ViewUtils.px(128);
    public static final int _91  = ViewUtils.px(91);
    public static final int _64  = ViewUtils.px(64);

    public static final int SQUARE_SIZE_SMALL = _128;
    public static final int SQUARE_SIZE_MEDIUM = _170;
    public static final int SQUARE_SIZE_LARGE = _240;


}
