/*
 * Exposes a laid-out block of text for measuring, hit-testing and drawing. Line queries take a
 * line index and return edges, widths, tops, offsets, boxes and direction. Offset queries map a
 * character offset to its line, horizontal position, paragraph direction, cursor path or word
 * boundary. getLineForVerticalPosition and getOffsetForPosition go the other way, from a position
 * back to a line or an offset. paint and paintBackground draw onto a canvas with the given brush
 * or color, shadow, decoration, draw style and blend mode.
 */
package unnamed;

import java.util.List;

public interface TextLayout {
    int getLineCount();

    float getCursorLeft(int index);

    float getWidth();

    float getHeight();

    float getLineTop(int lineIndex);

    float getLastBaseline();

    float getFirstBaseline();

    TextMetrics getLineBox(int lineIndex);

    List<TextMetrics> getLineBoxes();

    float getLineLeftEdge(int lineIndex);

    float getLineRightEdge(int lineIndex);

    float getLineWidth(int lineIndex);

    int getLineEndOffset(int lineIndex, boolean visibleEnd);

    int getLineForOffset(int offset);


    TextDirection getCursorPath(int offset);

    float getHorizontalPosition(int offset, boolean leftEdge);

    TextMetrics getParagraphDirection(int offset);

    SelectionPath getSelectionPath(int start, int end);

    int getLineForVerticalPosition(float vertical);

    int getOffsetForPosition(long position);

    TextDirection getLineBoxPath(int lineIndex);

    boolean isRtlLine(int lineIndex);

    boolean isEmpty();

    void paint(CanvasOps canvas, Brush brush, float alpha, Shadow2 shadow, TextDecoration textDecoration, DrawStyle drawStyle, int blendMode);

    long getWordBoundary(int offset);

    long getRangeForRect(TextMetrics rect, int granularity, InclusionStrategy inclusionStrategy);

    void fillCharacterBounds(long range, float[] output, int outputIndex);

    void paintBackground(CanvasOps canvas, long color, Shadow2 shadow, TextDecoration textDecoration, DrawStyle drawStyle, int blendMode);

    int getLineStartOffset(int lineIndex);

    float getMaxIntrinsicWidth();

    float getMinIntrinsicWidth();

}
