/*
 * Turns a whitespace-separated list of keywords into three int codes, stored as lineMode, fillMode
 * and alignment. parse normalizes and splits the text, then parseSettings matches the tokens
 * against the four keyword sets. An 'auto' or 'none' token wins over any fill or shape keyword,
 * and with none of these keywords the result falls back to -1 and 0.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Set;
import java.util.regex.Pattern;

@Deprecated
public final class CueSettings {
    public static final EventMap<String> LINE_VALUES = EventMap.of("auto", "none");

    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    public static final EventMap<String> SHAPE_VALUES = EventMap.of("dot", "sesame", "circle");
    public static final EventMap<String> FILL_VALUES = EventMap.of("filled", "open");
    public static final EventMap<String> ALIGNMENT_VALUES = EventMap.of("after", "before", "outside");
    public final int alignment;
    public final int fillMode;
    public final int lineMode;

    public CueSettings(int i2, int i3, int i5) {
        this.lineMode = i2;
        this.fillMode = i3;
        this.alignment = i5;
    }

    public static CueSettings parse(String str) {
        if (str == null) {
            return null;
        }
        // Null input, or text that is empty after trimming and normalization, gives null rather
        // than a default object.
        String strE = TextNormalizer.normalize(str.trim());
        if (strE.isEmpty()) {
            return null;
        }
        return parseSettings(EventMap.copyOf(TextUtils.split(strE, WHITESPACE_PATTERN)));
    }

    public static CueSettings parseSettings(EventMap<String> eventMap) {
        String nextOrDefault = IterableUtils.getNextOrDefault(SetUtils.intersection(ALIGNMENT_VALUES, eventMap), "outside");
        int i2 = -2;
        char c3 = 65535;
        int iHashCode = nextOrDefault.hashCode();
        if (iHashCode != -1392885889) {
            if (iHashCode != -1106037339) {
                if (iHashCode == 92734940 && nextOrDefault.equals("after")) {
                    c3 = 1;
                }
            } else if (nextOrDefault.equals("outside")) {
                c3 = 0;
            }
        } else if (nextOrDefault.equals("before")) {
            c3 = 2;
        }
        // The resulting alignment is 2 for 'after', 1 for 'before' and -2 for 'outside'; with no
        // alignment token the default 'outside' gives -2.
        if (c3 == 1) {
            i2 = 2;
        } else if (c3 != 0) {
            i2 = 1;
        }
        Set setE = SetUtils.intersection(LINE_VALUES, eventMap);
        if (!setE.isEmpty()) {
            String str = (String) setE.iterator().next();
            // Only the first element of the intersection is read: 'auto' gives -1, 'none' gives 0,
            // and fill is forced to 0.
            return new CueSettings(str.equals("auto") ? -1 : str.equals("none") ? 0 : -1, 0, i2);
        }
        Set setE2 = SetUtils.intersection(FILL_VALUES, eventMap);
        Set setE3 = SetUtils.intersection(SHAPE_VALUES, eventMap);
        if (setE2.isEmpty() && setE3.isEmpty()) {
            // With no line, fill or shape keyword, 'before' alone gives (-1, 0, 1).
            return new CueSettings(-1, 0, i2);
        }
        char c6 = 65535;
        String nextOrDefault2 = IterableUtils.getNextOrDefault(setE2, "filled");
        int iHashCode2 = nextOrDefault2.hashCode();
        if (iHashCode2 != -1274499742) {
            if (iHashCode2 == 3417674 && nextOrDefault2.equals("open")) {
                c6 = 1;
            }
        } else if (nextOrDefault2.equals("filled")) {
            c6 = 0;
        }
        // 'open' gives fill 2; 'filled', or no fill token when a shape is present, gives 1.
        int i3 = c6 != 1 ? 1 : 2;
        c6 = 65535;
        String nextOrDefault3 = IterableUtils.getNextOrDefault(setE3, "circle");
        int iHashCode3 = nextOrDefault3.hashCode();
        if (iHashCode3 == -1360216880) {
            c6 = !nextOrDefault3.equals("circle") ? (char) 65535 : (char) 0;
        } else if (iHashCode3 != -905816648) {
            if (iHashCode3 == 99657 && nextOrDefault3.equals("dot")) {
                c6 = 2;
            }
        } else if (nextOrDefault3.equals("sesame")) {
            c6 = 3;
        }
        // The shape code goes into lineMode: circle or a missing shape gives 1, dot gives 2 and
        // sesame gives 3. For example, 'open dot after' yields (2, 2, 2) and 'sesame' alone yields
        // (3, 1, -2).
        int i5 = 1;
        if (c6 == 2) {
            i5 = 2;
        } else if (c6 == 3) {
            i5 = 3;
        }
        return new CueSettings(i5, i3, i2);
    }
}
