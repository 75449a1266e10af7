/*
 * Edit command that commits text into an EditingBuffer and then positions the cursor. Equality,
 * hashing and printing use only the plain text and the cursor offset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Replaces the composition, or else the selection, with the text and moves the cursor
 * relative to the inserted text.
 */
public final class CommitTextCommand implements EditCommand {

    public final AnnotatedString text;

    public final int newCursorPosition;

    public CommitTextCommand(final String text,
                             final int newCursorPosition) {
        this(new AnnotatedString(text, null, 2, null), newCursorPosition);
    }

    @Override
    public void apply(final EditingBuffer buffer) {
        if (buffer.hasComposition()) {
            buffer.replace(buffer.getCompositionStart(), buffer.getCompositionEnd(), getText());
        } else {
            buffer.replace(buffer.getSelectionStart(), buffer.getSelectionEnd(), getText());
        }

        // A positive newCursorPosition counts from the cursor that replace leaves, so 1 keeps it
        // there. Zero or a negative value counts from the start of the inserted text. Example:
        // with cursor 5 after inserting "xyz", 1 gives 5, 3 gives 7, 0 gives 2 and -1 gives 1. The
        // result is then clamped to 0..buffer length.
        final int newCursor = buffer.getCursor();
        final int cursor = RangesKt.coerceIn(
                (newCursorPosition > 0 ? newCursor + newCursorPosition - 1 : newCursor + newCursorPosition - getText().length()),
                0, buffer.getLength()
        );

        buffer.setCursor(cursor);
    }

    public final int getNewCursorPosition() {
        return newCursorPosition;
    }

    public final String getText() {
        return text.getText();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommitTextCommand)) return false;
        // Annotations are not compared, so commands with the same text and different styling are
        // equal; hashCode hashes the same plain text to stay consistent.
        return Intrinsics.areEqual(getText(), ((CommitTextCommand) o).getText())
                && newCursorPosition == ((CommitTextCommand) o).newCursorPosition;
    }

    @Override
    public int hashCode() {
        return getText().hashCode() * 31 + newCursorPosition;
    }

    @Override
    public String toString() {
        return "CommitTextCommand(text='" + getText() + "', newCursorPosition=" + newCursorPosition + ')';
    }

    public CommitTextCommand(final AnnotatedString annotatedString,
                             final int newCursorPosition) {
        text = annotatedString;
        this.newCursorPosition = newCursorPosition;
    }
}
