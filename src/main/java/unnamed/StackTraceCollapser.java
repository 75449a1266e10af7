/*
 * Shortens stack traces by collapsing back-to-back repeats of the same block of frames, such as
 * recursion, keeping at most maxRepetitions copies. A HashMap remembers where each frame was last
 * seen, so a repeat can be tested against the block since then. trimStackTrace returns the
 * original array when nothing was removed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StackTraceCollapser implements StackTraceFilter {
    public final int maxRepetitions;

    public StackTraceCollapser(int i) {
        this.maxRepetitions = i;
    }

    /**
     * Checks that the block from i up to i2 appears again right after i2. It is false when the
     * second copy would run past the end; A B A B with i 0 and i2 2 gives true.
     */
    public static boolean isRepeatingSequence(StackTraceElement[] stackTraceElementArr, int i, int i2) {
        int i3 = i2 - i;
        if (i2 + i3 > stackTraceElementArr.length) {
            return false;
        }
        for (int i4 = 0; i4 < i3; i4++) {
            if (!stackTraceElementArr[i + i4].equals(stackTraceElementArr[i2 + i4])) {
                return false;
            }
        }
        return true;
    }

    public static StackTraceElement[] collapseRepeats(StackTraceElement[] stackTraceElementArr, int i) {
        Map<StackTraceElement, Integer> hashMap = new HashMap<>();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        int i2 = 0;
        int i4 = 0;
        // Counts the copies of the current repeating block already written, starting at 1 for the
        // first copy.
        int i5 = 1;
        while (i4 < stackTraceElementArr.length) {
            StackTraceElement stackTraceElement = stackTraceElementArr[i4];
            Integer num = hashMap.get(stackTraceElement);
            // Stores this frame's own index, so its next repeat is measured from here.
            hashMap.put(stackTraceElement, Integer.valueOf(i4));
            if (num != null && isRepeatingSequence(stackTraceElementArr, num.intValue(), i4)) {
                // length of the repeated block since the previous occurrence
                int i6 = i4 - num.intValue();
                // With a limit of 2, frames A B A B A B come out as A B A B; with a limit of 1, as
                // A B. A limit of 0 or less acts like 1.
                if (i5 < i) {
                    System.arraycopy(stackTraceElementArr, i4, stackTraceElementArr2, i2, i6);
                    i2 += i6;
                    i5++;
                }
                // Skips the rest of the repeated block; the minus one offsets the increment at the
                // end of the loop.
                i4 += i6 - 1;
            } else {
                stackTraceElementArr2[i2] = stackTraceElementArr[i4];
                i2++;
                // A frame that does not start a repeat ends the run, so the copy count restarts.
                i5 = 1;
            }
            i4++;
        }
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[i2];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, i2);
        return stackTraceElementArr3;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] collapseRepeats = collapseRepeats(stackTraceElementArr, this.maxRepetitions);
        return collapseRepeats.length < stackTraceElementArr.length ? collapseRepeats : stackTraceElementArr;
    }
}
