/*
 * Merges a run of input buffers into one larger buffer whose payload is the bytes of each added
 * buffer, in order. Encrypted buffers, buffers with supplemental data and end-of-stream buffers
 * fail the argument checks in addBuffer. The first buffer fixes the batch's start time and
 * key-frame flag, and each later one moves lastTimestamp forward. canAddBuffer caps the batch by
 * buffer count and by total bytes, and clear resets the count so a new batch can begin.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import com.google.android.exoplayer2.util.Assertions;

public final class BufferAccumulator extends MediaInputBuffer
{
    /**
     * Number of buffers merged since the last clear; hasBuffered and the limit check both read it.
     */
    public int count;
    public long lastTimestamp;
    /**
     * Most buffers one batch may hold; canAddBuffer refuses more once count reaches it.
     */
    public int limit = 32;

    public BufferAccumulator()
    {
        super(2);
    }

    public boolean addBuffer(MediaInputBuffer next)
    {
        Assertions.checkArgument(!next.isEncrypted());
        Assertions.checkArgument(!next.hasSupplementalData());
        Assertions.checkArgument(!next.isEndOfStream());
        if (!canAddBuffer(next))
        {
            return false;
        }
        // The post-increment makes this true only for the first buffer of a batch, so the start
        // time and the key-frame flag come from that buffer alone.
        if (count++ == 0)
        {
            timeUs = next.timeUs;
            if (next.isKeyFrame())
            {
                setFlags(1);
            }
        }
        ByteBuffer payload = next.data;
        if (payload != null)
        {
            // Room for the remaining bytes is reserved first; put then copies them and advances
            // data's position, which canAddBuffer reads as the batch's size so far.
            ensureSpaceForWrite(payload.remaining());
            data.put(payload);
        }
        lastTimestamp = next.timeUs;
        return true;
    }

    // An empty batch accepts anything; otherwise both the count limit and the size limit apply.
    public final boolean canAddBuffer(MediaInputBuffer next)
    {
        if (!hasBuffered())
        {
            return true;
        }

        if (count >= limit)
        {
            return false;
        }

        Buffer nextData = next.data;
        if (nextData != null)
        {
            Buffer currentData = data;
            // Example: position 3,000,000 plus 80,000 remaining gives 3,080,000, which is over
            // 3,072,000, so the buffer is refused.
            if (currentData != null && currentData.position() + nextData.remaining() > 3072000)
            {
                return false;
            }
        }
        return true;
    }

    public long getTimestamp()
    {
        return timeUs;
    }

    public long getLastTimestamp()
    {
        return lastTimestamp;
    }

    public int getCount()
    {
        return count;
    }

    public boolean hasBuffered()
    {
        return count > 0;
    }

    public void setLimit(int limit)
    {
        // Only positive limits are accepted, so the count check can always let one buffer in.
        Assertions.checkArgument(limit > 0);
        this.limit = limit;
    }

    @Override
    public void clear()
    {
        super.clear();
        // lastTimestamp is not reset here; the next first buffer sets it again.
        count = 0;
    }
}
