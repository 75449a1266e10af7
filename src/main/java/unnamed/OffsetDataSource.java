/*
 * Presents a wrapped ExtractorInput as if it began at startOffset, by subtracting that offset from
 * the reported length, position and available bytes.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class OffsetDataSource extends DelegatingInput {
    public final long startOffset;

    public OffsetDataSource(ExtractorInput input, long startOffset) {
        super(input);
        // The wrapped input must already be at or past the offset, so the reported position starts
        // at zero or above. For example, position 500 with offset 200 reports 300.
        Preconditions.checkArgument(input.getPosition() >= startOffset);
        this.startOffset = startOffset;
    }

    @Override
    public long getLength() {
        return super.getLength() - this.startOffset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - this.startOffset;
    }

    @Override
    public long getAvailableBytes() {
        return super.getAvailableBytes() - this.startOffset;
    }
}
