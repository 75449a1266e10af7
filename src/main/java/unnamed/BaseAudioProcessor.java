/*
 * Implements nv0's format handshake and output hand-off for audio processors, leaving subclasses
 * to supply configure and the optional on-hooks. h records the requested input format and the
 * subclass's answer as the pending pair. flush copies the pending pair into the active pair,
 * clears the ended flag and drops unread output. reset flushes and then sets every format back to
 * nv0.a.e. Subclasses fill output through replaceScratchBuffer, and e hands that buffer out once.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Deprecated
public abstract class BaseAudioProcessor
implements nv0 {
    public boolean ended;
    public ByteBuffer outputBuffer;
    public nv0.a pendingOutputFormat;
    public nv0.a outputFormat;
    public nv0.a inputFormat;
    public nv0.a pendingInputFormat;
    public ByteBuffer scratchBuffer;

    public BaseAudioProcessor() {
        nv0.a notSet;
        // Both buffers start as the shared nv0.a_4 instance and all four formats as nv0.a.e, so c
        // stays false until h stores a configured format.
        this.outputBuffer = this.scratchBuffer = nv0.a_4;
        this.inputFormat = notSet = nv0.a.e;
        this.outputFormat = notSet;
        this.pendingInputFormat = notSet;
        this.pendingOutputFormat = notSet;
    }

    @Override
    public nv0.a h(nv0.a format) throws nv0.b {
        this.pendingInputFormat = format;
        this.pendingOutputFormat = this.configure(format);
        // When configure returns nv0.a.e, nv0.a.e is returned; the new format applies at the next flush.
        return this.pendingOutputFormat;
    }

    @Override
    public void reset() {
        this.flush();
        this.scratchBuffer = nv0.a_4;
        this.pendingInputFormat = this.inputFormat = nv0.a.e;
        this.pendingOutputFormat = this.outputFormat = nv0.a.e;
        this.onReset();
    }

    @Override
    public void flush() {
        this.outputBuffer = nv0.a_4;
        this.ended = false;
        // flush applies the pending formats, while reset sets them all back to nv0.a.e.
        this.inputFormat = this.pendingInputFormat;
        this.outputFormat = this.pendingOutputFormat;
        this.onFlush();
    }

    @Override
    public void g() {
        this.ended = true;
        this.onQueueEnd();
    }

    @Override
    public ByteBuffer e() {
        // Swapping in nv0.a_4 after the read means a second call with no new output returns
        // nv0.a_4, not the same data again.
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = nv0.a_4;
        return byteBuffer;
    }

    @Override
    public boolean c() {
        // Answers for the configured format, which the sink asks before the flush that applies it.
        return this.pendingOutputFormat != nv0.a.e;
    }

    @Override
    public boolean d() {
        // Compares by identity, so this is true only after g and once e has taken the last output
        // buffer.
        return this.ended && this.outputBuffer == nv0.a_4;
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    public void onQueueEnd() {
    }

    public final boolean hasRemaining() {
        return this.outputBuffer.hasRemaining();
    }

    public final ByteBuffer replaceScratchBuffer(int size) {
        // Grows only when too small. For example, capacity 4096 with size 2048 reuses the buffer
        // after clear, while size 8192 allocates a new direct buffer in native byte order.
        if (this.scratchBuffer.capacity() < size) {
            this.scratchBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer)this.scratchBuffer).clear();
        }
        // The scratch buffer becomes the output that the next e call returns.
        this.outputBuffer = this.scratchBuffer;
        return this.scratchBuffer;
    }

    public abstract nv0.a configure(nv0.a format) throws nv0.b;
}
