/*
 * Computes the horizontal position of a text offset from a TextLayoutInfo, using either the
 * primary or the secondary measurement, and keeps one remembered result. computeOffset does the
 * work, and the four wrappers fix its flags; the cache forms also check line edges and store what
 * they compute.
 */
package unnamed;

public final class OffsetCalculator {
  public final TextLayoutInfo metrics;
  public int cachedKey;
  public float cachedOffset;

  public OffsetCalculator(TextLayoutInfo metrics) {
    this.metrics = metrics;
    // -1 marks the cache as empty, because no key built from a non-negative offset can equal it.
    this.cachedKey = -1;
  }

  // The last result is cached under the key offset * 4 + variant.
  public final float computeOffset(int offset, boolean checkLineEdge, boolean cache, boolean primary) {
    int atLineEdge = 0;
    if (checkLineEdge) {
      int line = LineLookup.getLineForOffset(metrics.getLayout(), offset, checkLineEdge);
      int lineStart = metrics.getLineStart(line);
      int lineEnd = metrics.getLineEnd(line);
      if (offset == lineStart || offset == lineEnd) {
        atLineEdge = 1;
      }
    }
    // The variant is 0 for primary at a line edge, 1 for primary elsewhere, 2 for secondary at an
    // edge and 3 for secondary elsewhere; offset 5, primary, not at an edge gives 21. The lookup
    // below runs even when cache is false, so measureStart can return a value that cacheStart
    // stored for the same offset.
    int key = (offset * 4) + (!primary ? atLineEdge != 0 ? 2 : 3 : atLineEdge ^ 1);
    if (this.cachedKey == key) {
      return this.cachedOffset;
    }
    float result = primary ? metrics.getPrimaryHorizontal(offset, checkLineEdge) : metrics.getSecondaryHorizontal(offset, checkLineEdge);
    if (cache) {
      this.cachedKey = key;
      this.cachedOffset = result;
    }
    return result;
  }

  public final float measureStart(int offset) {
    return computeOffset(offset, false, false, true);
  }

  public final float cacheStart(int offset) {
    return computeOffset(offset, true, true, true);
  }

  public final float measureEnd(int offset) {
    return computeOffset(offset, false, false, false);
  }

  public final float cacheEnd(int offset) {
    return computeOffset(offset, true, true, false);
  }
}
