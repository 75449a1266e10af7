/*
 * Runs a decoder on its own thread over fixed pools of input and output buffers. The client polls
 * a free input buffer, fills it and sends it; the decode thread takes queued inputs in order,
 * decodes each into a free output buffer and queues the result for receive. One lock guards all
 * pools, queues and flags, and a decode error is stored and rethrown on the client's next poll,
 * send or receive.
 */
package unnamed;

import java.util.ArrayDeque;
import com.google.common.base.Preconditions;

public abstract class SimpleDecoder2<I extends InputSampleBuffer, O extends OutputSampleBuffer, E extends DecodeFailureException>
    implements Channel<I, O, E> {
  public final Object lock = new Object();

  public final Thread decodeThread;

  /**
   * Used as stacks: the count marks the top, polling takes buffers from the top and recycling
   * pushes them back.
   */
  public final I[] availableInputBuffers;
  public final O[] availableOutputBuffers;
  public int availableInputBufferCount;
  public int availableOutputBufferCount;

  public final ArrayDeque<I> queuedInputBuffers;
  public final ArrayDeque<O> queuedOutputBuffers;

  public E exception;
  /**
   * The one input buffer handed out by poll and not yet sent or flushed; poll refuses to hand out
   * a second.
   */
  public I inputBuffer;

  /**
   * Set by flush; the decode thread reads and clears it to reset the decoder on the next input,
   * and checks it again after decoding to drop output from before the flush.
   */
  public boolean flushed;
  public boolean released;
  public int skippedOutputBufferCount;
  public long outputStartTimeUs = -9223372036854775807L;

  public SimpleDecoder2(I[] inputBuffers, O[] outputBuffers) {
    queuedInputBuffers = new ArrayDeque<>();
    queuedOutputBuffers = new ArrayDeque<>();

    availableInputBuffers = inputBuffers;
    availableInputBufferCount = inputBuffers.length;
    // createInputBuffer and createOutputBuffer run during construction, before a subclass
    // constructor body has run.
    for (int i = 0; i < availableInputBufferCount; i++) {
      availableInputBuffers[i] = createInputBuffer();
    }
      availableOutputBuffers = outputBuffers;
    availableOutputBufferCount = outputBuffers.length;
    for (int i = 0; i < availableOutputBufferCount; i++) {
      availableOutputBuffers[i] = createOutputBuffer();
    }
      decodeThread =
        new Thread("ExoPlayer:SimpleDecoder") {
          @Override
          public void run() {
            SimpleDecoder2.this.run();
          }
        };
    decodeThread.start();
  }

  public abstract I createInputBuffer();

  public abstract O createOutputBuffer();

  public abstract E createUnexpectedDecodeException(Throwable error);

  public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

  @Override
  public final I poll() throws E {
    synchronized (lock) {
      maybeThrowException();
      Preconditions.checkState(inputBuffer == null);
      // Returns null when every input buffer is in use; the checkState above throws if an earlier
      // polled buffer was neither sent nor flushed.
      inputBuffer = availableInputBufferCount == 0 ? null : availableInputBuffers[--availableInputBufferCount];
      return inputBuffer;
    }
  }

  @Override
  public final void send(I inputBuffer) throws E {
    synchronized (lock) {
      maybeThrowException();
      // Only the buffer most recently returned by poll may be sent.
      Preconditions.checkArgument(inputBuffer == this.inputBuffer);
      queuedInputBuffers.addLast(inputBuffer);
      maybeNotifyDecodeThread();
      this.inputBuffer = null;
    }
  }

  @Override
  public final O receive() throws E {
    synchronized (lock) {
      maybeThrowException();
      return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
    }
  }

  @Override
  public final void flush() {
    synchronized (lock) {
      flushed = true;
      skippedOutputBufferCount = 0;
      if (inputBuffer != null) {
        recycleInputBuffer(inputBuffer);
        inputBuffer = null;
      }
      while (!queuedInputBuffers.isEmpty()) {
        recycleInputBuffer(queuedInputBuffers.removeFirst());
      }
      while (!queuedOutputBuffers.isEmpty()) {
        queuedOutputBuffers.removeFirst().release();
      }
    }
  }

  @Override
  public void release() {
    synchronized (lock) {
      released = true;
      // Wakes the decode thread from its wait so it sees released and returns; join then waits for
      // it to end, and an interrupt only restores the flag.
      lock.notify();
    }
    try {
      decodeThread.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Releases the {@code outputBuffer}.
   *
   * @param outputBuffer The output buffer being released.
   */
  public void releaseOutputBuffer(O outputBuffer) {
    synchronized (lock) {
      recycleOutputBuffer(outputBuffer);
      maybeNotifyDecodeThread();
    }
  }

  /**
   * Sets the size of all input buffers. All input buffers must be available.
   *
   * @param size The size of buffers.
   */
  public final void setInitialInputBufferSize(int size) {
    Preconditions.checkState(availableInputBufferCount == availableInputBuffers.length);
    for (I inputBuffer : availableInputBuffers) {
      inputBuffer.ensureSpaceForWrite(size);
    }
  }

  public final boolean canDecodeBuffer() {
    return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
  }

  public final void maybeNotifyDecodeThread() {
    if (canDecodeBuffer()) {
      lock.notify();
    }
  }

  public final void maybeThrowException() throws E {
    if (exception != null) {
      throw exception;
    }
  }

  public final void recycleInputBuffer(I inputBuffer) {
    inputBuffer.clear();
    // The array holds exactly the created buffers, so only buffers from this decoder may be
    // recycled, once each.
    availableInputBuffers[availableInputBufferCount++] = inputBuffer;
  }

  public final void recycleOutputBuffer(O outputBuffer) {
    outputBuffer.clear();
    availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
  }

  public final void run() {
    try {
      while (decode()) {
        // Do nothing.
      }
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  public final boolean decode() throws InterruptedException {
    I inputBuffer;
    O outputBuffer;
    boolean resetDecoder;

    synchronized (lock) {
      while (!released && !canDecodeBuffer()) {
        lock.wait();
      }
      if (released) {
        return false;
      }

      inputBuffer = queuedInputBuffers.removeFirst();
      outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
      // Reading and clearing flushed under the lock ties the reset to the first input taken after
      // a flush.
      resetDecoder = flushed;
      flushed = false;
    }

    // Decoding happens outside the lock so the client can keep polling, sending and receiving
    // meanwhile; end-of-stream input is not passed to decode and only gets flag 4 on its output.
    if (inputBuffer.isEndOfStream()) {
      outputBuffer.addFlag(4);
    } else {
      outputBuffer.timeUs = inputBuffer.timeUs;
      if (!isAtOutputStart(outputBuffer.timeUs) || inputBuffer.isDecodeOnly()) {
        outputBuffer.addFlag(Integer.MIN_VALUE);
      }
      if (inputBuffer.isFirstSample()) {
        outputBuffer.addFlag(134217728);
      }
      E decodeException;
      try {
        decodeException = decode(inputBuffer, outputBuffer, resetDecoder);
      } catch (RuntimeException e) {
        // Runtime errors and OutOfMemoryError become the decoder's own exception type; once
        // stored, the thread stops and the client's next poll, send or receive throws it.
        decodeException = createUnexpectedDecodeException(e);
      } catch (OutOfMemoryError e) {
        decodeException = createUnexpectedDecodeException(e);
      }
      if (decodeException != null) {
        synchronized (lock) {
          exception = decodeException;
        }
        return false;
      }
    }

    synchronized (lock) {
      if (flushed) {
        // Flushed while decoding: the decoded output is discarded.
        outputBuffer.release();
      } else if ((outputBuffer.isEndOfStream() || isAtOutputStart(outputBuffer.timeUs)) && !outputBuffer.isDecodeOnly() && !outputBuffer.shouldBeSkipped) {
        // For example, after three skipped buffers the next queued buffer carries 3 and the
        // counter goes back to 0.
        outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
        skippedOutputBufferCount = 0;
        queuedOutputBuffers.addLast(outputBuffer);
      } else {
        // Skipped buffers are counted and reported on the next queued output buffer.
        skippedOutputBufferCount++;
        outputBuffer.release();
      }
      recycleInputBuffer(inputBuffer);
    }
    return true;
  }

  public final boolean isAtOutputStart(long timeUs) {
    synchronized (lock) {
      // With a start of 1000 us, a buffer at 999 is before the start and one at 1000 is not; while
      // the sentinel is in place every time passes.
      return outputStartTimeUs == -9223372036854775807L || timeUs >= outputStartTimeUs;
    }
  }
}
