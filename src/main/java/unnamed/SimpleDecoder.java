/*
 * Keeps a pool of ten input buffers and two output buffers for a decoder whose work is done by the
 * subclass in decode, createOutputBuffer and shouldDecode. Callers dequeue one input buffer at a
 * time, fill it and queue it; queued buffers wait in a priority queue ordered by end of stream,
 * timestamp and sequence. dequeueOutputBuffer works through queued buffers timed at or before
 * outputStartTimeUs. It returns an output buffer for end of stream or when shouldDecode agrees,
 * and each input buffer it takes goes back to the pool.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;
import com.google.common.base.Preconditions;

@Deprecated
public abstract class SimpleDecoder
    implements BufferDecoder {

  public final ArrayDeque<DecoderInputBuffer> availableInputBuffers;
  public final ArrayDeque<OutputBuffer> availableOutputBuffers;
  public final PriorityQueue<DecoderInputBuffer> queuedInputBuffers;

  /**
   * Only queued buffers with timeUs at or below this value are processed; flush resets it to 0.
   */
  public long outputStartTimeUs;
  public DecoderInputBuffer currentInputBuffer;
  /**
   * Breaks ties between buffers with equal timestamps so that they leave in the order they were
   * queued; flush resets it.
   */
  public long sequenceNumber;

  public SimpleDecoder() {
    availableInputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 10; i++) {
      availableInputBuffers.add(new DecoderInputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 2; i++) {
      // The method reference is the release callback, so calling release on an output buffer
      // returns it to availableOutputBuffers.
      availableOutputBuffers.add(new DecoderOutputBuffer(this::releaseOutputBuffer));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  @Override
  public void setOutputStartTimeUs(long outputStartTimeUs) {
    this.outputStartTimeUs = outputStartTimeUs;
  }

  @Override
  public void flush() {
    // Returns every queued buffer and the current input buffer to the pool. Output buffers that
    // callers still hold are not reclaimed here.
    sequenceNumber = 0;
    outputStartTimeUs = 0;
    while (!queuedInputBuffers.isEmpty()) {
      releaseInputBuffer(Nullness.castNonNull(queuedInputBuffers.poll()));
    }
    if (currentInputBuffer != null) {
      releaseInputBuffer(currentInputBuffer);
      currentInputBuffer = null;
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }

  /** Attempts to dequeue an input buffer; returns {@code null} if none is available. */
  @Override
  public InputBuffer dequeueInputBuffer() throws DecoderException {
    // Only one input buffer may be out at a time; a second dequeue before queueing throws
    // IllegalStateException.
    Preconditions.checkState(currentInputBuffer == null);
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    currentInputBuffer = availableInputBuffers.pollFirst();
    return currentInputBuffer;
  }

  @Override
  public void queueInputBuffer(InputBuffer inputBuffer) throws DecoderException {
    // The argument must be the buffer from dequeueInputBuffer, or IllegalArgumentException is
    // thrown.
    Preconditions.checkArgument(inputBuffer == currentInputBuffer);
    DecoderInputBuffer decodedInputBuffer = (DecoderInputBuffer) inputBuffer;
    if (decodedInputBuffer.isDecodeOnly()) {
      // Decode-only buffers are not queued.
      releaseInputBuffer(decodedInputBuffer);
    } else {
      decodedInputBuffer.sequence = sequenceNumber++;
      queuedInputBuffers.add(decodedInputBuffer);
    }
    currentInputBuffer = null;
  }

  @Override
  public OutputBuffer dequeueOutputBuffer() throws DecoderException {
    // Checked first so that the pollFirst calls below always find a buffer.
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }
    // For example, with outputStartTimeUs at 1000, buffers at 500 and 1000 are processed, and one
    // at 1500 stays queued.
    while (!queuedInputBuffers.isEmpty()
        && Nullness.castNonNull(queuedInputBuffers.peek()).timeUs <= outputStartTimeUs) {
      DecoderInputBuffer inputBuffer = Nullness.castNonNull(queuedInputBuffers.poll());
      // An end-of-stream buffer is not decoded; it produces an output buffer that carries only the
      // end-of-stream flag.
      if (inputBuffer.isEndOfStream()) {
        OutputBuffer outputBuffer = Nullness.castNonNull(availableOutputBuffers.pollFirst());
        // Flag 4 carries the end of stream over to the output.
        outputBuffer.addFlag(4);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      }
      decode(inputBuffer);

      // When shouldDecode returns false, the decoded input is dropped and the loop moves on to the
      // next queued buffer.
      if (shouldDecode()) {
        DecodedContent decodedData = createOutputBuffer();
        OutputBuffer outputBuffer = Nullness.castNonNull(availableOutputBuffers.pollFirst());
        outputBuffer.setContent(inputBuffer.timeUs, decodedData, Long.MAX_VALUE);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      }
      releaseInputBuffer(inputBuffer);
    }

    return null;
  }

  /** Returns the next available output buffer or {@code null}. */
  public final OutputBuffer getAvailableOutputBuffer() {
    return availableOutputBuffers.pollFirst();
  }

  /** Returns the start time of the output buffers to be returned by this decoder. */
  public final long getOutputStartTimeUs() {
    return outputStartTimeUs;
  }

  /** Decodes the given {@code inputBuffer}. */
  public abstract void decode(InputBuffer inputBuffer);

  /** Creates a new {@link DecodedContent} instance. */
  public abstract DecodedContent createOutputBuffer();

  /** Called by {@link #dequeueOutputBuffer} to check whether {@link #decode(InputBuffer)} output should be delivered. */
  public abstract boolean shouldDecode();

  public final void releaseInputBuffer(DecoderInputBuffer inputBuffer) {
    inputBuffer.clear();
    availableInputBuffers.add(inputBuffer);
  }

  public void releaseOutputBuffer(OutputBuffer outputBuffer) {
    outputBuffer.clear();
    availableOutputBuffers.add(outputBuffer);
  }

  public static final class DecoderInputBuffer extends InputBuffer
      implements Comparable<DecoderInputBuffer> {

    public long sequence;

    public DecoderInputBuffer() {}

    @Override
    public int compareTo(DecoderInputBuffer other) {
      // End-of-stream buffers sort after all others. Otherwise buffers are ordered by time and
      // then by sequence; for example, two buffers at 100 with sequence 2 and 1 put sequence 1
      // first.
      if (isEndOfStream() != other.isEndOfStream()) {
        return isEndOfStream() ? 1 : -1;
      }
      long timeDiff = this.timeUs - other.timeUs;
      if (timeDiff == 0) {
        timeDiff = this.sequence - other.sequence;
        if (timeDiff == 0) {
          return 0;
        }
      }
      return timeDiff > 0 ? 1 : -1;
    }
  }

  public static final class DecoderOutputBuffer extends OutputBuffer {

    public DecoderOutputBuffer(OutputBufferBase.Owner<DecoderOutputBuffer> releaseCallback) {
      this.releaseCallback = releaseCallback;
    }

    public OutputBufferBase.Owner<DecoderOutputBuffer> releaseCallback;

    @Override
    public final void release() {
      // Passes this buffer to the owner's callback, which clears it and puts it back into the
      // pool.
      releaseCallback.releaseOutputBuffer(this);
    }
  }
}
