package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ranges that intersect [startIndex, endIndex] and shifts them so that they start at
 * startIndex. A kept range must lie fully inside those bounds.
 */
public final class RangeSlicer {

  public static final List sliceRanges(List ranges, int startIndex, int endIndex) {
    return sliceRangeList(ranges, startIndex, endIndex);
  }

  public static final List<AnnotatedString.d<kdf>> sliceRangeList(
          List<AnnotatedString.d<kdf>> ranges,
          int startIndex,
          int endIndex) {
    ArrayList slicedRanges = new ArrayList<>(ranges.size());
    int i = 0;

    for (int size = ranges.size(); i < size; ++i) {
      AnnotatedString.d range = ranges.get(i);
      if (qf0.j(startIndex, endIndex, range.h(), range.f())) {
        boolean contained;
        if (startIndex <= range.h() && range.f() <= endIndex) {
          contained = true;
        } else {
          contained = false;
        }

        if (!contained) {
          PreconditionsKt2.throwIllegalArgument("placeholder can not overlap with paragraph.");
        }

        slicedRanges.add(new AnnotatedString.d<>(range.g(), range.h() - startIndex, range.f() - startIndex));
      }
    }

    return slicedRanges;
  }
}
