/*
 * Serialises a text span style into an Android Parcel and exports it as Base64. writeState handles
 * each style property that is set by writing a one-byte tag from 1 to 12 and then that property's
 * value. Unset properties take no space, so a reader must dispatch on each tag. Enum-like values
 * become small byte codes, and lengths carry a unit byte followed by the float when a unit is
 * present. The Parcel is obtained at construction, reset swaps in an empty one, and toBase64
 * marshals whatever has been written so far.
 */
package unnamed;

import android.os.Parcel;
import android.util.Base64;

public final class ParcelWriter {
    /**
     * Replaced by reset, which recycles the previous Parcel.
     */
    public Parcel parcel;

    public final void writeLongField(long j) {
        writeLong(j);
    }

    public final void writeLong(long j) {
        parcel.writeLong(j);
    }

    public final void writeTypeCode(FontWeight fontWeight) {
        writeInt(fontWeight.getWeight());
    }

    /**
     * Writes a unit byte (1 for em, 2 for sp, 0 otherwise), and the float value follows whenever
     * the unit is not none. Example: an sp length writes 2 and then its float, while a none length
     * writes only 0.
     */
    public final void writeLengthValue(long j) {
        byte b;
        long type = TextUnit.getType(j);
        TextUnitType.Companion companion = TextUnitType.companion;
        b = 0;
        boolean z = true;
        if (!TextUnitType.matches(type, companion.getNone())) {
            if (TextUnitType.matches(type, companion.getEm())) {
                b = 1;
            } else if (TextUnitType.matches(type, companion.getSp())) {
                b = 2;
            } else {
                b = 0;
            }
        }
        writeByte(b);
        long type2 = TextUnit.getType(j);
        if (TextUnitType.matches(type2, companion.getNone())) {
            z = false;
        }
        if (z) {
            writeFloat(TextUnit.getValue(j));
        }
    }

    public final void writeFloatValue(float f) {
        writeFloat(f);
    }

    public final void writeString(String str) {
        parcel.writeString(str);
    }

    public final void writeFloat(float f) {
        parcel.writeFloat(f);
    }

    public final void writeItem(TextDecoration textDecoration) {
        writeInt(textDecoration.getMask());
    }

    public final void writeBounds(TextGeometricTransform textGeometricTransform) {
        writeFloat(textGeometricTransform.getScaleX());
        writeFloat(textGeometricTransform.getSkewX());
    }

    public final void writeInt(int i) {
        parcel.writeInt(i);
    }

    public final void writeByte(byte b) {
        parcel.writeByte(b);
    }

    /**
     * Writes 1 for italic and 0 for normal or any other value.
     */
    public final void writeFlag(int i) {
        byte b;
        FontStyle.Companion companion = FontStyle.companion;
        if (!FontStyle.matches(i, companion.getNormal()) && FontStyle.matches(i, companion.getItalic())) {
            b = 1;
        } else {
            b = 0;
        }
        writeByte(b);
    }

    /**
     * Maps synthesis modes to bytes: none 0, all 1, weight 2, style 3, anything else 0.
     */
    public final void writeModeCode(int i) {
        byte b;
        TextStyleFlags.Companion companion = TextStyleFlags.companion;
        boolean sameValue = TextStyleFlags.sameValue(i, companion.getNone());
        b = 0;
        if (!sameValue) {
            if (TextStyleFlags.sameValue(i, companion.getAll())) {
                b = 1;
            } else if (TextStyleFlags.sameValue(i, companion.getWeight())) {
                b = 2;
            } else if (TextStyleFlags.sameValue(i, companion.getStyle())) {
                b = 3;
            } else {
                b = 0;
            }
        }
        writeByte(b);
    }

    /**
     * Example: a style with only a color and a font family writes tag 1, the color long, tag 6 and
     * the family string, in that order.
     */
    public final void writeState(SpanStyle spanStyle) {
        ColorValue.Companion colorCompanion = ColorValue.companion;
        // Colors and lengths are skipped when unspecified, and object-valued properties are
        // skipped when null.
        if (!ColorValue.isEqual(spanStyle.getColor(), colorCompanion.getUnspecified())) {
            writeByte((byte) 1);
            writeLongField(spanStyle.getColor());
        }

        if (!TextUnit.equalsValue(spanStyle.getFontSize(), TextUnit.companion.getUnspecified())) {
            writeByte((byte) 2);
            writeLengthValue(spanStyle.getFontSize());
        }

        FontWeight fontWeight = spanStyle.getFontWeight();
        if (fontWeight != null) {
            writeByte((byte) 3);
            writeTypeCode(fontWeight);
        }

        FontStyle fontStyle = spanStyle.getFontStyle();
        if (fontStyle != null) {
            int flag = fontStyle.getValue();
            writeByte((byte) 4);
            writeFlag(flag);
        }

        TextStyleFlags fontSynthesis = spanStyle.getFontSynthesis();
        if (fontSynthesis != null) {
            int mode = fontSynthesis.getValue();
            writeByte((byte) 5);
            writeModeCode(mode);
        }

        String fontFamily = spanStyle.getFontFamily();
        if (fontFamily != null) {
            writeByte((byte) 6);
            writeString(fontFamily);
        }

        if (!TextUnit.equalsValue(spanStyle.getLetterSpacing(), TextUnit.companion.getUnspecified())) {
            writeByte((byte) 7);
            writeLengthValue(spanStyle.getLetterSpacing());
        }

        BaselineShift baselineShift = spanStyle.getBaselineShift();
        if (baselineShift != null) {
            float value = baselineShift.getValue();
            writeByte((byte) 8);
            writeFloatValue(value);
        }

        TextGeometricTransform textGeometricTransform = spanStyle.getTextGeometricTransform();
        if (textGeometricTransform != null) {
            writeByte((byte) 9);
            writeBounds(textGeometricTransform);
        }

        if (!ColorValue.isEqual(spanStyle.getBackground(), colorCompanion.getUnspecified())) {
            writeByte((byte) 10);
            writeLongField(spanStyle.getBackground());
        }

        TextDecoration textDecoration = spanStyle.getTextDecoration();
        if (textDecoration != null) {
            writeByte((byte) 11);
            writeItem(textDecoration);
        }

        Shadow shadow = spanStyle.getShadow();
        if (shadow != null) {
            writeByte((byte) 12);
            writeLatLng(shadow);
        }
    }

    /**
     * Writes the shadow color, the two halves of the packed offset, then the blur radius.
     */
    public final void writeLatLng(Shadow shadow) {
        writeLongField(shadow.getColor());
        // The offset packs two float bit patterns in one long: the high 32 bits are written first,
        // then the low 32 bits, each turned back into a float.
        writeFloat(Float.intBitsToFloat((int) (shadow.getOffset() >> 32)));
        writeFloat(Float.intBitsToFloat((int) (shadow.getOffset() & 4294967295L)));
        writeFloat(shadow.getBlurRadius());
    }

    /**
     * The old Parcel is recycled, so data written before the call is gone and that Parcel must not
     * be used again.
     */
    public final void reset() {
        parcel.recycle();
        parcel = Parcel.obtain();
    }

    public final String toBase64() {
        // Flag 0 is Base64.DEFAULT, which breaks long output into lines.
        return Base64.encodeToString(parcel.marshall(), 0);
    }

    public ParcelWriter() {
        parcel = Parcel.obtain();
    }

}
