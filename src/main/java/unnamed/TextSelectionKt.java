package unnamed;

public final class TextSelectionKt {
    /**
     * Uses y for offsets that sit alone on their line or in empty text, and c for all other
     * offsets.
     */
    public static final jeh getCursorRect(kql textLayout, int i) {
        if (isAtWordBoundary(textLayout, i)) {
            return textLayout.y(i);
        }
        return textLayout.c(i);
    }

    // True for empty text or when the offset's line differs from both neighbouring offsets.
    public static final boolean isAtWordBoundary(kql textLayout, int i) {
        if (textLayout.l().j().length() != 0) {
            int line = textLayout.q(i);
            // The i == 0 and i == length checks keep i - 1 and i + 1 inside the text.
            if ((i != 0 && line == textLayout.q(i - 1)) || (i != textLayout.l().j().length() && line == textLayout.q(i + 1))) {
                return false;
            }
        }
        return true;
    }
}
