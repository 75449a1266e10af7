/*
 * Holds final fields with the text styling attributes for an annotated string range: colour,
 * through a Brush2 holder, plus font size, weight, style, synthesis, family and feature settings,
 * letter spacing, baseline shift, geometric transform, locales, background, decoration, shadow,
 * platform style and draw style. Every constructor ends in the Brush2 one, either directly or
 * after wrapping a plain colour with Brush2.Companion.from. copy builds a changed instance and
 * keeps the existing colour holder when the colour is unchanged, while copy$default and the mask
 * constructor fill omitted arguments from a bit mask. Equality is split into two field groups, and
 * mergeWith hands both styles to SpanStyleMerger.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpanStyle implements AnnotatedString.Annotation {

    /**
     * Kept as a long and compared, hashed and printed through TextUnit helpers, like
     * letterSpacing. The mask constructor's default for it is TextUnit unspecified, not null.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    /**
     * A long colour value, compared, hashed and printed through Color helpers. It defaults to
     * Color unspecified when mask bit 2048 is set.
     */
    public final long background;
    public final TextDecoration textDecoration;
    public final Shadow2 shadow;
    public final PlatformSpanStyle platformStyle;
    /**
     * The only source of colour, brush and alpha: getColor, getBrush and getAlpha all read from
     * it, and there is no separate colour field.
     */
    public final Brush2 colorHolder;
    public final DrawStyle drawStyle;
    public final FontStyle2 fontStyle;
    public final TextStyleFlags fontSynthesis;

        /**
         * Wraps the plain colour in a Brush2 through Brush2.Companion.from, then passes every
         * other argument unchanged to the Brush2 constructor.
         */
        public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle,
                         TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                         long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                         LocaleList localeList, long background, TextDecoration textDecoration, Shadow2 shadow,
                         PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
           this(Brush2.Companion.from(color), fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                   fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList,
                   background, textDecoration, shadow, platformStyle, drawStyle);
        }

        /**
         * Each set bit in mask replaces one argument with its default, in parameter order from bit
         * 1 for colour to bit 32768 for drawStyle. Colour and background become Color unspecified,
         * font size and letter spacing become TextUnit unspecified, and the rest become null. For
         * example, mask 3 (1 | 2) drops the given colour and font size and keeps everything else.
         * The result goes through the long-colour marker constructor by passing null as the
         * marker.
         */
        public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle,
                         TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                         long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                         LocaleList localeList, long background, TextDecoration textDecoration, Shadow2 shadow,
                         PlatformSpanStyle platformStyle, DrawStyle drawStyle, int mask, DefaultConstructorMarker constructorMarker) {
           this((mask & 1) != 0 ? Color.Companion.getUnspecified() : color,
                   (mask & 2) != 0 ? TextUnit.Companion.getUnspecified() : fontSize,
                   (mask & 4) != 0 ? null : fontWeight,
                   (mask & 8) != 0 ? null : fontStyle,
                   (mask & 16) != 0 ? null : fontSynthesis,
                   (mask & 32) != 0 ? null : fontFamily,
                   (mask & 64) != 0 ? null : fontFeatureSettings,
                   (mask & 128) != 0 ? TextUnit.Companion.getUnspecified() : letterSpacing,
                   (mask & 256) != 0 ? null : baselineShift,
                   (mask & 512) != 0 ? null : textGeometricTransform,
                   (mask & 1024) != 0 ? null : localeList,
                   (mask & 2048) != 0 ? Color.Companion.getUnspecified() : background,
                   (mask & 4096) != 0 ? null : textDecoration,
                   (mask & 8192) != 0 ? null : shadow,
                   (mask & 16384) != 0 ? null : platformStyle,
                   (mask & 32768) != 0 ? null : drawStyle, null);
        }

        /**
         * Stores every argument as given, with no null checks or defaults.
         */
        public SpanStyle(Brush2 colorHolder, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle,
                          TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                          long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                          LocaleList localeList, long background, TextDecoration textDecoration, Shadow2 shadow,
                          PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
           this.colorHolder = colorHolder;
           this.fontSize = fontSize;
           this.fontWeight = fontWeight;
           this.fontStyle = fontStyle;
           this.fontSynthesis = fontSynthesis;
           this.fontFamily = fontFamily;
           this.fontFeatureSettings = fontFeatureSettings;
           this.letterSpacing = letterSpacing;
           this.baselineShift = baselineShift;
           this.textGeometricTransform = textGeometricTransform;
           this.localeList = localeList;
           this.background = background;
           this.textDecoration = textDecoration;
           this.shadow = shadow;
           this.platformStyle = platformStyle;
           this.drawStyle = drawStyle;
        }

        /**
         * Here a set mask bit keeps the style's own value instead of the passed one. For example,
         * mask 1 | 4 = 5 keeps style.getColor() and style.fontWeight and takes every other field
         * from the arguments. The marker parameter is not read. Because colour goes through copy,
         * an unchanged colour still keeps the existing holder.
         */
        public static SpanStyle copy$default(SpanStyle style, long color, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle, TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList,
                                             long background, TextDecoration textDecoration, Shadow2 shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle,
                                             int mask, Object marker) {
           return style.copy((mask & 1) != 0 ? style.getColor() : color,
                   (mask & 2) != 0 ? style.fontSize : fontSize,
                   (mask & 4) != 0 ? style.fontWeight : fontWeight,
                   (mask & 8) != 0 ? style.fontStyle : fontStyle,
                   (mask & 16) != 0 ? style.fontSynthesis : fontSynthesis,
                   (mask & 32) != 0 ? style.fontFamily : fontFamily,
                   (mask & 64) != 0 ? style.fontFeatureSettings : fontFeatureSettings,
                   (mask & 128) != 0 ? style.letterSpacing : letterSpacing,
                   (mask & 256) != 0 ? style.baselineShift : baselineShift,
                   (mask & 512) != 0 ? style.textGeometricTransform : textGeometricTransform,
                   (mask & 1024) != 0 ? style.localeList : localeList,
                   (mask & 2048) != 0 ? style.background : background,
                   (mask & 4096) != 0 ? style.textDecoration : textDecoration,
                   (mask & 8192) != 0 ? style.shadow : shadow,
                   (mask & 16384) != 0 ? style.platformStyle : platformStyle, (mask & 32768) != 0 ? style.drawStyle : drawStyle);
        }

        /**
         * When the requested colour equals the current one, the same Brush2 object is reused, so
         * whatever else it carries stays with the copy. Any other colour gets a fresh holder from
         * Brush2.Companion.from. The null marker routes the call to the Brush2 constructor.
         */
        public final SpanStyle copy(long color, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle,
                                    TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings,
                                    long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
                                    LocaleList localeList, long background, TextDecoration textDecoration, Shadow2 shadow,
                                    PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
           SpanStyle spanStyle;
           return spanStyle = new SpanStyle(Color.equalsValue(color, this.getColor()) ? this.colorHolder : Brush2.Companion.from(color), fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, drawStyle, null);
        }

    public final Brush getBrush() {
           return this.colorHolder.getBrush();
        }

    public final float getAlpha() {
           return this.colorHolder.getAlpha();
        }

        public final long getFontSize() {
           return this.fontSize;
        }

        public final FontWeight getFontWeight() {
           return this.fontWeight;
        }

        public final FontStyle2 getFontStyle() {
           return this.fontStyle;
        }

        public final TextStyleFlags getFontSynthesis() {
           return this.fontSynthesis;
        }

        public final FontFamily getFontFamily() {
           return this.fontFamily;
        }

        public final String getFontFeatureSettings() {
           return this.fontFeatureSettings;
        }

        public final long getLetterSpacing() {
           return this.letterSpacing;
        }

        public final BaselineShift getBaselineShift() {
           return this.baselineShift;
        }

        public final LocaleList getLocaleList() {
           return this.localeList;
        }

        public final long getBackground() {
           return this.background;
        }

        public final TextDecoration getTextDecoration() {
           return this.textDecoration;
        }

    public final PlatformSpanStyle getPlatformStyle() { return this.platformStyle; }

        public final DrawStyle getDrawStyle() {
           return this.drawStyle;
        }

        /**
         * Read from colorHolder on each call; copy compares against it to decide whether the
         * holder can be reused.
         */
        public final long getColor() {
           return this.colorHolder.getColor();
        }

    public final Brush2 getColorHolder() {
        return this.colorHolder;
    }

    public final Shadow2 getShadow() {
        return this.shadow;
    }

    public final TextGeometricTransform getTextGeometricTransform() {
        return this.textGeometricTransform;
    }

    /**
     * Two styles are equal only when all sixteen stored fields match: twelve are checked by
     * equalsSpanFields and the other four by equalsDrawFields.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof SpanStyle)) {
            return false;
        } else {
            SpanStyle otherStyle = (SpanStyle)other;
            return this.equalsSpanFields(otherStyle) && this.equalsDrawFields(otherStyle);
        }
    }

        /**
         * Starts from the colour, brush and alpha read from colorHolder, then folds in each
         * remaining field, multiplying by 31 between terms. A null field adds 0. fontStyle,
         * fontSynthesis and baselineShift are hashed from their getValue through hashOf, and the
         * long fields through TextUnit or Color hashValue.
         */
        @Override
        public int hashCode() {
           int result = Color.hashValue(this.getColor()) * 31;
           Brush brush = this.getBrush();
           result = (((result + (brush != null ? brush.hashCode() : 0)) * 31 + Float.floatToIntBits(this.getAlpha())) * 31 + TextUnit.hashValue(this.fontSize)) * 31;
           result = (result + (this.fontWeight != null ? this.fontWeight.hashCode() : 0)) * 31;
           result = (result + (this.fontStyle != null ? FontStyle2.hashOf(this.fontStyle.getValue()) : 0)) * 31;
           result = (result + (this.fontSynthesis != null ? TextStyleFlags.hashOf(this.fontSynthesis.getValue()) : 0)) * 31;
           result = (result + (this.fontFamily != null ? this.fontFamily.hashCode() : 0)) * 31;
           result = ((result + (this.fontFeatureSettings != null ? this.fontFeatureSettings.hashCode() : 0)) * 31 + TextUnit.hashValue(this.letterSpacing)) * 31;
           result = (result + (this.baselineShift != null ? BaselineShift.hashOf(this.baselineShift.getValue()) : 0)) * 31;
           result = (result + (this.textGeometricTransform != null ? this.textGeometricTransform.hashCode() : 0)) * 31;
           result = ((result + (this.localeList != null ? this.localeList.hashCode() : 0)) * 31 + Color.hashValue(this.background)) * 31;
           result = (result + (this.textDecoration != null ? this.textDecoration.hashCode() : 0)) * 31;
           result = (result + (this.shadow != null ? this.shadow.hashCode() : 0)) * 31;
           result = (result + (this.platformStyle != null ? this.platformStyle.hashCode() : 0)) * 31;
           return result + (this.drawStyle != null ? this.drawStyle.hashCode() : 0);
        }

    /**
     * The long fields for colour, font size, letter spacing and background are printed through
     * Color and TextUnit toStringValue rather than as raw numbers. Brush and alpha come from
     * colorHolder.
     */
    @Override
    public String toString() {
           String colorText = Color.toStringValue(this.getColor());
           Brush brush = this.getBrush();
           float alpha = this.getAlpha();
           String fontSizeText = TextUnit.toStringValue(this.fontSize);
           FontWeight fontWeight = this.fontWeight;
           FontStyle2 fontStyle = this.fontStyle;
           TextStyleFlags fontSynthesis = this.fontSynthesis;
           FontFamily fontFamily = this.fontFamily;
           String fontFeatureSettings = this.fontFeatureSettings;
           String letterSpacingText = TextUnit.toStringValue(this.letterSpacing);
           BaselineShift baselineShift = this.baselineShift;
           TextGeometricTransform textGeometricTransform = this.textGeometricTransform;
           LocaleList localeList = this.localeList;
           String backgroundText = Color.toStringValue(this.background);
           TextDecoration textDecoration = this.textDecoration;
           Shadow2 shadow = this.shadow;
           PlatformSpanStyle platformStyle = this.platformStyle;
           DrawStyle drawStyle = this.drawStyle;
           return "SpanStyle(color=" + colorText + ", brush=" + brush + ", alpha=" + alpha + ", fontSize=" + fontSizeText + ", fontWeight=" + fontWeight + ", fontStyle=" + fontStyle + ", fontSynthesis=" + fontSynthesis + ", fontFamily=" + fontFamily + ", fontFeatureSettings=" + fontFeatureSettings + ", letterSpacing=" + letterSpacingText + ", baselineShift=" + baselineShift + ", textGeometricTransform=" + textGeometricTransform + ", localeList=" + localeList + ", background=" + backgroundText + ", textDecoration=" + textDecoration + ", shadow=" + shadow + ", platformStyle=" + platformStyle + ", drawStyle=" + drawStyle + ")";
        }

    /**
     * Compares twelve fields, using TextUnit and Color value equality for the long ones and
     * Intrinsics.areEqual, which treats two nulls as equal, for the object ones. Colour,
     * decoration, shadow and draw style are left to equalsDrawFields.
     */
    public final boolean equalsSpanFields(SpanStyle other) {
        if (this == other) return true;
        if (!TextUnit.equalsValue(this.fontSize, other.fontSize)) return false;
        if (!Intrinsics.areEqual(this.fontWeight, other.fontWeight)) return false;
        if (!Intrinsics.areEqual(this.fontStyle, other.fontStyle)) return false;
        if (!Intrinsics.areEqual(this.fontSynthesis, other.fontSynthesis)) return false;
        if (!Intrinsics.areEqual(this.fontFamily, other.fontFamily)) return false;
        if (!Intrinsics.areEqual(this.fontFeatureSettings, other.fontFeatureSettings)) return false;
        if (!TextUnit.equalsValue(this.letterSpacing, other.letterSpacing)) return false;
        if (!Intrinsics.areEqual(this.baselineShift, other.baselineShift)) return false;
        if (!Intrinsics.areEqual(this.textGeometricTransform, other.textGeometricTransform)) return false;
        if (!Intrinsics.areEqual(this.localeList, other.localeList)) return false;
        if (!Color.equalsValue(this.background, other.background)) return false;
        if (!Intrinsics.areEqual(this.platformStyle, other.platformStyle)) return false;
        return true;
    }

    /**
     * Covers the four remaining fields; colour is compared through the colorHolder objects' equals
     * rather than through getColor.
     */
    public final boolean equalsDrawFields(SpanStyle other) {
        if (!Intrinsics.areEqual(this.colorHolder, other.colorHolder)) return false;
        if (!Intrinsics.areEqual(this.textDecoration, other.textDecoration)) return false;
        if (!Intrinsics.areEqual(this.shadow, other.shadow)) return false;
        if (!Intrinsics.areEqual(this.drawStyle, other.drawStyle)) return false;
        return true;
    }

    /**
     * A null other returns this unchanged. Otherwise this style and every field of other go to
     * SpanStyleMerger.merge, with other's holder split into colour, brush and alpha.
     */
    public final SpanStyle mergeWith(SpanStyle other) {
           return other == null ? this : SpanStyleMerger.merge(this, other.colorHolder.getColor(), other.colorHolder.getBrush(), other.colorHolder.getAlpha(), other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle);
        }

        /**
         * Ignores the marker and forwards to the plain-colour constructor; the mask constructor
         * reaches this overload by passing null for the marker.
         */
        public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle, TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow2 shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle, DefaultConstructorMarker constructorMarker) {
           this(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, drawStyle);
        }

        /**
         * Ignores the marker and forwards to the Brush2 constructor; copy reaches it by passing
         * null for the marker.
         */
        public SpanStyle(Brush2 colorHolder, long fontSize, FontWeight fontWeight, FontStyle2 fontStyle, TextStyleFlags fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow2 shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle, DefaultConstructorMarker constructorMarker) {
           this(colorHolder, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, drawStyle);
        }
}
