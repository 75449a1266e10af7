/*
 * Immutable result of laying out text: the layout input, the MultiParagraph holding the layout,
 * and the packed size it was laid out into. Baselines and placeholder rectangles are read from the
 * MultiParagraph once at construction, and every line, offset and direction query is forwarded to
 * it. Overflow checks compare the packed size with values reported by the MultiParagraph.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutResult {
    public static final int $stable;
    public final float firstBaseline;
    public final float lastBaseline;
    public final TextLayoutInput layoutInput;
    public final MultiParagraph multiParagraph;
    public final List<TextMetrics> placeholderRects;
    public final long size;

    public TextLayoutResult(TextLayoutInput layoutInput, MultiParagraph multiParagraph, long size, DefaultConstructorMarker defaultConstructorMarker) {
        // Constructor taking a DefaultConstructorMarker; the marker is ignored.
        this(layoutInput, multiParagraph, size);
    }

    static {
        $stable = 8;
    }

    public TextLayoutResult(TextLayoutInput layoutInput, MultiParagraph multiParagraph, long size) {
        this.layoutInput = layoutInput;
        this.multiParagraph = multiParagraph;
        this.size = size;
        // These values are captured once, so a copy with a different size still reports the same
        // baselines and placeholders from the shared MultiParagraph.
        this.firstBaseline = multiParagraph.i();
        this.lastBaseline = multiParagraph.m();
        this.placeholderRects = multiParagraph.D();
    }

    public static TextLayoutResult copy$default(TextLayoutResult textLayoutResult, TextLayoutInput layoutInput, long size, int mask, Object obj) {
        // Kotlin default-argument bridge: bit 1 keeps the current layoutInput and bit 2 the
        // current size. Example: mask 1 keeps the input and takes the new size.
        return textLayoutResult.copy((mask & 1) != 0 ? textLayoutResult.layoutInput : layoutInput, (mask & 2) != 0 ? textLayoutResult.size : size);
    }

    public static int getLineEnd$default(TextLayoutResult textLayoutResult, int i, boolean z, int i2, Object obj) {
        // Bit 2 defaults visibleEnd to false; lineIndex always comes from the argument.
        if ((i2 & 2) != 0) {
            z = false;
        }
        return textLayoutResult.getLineEnd(i, z);
    }

    public final TextLayoutResult copy(TextLayoutInput layoutInput, long size) {
        // Reuses this MultiParagraph, so only the input and size change; the text is not laid out
        // again.
        return new TextLayoutResult(layoutInput, this.multiParagraph, size, null);
    }

    public final TextLayoutInput getLayoutInput() {
        return this.layoutInput;
    }

    public final MultiParagraph getMultiParagraph() {
        return this.multiParagraph;
    }

    public final long getSize() {
        return this.size;
    }

    public final float getFirstBaseline() {
        return this.firstBaseline;
    }

    public final float getLastBaseline() {
        return this.lastBaseline;
    }

    public final List<TextMetrics> getPlaceholderRects() {
        return this.placeholderRects;
    }

    public final boolean isLineEllipsized(int lineIndex) {
        return this.multiParagraph.H(lineIndex);
    }

    // The size packs the width in the upper and the height in the lower 32 bits.
    public final boolean didOverflowHeight() {
        // True if h() is true or if the low 32 bits, read as an int, are below j(). Example:
        // packed height 100 with j() = 120 gives true.
        return this.multiParagraph.h() || (int) (this.size & 0xffffffffL) < this.multiParagraph.j();
    }

    public final boolean didOverflowWidth() {
        // Shifting right by 32 takes the upper half. Example: packed width 200 with F() = 250
        // gives true.
        return (int) (this.size >> 32) < this.multiParagraph.F();
    }

    public final boolean hasVisualOverflow() {
        // Width is tested first; the height test runs only when width does not overflow.
        return didOverflowWidth() || didOverflowHeight();
    }

    /**
     * This and the line, offset and rectangle queries below forward straight to the MultiParagraph
     * and add no bounds checks of their own.
     */
    public final int getLineCount() {
        return this.multiParagraph.o();
    }

    public final int getLineForOffset(int offset) {
        return this.multiParagraph.w(offset);
    }

    public final float getLineTop(int lineIndex) {
        return this.multiParagraph.n(lineIndex);
    }

    public final float getLineBottom(int lineIndex) {
        return this.multiParagraph.x(lineIndex);
    }

    public final float getLineLeft(int lineIndex) {
        return this.multiParagraph.u(lineIndex);
    }

    public final float getLineRight(int lineIndex) {
        return this.multiParagraph.v(lineIndex);
    }

    public final int getLineStart(int lineIndex) {
        return this.multiParagraph.r(lineIndex);
    }

    public final int getLineEnd(int lineIndex, boolean visibleEnd) {
        return this.multiParagraph.p(lineIndex, visibleEnd);
    }

    public final ResolvedDirection getRunDirection(int offset) {
        return this.multiParagraph.e(offset);
    }

    public final ResolvedDirection getParagraphDirection(int offset) {
        return this.multiParagraph.A(offset);
    }

    public final float getHorizontalPosition(int offset, boolean usePrimaryDirection) {
        return this.multiParagraph.k(offset, usePrimaryDirection);
    }

    public final TextMetrics getPlaceholderRect(int index) {
        return this.multiParagraph.f(index);
    }

    public final TextMetrics getLineRect(int index) {
        return this.multiParagraph.g(index);
    }

    public final int getOffsetForVerticalPosition(float vertical) {
        return this.multiParagraph.s(vertical);
    }

    public final RangePath getPathForRange(int start, int end) {
        return this.multiParagraph.C(start, end);
    }

    public final long getLineStartOffset(int lineIndex) {
        return this.multiParagraph.G(lineIndex);
    }

    public final int getOffsetForPackedPosition(long packedPosition) {
        return this.multiParagraph.z(packedPosition);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextLayoutResult)) {
            return false;
        }
        TextLayoutResult textLayoutResult = (TextLayoutResult) other;
        // The size compares through PackedIntSize.isEqual; baselines compare with == and the
        // placeholder list with its own equals.
        if (!Intrinsics.areEqual(this.layoutInput, textLayoutResult.layoutInput) || !Intrinsics.areEqual(this.multiParagraph, textLayoutResult.multiParagraph) || !PackedIntSize.isEqual(this.size, textLayoutResult.size)) {
            return false;
        }
        if (this.firstBaseline == textLayoutResult.firstBaseline && this.lastBaseline == textLayoutResult.lastBaseline) {
            return Intrinsics.areEqual(this.placeholderRects, textLayoutResult.placeholderRects);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Floats enter the hash through floatToIntBits; layoutInput, multiParagraph and
        // placeholderRects are dereferenced and must be non-null.
        return (((((((((this.layoutInput.hashCode() * 31) + this.multiParagraph.hashCode()) * 31) + PackedIntSize.hash(this.size)) * 31) + Float.floatToIntBits(this.firstBaseline)) * 31) + Float.floatToIntBits(this.lastBaseline)) * 31) + this.placeholderRects.hashCode();
    }

    @Override
    public String toString() {
        // The size is printed through PackedIntSize.format rather than as the raw long.
        return "TextLayoutResult(layoutInput=" + this.layoutInput + ", multiParagraph=" + this.multiParagraph + ", size=" + PackedIntSize.format(this.size) + ", firstBaseline=" + this.firstBaseline + ", lastBaseline=" + this.lastBaseline + ", placeholderRects=" + this.placeholderRects + ")";
    }
}
