/*
 * Turns a whitespace-separated keyword string into three ints: marker type, fill type and position
 * type. The static keyword sets group the accepted words, and fromTokens matches the tokens
 * against each group. Position is chosen first. An "auto" or "none" keyword then decides the
 * marker on its own. Without one, the fill and shape keywords decide it. With neither kind of
 * keyword, the marker is -1 and the fill is 0.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Set;
import java.util.regex.Pattern;

public final class MarkerStyle2 {
    public static final qc9<String> AUTO_NONE_VALUES;
    public static final qc9<String> DOT_SESAME_VALUES;
    public static final qc9<String> FILLED_OPEN_VALUES;
    public static final qc9<String> POSITION_VALUES;
    public static final Pattern WHITESPACE_PATTERN;
    /**
     * 1 for filled and 2 for open when a fill or shape keyword is present; 0 otherwise.
     */
    public final int fillType;
    /**
     * -1 for "auto" or when no keyword matched, 0 for "none", 2 for "dot", 3 for "sesame", and 1
     * for "circle" or any other shape.
     */
    public final int markerType;
    /**
     * 2 for "after", -2 for "outside", and 1 for "before" or any other value.
     */
    public final int positionType;

    public MarkerStyle2(int i, int i2, int i3) {
        this.markerType = i;
        this.fillType = i2;
        this.positionType = i3;
    }

    static {
        Pattern compile = Pattern.compile("\\s+");
        WHITESPACE_PATTERN = compile;
        AUTO_NONE_VALUES = qc9.x("auto", "none");
        DOT_SESAME_VALUES = qc9.y("dot", "sesame", "circle");
        FILLED_OPEN_VALUES = qc9.x("filled", "open");
        POSITION_VALUES = qc9.y("after", "before", "outside");
    }

    public static MarkerStyle2 parse(String str) {
        if (str == null) {
            return null;
        }
        String lowered = lr0.e(str.trim());
        // Null input, empty input and whitespace-only input all return null rather than a style.
        if (lowered.isEmpty()) {
            return null;
        }
        return fromTokens(qc9.r(TextUtils.split(lowered, WHITESPACE_PATTERN)));
    }

    public static MarkerStyle2 fromTokens(qc9<String> tokens) {
        int markerType = 1;
        int positionType;
        // "outside" is the fallback given to j1a.c. The hash-code switch below, checked again with
        // equals, maps "after" to 2, "outside" to -2, and every other value to 1.
        String nextOrDefault = j1a.c(alj.e(POSITION_VALUES, tokens), "outside");
        int hashCode = nextOrDefault.hashCode();
        if (hashCode != -1392885889) {
            if (hashCode != -1106037339) {
                if (hashCode == 92734940 && nextOrDefault.equals("after")) {
                    positionType = 2;
                } else {
                    positionType = 1;
                }
            } else if (nextOrDefault.equals("outside")) {
                positionType = -2;
            } else {
                positionType = 1;
            }
        } else {
            nextOrDefault.equals("before");
            positionType = 1;
        }
        Set<String> autoNone = alj.e(AUTO_NONE_VALUES, tokens);
        // An auto/none keyword returns straight away with fill 0, so fill and shape keywords are
        // ignored. "none" gives marker 0, and anything else gives -1.
        if (!autoNone.isEmpty()) {
            int autoMarkerType = -1;
            String str = autoNone.iterator().next();
            int hashCode2 = str.hashCode();
            if (hashCode2 != 3005871) {
                if (hashCode2 == 3387192 && str.equals("none")) {
                    autoMarkerType = 0;
                }
            } else {
                str.equals("auto");
            }
            return new MarkerStyle2(autoMarkerType, 0, positionType);
        }
        Set<String> fills = alj.e(FILLED_OPEN_VALUES, tokens);
        Set<String> marks = alj.e(DOT_SESAME_VALUES, tokens);
        // This branch runs if either group matched. A missing fill falls back to "filled" and a
        // missing shape to "circle". For example, "open" with "dot" yields fill 2 and marker 2.
        if (!fills.isEmpty() || !marks.isEmpty()) {
            int fillType;
            String nextOrDefault2 = j1a.c(fills, "filled");
            int hashCode3 = nextOrDefault2.hashCode();
            if (hashCode3 != -1274499742) {
                if (hashCode3 == 3417674 && nextOrDefault2.equals("open")) {
                    fillType = 2;
                } else {
                    fillType = 1;
                }
            } else {
                nextOrDefault2.equals("filled");
                fillType = 1;
            }
            String nextOrDefault3 = j1a.c(marks, "circle");
            int hashCode4 = nextOrDefault3.hashCode();
            if (hashCode4 != -1360216880) {
                if (hashCode4 != -905816648) {
                    if (hashCode4 == 99657 && nextOrDefault3.equals("dot")) {
                        markerType = 2;
                    }
                } else if (nextOrDefault3.equals("sesame")) {
                    markerType = 3;
                }
            } else {
                nextOrDefault3.equals("circle");
            }
            return new MarkerStyle2(markerType, fillType, positionType);
        }
        // No marker keyword of any kind matched. Only the position is kept.
        return new MarkerStyle2(-1, 0, positionType);
    }
}
