/*
 * Converts an integer blend mode into Android's graphics enums by testing it with
 * BlendModes.areEqual against each constant from BlendModes.Companion in turn and returning on the
 * first match. toBlendMode gives every constant it tests a same-named BlendMode. toPorterDuffMode
 * covers a smaller set, because PorterDuff.Mode has fewer modes. Both methods return SRC_OVER for
 * any value that matches none of the tested constants, so an unknown mode draws as plain
 * source-over compositing instead of failing.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;

public final class BlendModeMapper {


    /**
     * android.graphics.BlendMode exists only from Android API level 29; toPorterDuffMode gives the
     * older PorterDuff form. Each branch here is a one-to-one match by name, so Modulate gives
     * MODULATE and Multiply gives MULTIPLY, two distinct results.
     */
    public static final BlendMode toBlendMode(int mode) {
        // The constant holder is read once and reused by every comparison in the chain.
        BlendModes.Constants modes = BlendModes.Companion;
        if (BlendModes.areEqual(mode, modes.getClear())) {
            return BlendMode.CLEAR;
        } else if (BlendModes.areEqual(mode, modes.getSrc())) {
            return BlendMode.SRC;
        } else if (BlendModes.areEqual(mode, modes.getDst())) {
            return BlendMode.DST;
        } else if (BlendModes.areEqual(mode, modes.getSrcOver())) {
            return BlendMode.SRC_OVER;
        } else if (BlendModes.areEqual(mode, modes.getDstOver())) {
            return BlendMode.DST_OVER;
        } else if (BlendModes.areEqual(mode, modes.getSrcIn())) {
            return BlendMode.SRC_IN;
        } else if (BlendModes.areEqual(mode, modes.getDstIn())) {
            return BlendMode.DST_IN;
        } else if (BlendModes.areEqual(mode, modes.getSrcOut())) {
            return BlendMode.SRC_OUT;
        } else if (BlendModes.areEqual(mode, modes.getDstOut())) {
            return BlendMode.DST_OUT;
        } else if (BlendModes.areEqual(mode, modes.getSrcAtop())) {
            return BlendMode.SRC_ATOP;
        } else if (BlendModes.areEqual(mode, modes.getDstAtop())) {
            return BlendMode.DST_ATOP;
        } else if (BlendModes.areEqual(mode, modes.getXor())) {
            return BlendMode.XOR;
        } else if (BlendModes.areEqual(mode, modes.getPlus())) {
            return BlendMode.PLUS;
        } else if (BlendModes.areEqual(mode, modes.getModulate())) {
            return BlendMode.MODULATE;
        } else if (BlendModes.areEqual(mode, modes.getScreen())) {
            return BlendMode.SCREEN;
        } else if (BlendModes.areEqual(mode, modes.getOverlay())) {
            return BlendMode.OVERLAY;
        } else if (BlendModes.areEqual(mode, modes.getDarken())) {
            return BlendMode.DARKEN;
        } else if (BlendModes.areEqual(mode, modes.getLighten())) {
            return BlendMode.LIGHTEN;
        } else if (BlendModes.areEqual(mode, modes.getColorDodge())) {
            return BlendMode.COLOR_DODGE;
        } else if (BlendModes.areEqual(mode, modes.getColorBurn())) {
            return BlendMode.COLOR_BURN;
        } else if (BlendModes.areEqual(mode, modes.getHardlight())) {
            return BlendMode.HARD_LIGHT;
        } else if (BlendModes.areEqual(mode, modes.getSoftlight())) {
            return BlendMode.SOFT_LIGHT;
        } else if (BlendModes.areEqual(mode, modes.getDifference())) {
            return BlendMode.DIFFERENCE;
        } else if (BlendModes.areEqual(mode, modes.getExclusion())) {
            return BlendMode.EXCLUSION;
        } else if (BlendModes.areEqual(mode, modes.getMultiply())) {
            return BlendMode.MULTIPLY;
        } else if (BlendModes.areEqual(mode, modes.getHue())) {
            return BlendMode.HUE;
        } else if (BlendModes.areEqual(mode, modes.getSaturation())) {
            return BlendMode.SATURATION;
        } else if (BlendModes.areEqual(mode, modes.getColor())) {
            return BlendMode.COLOR;
        } else {
            // Luminosity is the last named case here. Anything else, such as a value outside the
            // constant set, falls through to SRC_OVER.
            return BlendModes.areEqual(mode, modes.getLuminosity()) ? BlendMode.LUMINOSITY : BlendMode.SRC_OVER;
        }
    }

    /**
     * Multiply, Hue, Saturation, Color, Luminosity, ColorDodge, ColorBurn, Hardlight, Softlight,
     * Difference and Exclusion have no branch in this method, so they all come back as SRC_OVER.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int mode) {
        BlendModes.Constants modes = BlendModes.Companion;
        if (BlendModes.areEqual(mode, modes.getClear())) {
            return PorterDuff.Mode.CLEAR;
        } else if (BlendModes.areEqual(mode, modes.getSrc())) {
            return PorterDuff.Mode.SRC;
        } else if (BlendModes.areEqual(mode, modes.getDst())) {
            return PorterDuff.Mode.DST;
        } else if (BlendModes.areEqual(mode, modes.getSrcOver())) {
            return PorterDuff.Mode.SRC_OVER;
        } else if (BlendModes.areEqual(mode, modes.getDstOver())) {
            return PorterDuff.Mode.DST_OVER;
        } else if (BlendModes.areEqual(mode, modes.getSrcIn())) {
            return PorterDuff.Mode.SRC_IN;
        } else if (BlendModes.areEqual(mode, modes.getDstIn())) {
            return PorterDuff.Mode.DST_IN;
        } else if (BlendModes.areEqual(mode, modes.getSrcOut())) {
            return PorterDuff.Mode.SRC_OUT;
        } else if (BlendModes.areEqual(mode, modes.getDstOut())) {
            return PorterDuff.Mode.DST_OUT;
        } else if (BlendModes.areEqual(mode, modes.getSrcAtop())) {
            return PorterDuff.Mode.SRC_ATOP;
        } else if (BlendModes.areEqual(mode, modes.getDstAtop())) {
            return PorterDuff.Mode.DST_ATOP;
        } else if (BlendModes.areEqual(mode, modes.getXor())) {
            return PorterDuff.Mode.XOR;
        } else if (BlendModes.areEqual(mode, modes.getPlus())) {
            // PorterDuff.Mode has no PLUS; its additive mode is ADD, so Plus maps there.
            return PorterDuff.Mode.ADD;
        } else if (BlendModes.areEqual(mode, modes.getScreen())) {
            return PorterDuff.Mode.SCREEN;
        } else if (BlendModes.areEqual(mode, modes.getOverlay())) {
            return PorterDuff.Mode.OVERLAY;
        } else if (BlendModes.areEqual(mode, modes.getDarken())) {
            return PorterDuff.Mode.DARKEN;
        } else if (BlendModes.areEqual(mode, modes.getLighten())) {
            return PorterDuff.Mode.LIGHTEN;
        } else {
            // Modulate maps to PorterDuff MULTIPLY, which multiplies source and destination
            // components as BlendMode.MODULATE does. The Multiply constant itself is not tested
            // here, so it falls back to SRC_OVER along with any unmatched value.
            return BlendModes.areEqual(mode, modes.getModulate()) ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_OVER;
        }
    }
}
