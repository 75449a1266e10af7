package unnamed;

import java.util.List;

public class SegmentUtil {

  /**
   * Find the segment index of the provided playback position according to the segment index.
   *
   * @param segmentIndex The segment index.
   * @param position The position.
   * @return The segment index.
   */
  public static int findSegmentIndex(SegmentIndex2 segmentIndex, SegmentParser.PositionInfo position) {
    // This start-time value always maps to segment 0.
    if (position.startTime == -9223372036854775807L) {
      return 0;
    }

    int index = segmentIndex.findIndex(position.startTime);
    // -1 maps to the count, past the last segment, so the emit loop runs zero times.
    if (index == -1) {
      return segmentIndex.getCount();
    }

    // Steps back one when the previous timestamp equals the start exactly. For example, index 2
    // becomes 1 when timestamp 1 equals startTime.
    return index > 0 && segmentIndex.getTimestamp(index - 1) == position.startTime ? index - 1 : index;
  }

  /**
   * Emit the chunk of the provided segment index.
   *
   * @param segmentIndex The segment index.
   * @param i The segment index.
   * @param out The chunks collector.
   */
  public static void emitSegment(SegmentIndex2 segmentIndex, int i, ValueConsumer<MediaChunk> out) {
    long start = segmentIndex.getTimestamp(i);
    List<Sample> samples = segmentIndex.getSegments(start);
    if (samples.isEmpty()) {
      return;
    }
    // The last index has no following timestamp, so no chunk is emitted for it. Empty samples
    // return before this check.
    if (i == segmentIndex.getCount() - 1) {
      Assertions2.fail();
      return;
    }
    long duration = segmentIndex.getTimestamp(i + 1) - segmentIndex.getTimestamp(i);
    // Non-positive spans emit nothing.
    if (duration <= 0) {
      return;
    }
    out.accept(new MediaChunk(samples, start, duration));
  }

  /**
   * Emit the chunks of the provided playback position according to the segment index.
   *
   * @param segmentIndex The segment index.
   * @param position The position.
   * @param out The chunks collector.
   */
  public static void emitSegments(SegmentIndex2 segmentIndex, SegmentParser.PositionInfo position, ValueConsumer<MediaChunk> out) {
    int segmentIndexToPlay = findSegmentIndex(segmentIndex, position);

    boolean partialSegment = false;
    if (position.startTime != -9223372036854775807L) {
      List<Sample> segmentsForNewPosition = segmentIndex.getSegments(position.startTime);
      long segmentEnd = segmentIndex.getTimestamp(segmentIndexToPlay);
      // A partial chunk is emitted only when the start falls before the next boundary. It spans
      // from startTime to segmentEnd.
      if (segmentsForNewPosition.isEmpty() || segmentIndexToPlay >= segmentIndex.getCount()
          || position.startTime >= segmentEnd) {
        partialSegment = false;
      } else {
        partialSegment = true;
        out.accept(new MediaChunk(segmentsForNewPosition,
            position.startTime, segmentEnd - position.startTime));
      }
    }

    for (int i = segmentIndexToPlay; i < segmentIndex.getCount(); i++) {
      emitSegment(segmentIndex, i, out);
    }

    if (position.wrapAround) {
      // With a partial head, the wrap stops one segment early and ends with a chunk from that
      // segment's timestamp to startTime. For example, index 3 emits 0 to 1, then the chunk from
      // timestamp 2.
      int segmentStart = partialSegment ? segmentIndexToPlay - 1 : segmentIndexToPlay;
      for (int i = 0; i < segmentStart; i++) {
        emitSegment(segmentIndex, i, out);
      }

      if (partialSegment) {
        List<Sample> segments = segmentIndex.getSegments(position.startTime);
        long timestamp = segmentIndex.getTimestamp(segmentStart);
        out.accept(new MediaChunk(segments, timestamp, position.startTime - timestamp));
      }
    }
  }
}
