/*
 * Returns the code points of a CharSequence as an IntStream by passing codePoints() through
 * IntStream$VivifiedWrapper.convert.
 */
package unnamed;

import java.util.stream.IntStream;
import java.util.stream.IntStream$VivifiedWrapper;

public final class CharSequenceStreams {

        public static IntStream codePointStream(CharSequence charSequence) {
                return IntStream$VivifiedWrapper.convert(charSequence.codePoints());
        }
}
