/*
 * Edit command that sets the selection of an EditingBuffer from a stored start and end, clamping
 * both to the buffer and putting them in order before applying them.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class SetSelectionCommand implements EditCommand {
    public final int end;
    public final int start;

    public SetSelectionCommand(int i2, int i3) {
        this.start = i2;
        this.end = i3;
    }

    @Override
    public void apply(EditingBuffer editingBuffer) {
        // Both ends are clamped to 0..length independently. With length 5, start 8 and end 2
        // become 5 and 2, and the selection is set to (2, 5). Negative values clamp to 0, and
        // equal ends give a collapsed cursor.
        int iM = RangesKt.coerceIn(this.start, 0, editingBuffer.getLength());
        int iM2 = RangesKt.coerceIn(this.end, 0, editingBuffer.getLength());
        if (iM < iM2) {
            editingBuffer.setSelection(iM, iM2);
        } else {
            editingBuffer.setSelection(iM2, iM);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        // Equality uses the raw stored values, not the clamped ones.
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    public int hashCode() {
        return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
    }

    public String toString() {
        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
