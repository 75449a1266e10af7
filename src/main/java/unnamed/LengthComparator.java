/*
 * Compares SpeechCue objects with the arguments read swapped, so for lengths 3 and 7
 * compareValues(7, 3) is positive and the longer cue sorts first.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders cues by descending text length.
public final class LengthComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        String text1 = ((SpeechCue) t2).getText();
        String text2 = ((SpeechCue) t1).getText();
        return ComparisonsKt.compareValues(text1.length(), text2.length());
    }
}
