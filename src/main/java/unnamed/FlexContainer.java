/*
 * Contract between a flex layout host and the code that computes its lines. The host reports its
 * settings (direction, wrap, alignment, max lines), its paddings and its children by index or by
 * reordered index. It builds child measure specs and measured heights on request, and takes the
 * computed flex lines back through addFlexLine and setFlexLines.
 */
package unnamed;

import android.view.View;

import java.util.List;

public interface FlexContainer {

    int getAlignContent();
    void addFlexLine(FlexLine flexLine);

    void addView(View addedView);

    void addViewAt(int index, View addedView);

    void addViewInternal(View view, int index, int viewIndexes, FlexLine flexLine);

    int getAlignItems();

    int getChildHeightMeasureSpec(int width, int padding, int childHeight);

    int getChildMeasuredHeight(View child, int maxHeight, int childState);

    int getChildWidthMeasureSpec(int height, int padding, int childWidth);

    int getFlexDirection();

    View getFlexItemAt(int index);

    int getFlexItemCount();

    List<FlexLine> getFlexLinesInternal();

    int getFlexWrap();

    int getLargestMainSize();

    int getMaxLine();

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    void setFlexLines(List<FlexLine> flexLines);

    View getReorderedFlexItemAt(int index);

    int getSumOfCrossSize();

    int getViewIndex(View view);

    boolean isMainAxisHorizontal();
}
