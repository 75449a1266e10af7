/*
 * Moves a caret index to the neighbouring word or punctuation boundary. The punctuation search is
 * used when the character next to the caret is punctuation, and the index stays unchanged when the
 * chosen search returns -1.
 */
package unnamed;

public final class LineIndexHelper {
    public static final int previousBoundary(WordBoundary boundary, int startIndex) {
        int indexOnWhichToApply;
        // Checks the character before startIndex, whereas nextBoundary checks the one at it.
        if (boundary.isPunctuationBefore(boundary.charBefore(startIndex))) {
            indexOnWhichToApply = boundary.punctuationStart(startIndex);
        } else {
            indexOnWhichToApply = boundary.wordStart(startIndex);
        }
        if (indexOnWhichToApply == -1) {
            return startIndex;
        }
        return indexOnWhichToApply;
    }

    public static final int nextBoundary(WordBoundary boundary, int startIndex) {
        int indexOnWhichToApply;
        if (boundary.isPunctuationAt(boundary.charAt(startIndex))) {
            indexOnWhichToApply = boundary.punctuationEnd(startIndex);
        } else {
            indexOnWhichToApply = boundary.wordEnd(startIndex);
        }
        if (indexOnWhichToApply == -1) {
            return startIndex;
        }
        return indexOnWhichToApply;
    }
}
