/*
 * Defines sixteen fixed channel formats and a lookup from an index number to its format. Each
 * format bundles an index, a width of 24 or 32, a mask of 1, 2, 4 or 8, a code, a stage, a total
 * and a z0 table. Formats 9 to 16 repeat the numbers of 1 to 8 but carry t0d.t instead of t0d.c.
 * The static block must run before codeToFormat is filled, and Java's top-to-bottom static
 * initialization guarantees that here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ChannelFormat {

    public static final ChannelFormat mode1;
    public static final ChannelFormat mode2;
    public static final ChannelFormat mode3;
    public static final ChannelFormat mode4;
    public static final ChannelFormat mode5;
    public static final ChannelFormat mode6;
    public static final ChannelFormat mode7;
    public static final ChannelFormat mode8;
    public static final ChannelFormat mode9;
    public static final ChannelFormat mode10;
    public static final ChannelFormat mode11;
    public static final ChannelFormat mode12;
    public static final ChannelFormat mode13;
    public static final ChannelFormat mode14;
    public static final ChannelFormat mode15;
    public static final ChannelFormat mode16;

    static {
        // The numbers come in groups of four. Within each group the mask doubles 1, 2, 4, 8 while
        // code, stage and total shrink, and each group appears once at width 32 and once at width
        // 24.
        mode1 = new ChannelFormat(1, 32, 1, 265, 7, 8516, t0d.c);
        mode2 = new ChannelFormat(2, 32, 2, 133, 6, 4292, t0d.c);
        mode3 = new ChannelFormat(3, 32, 4, 67, 4, 2180, t0d.c);
        mode4 = new ChannelFormat(4, 32, 8, 34, 0, 1124, t0d.c);
        mode5 = new ChannelFormat(5, 24, 1, 200, 8, 5436, t0d.c);
        mode6 = new ChannelFormat(6, 24, 2, 101, 6, 2940, t0d.c);
        mode7 = new ChannelFormat(7, 24, 4, 51, 4, 1500, t0d.c);
        mode8 = new ChannelFormat(8, 24, 8, 26, 0, 1020, t0d.c);

        mode9 = new ChannelFormat(9, 32, 1, 265, 7, 8516, t0d.t);
        mode10 = new ChannelFormat(10, 32, 2, 133, 6, 4292, t0d.t);
        mode11 = new ChannelFormat(11, 32, 4, 67, 4, 2180, t0d.t);
        mode12 = new ChannelFormat(12, 32, 8, 34, 0, 1124, t0d.t);
        mode13 = new ChannelFormat(13, 24, 1, 200, 8, 5436, t0d.t);
        mode14 = new ChannelFormat(14, 24, 2, 101, 6, 2940, t0d.t);
        mode15 = new ChannelFormat(15, 24, 4, 51, 4, 1500, t0d.t);
        mode16 = new ChannelFormat(16, 24, 8, 26, 0, 1020, t0d.t);
    }

    // Formats keyed by their index
    public static final Map<Object, ChannelFormat> codeToFormat = new HashMap<Object, ChannelFormat>() {{
        // Keys are the boxed index values 1 to 16, so the map holds sixteen entries. It is filled
        // only after the static block has assigned every mode; otherwise indexOf would dereference
        // null.
        put(indexOf(mode1), mode1);
        put(indexOf(mode2), mode2);
        put(indexOf(mode3), mode3);
        put(indexOf(mode4), mode4);

        put(indexOf(mode5), mode5);
        put(indexOf(mode6), mode6);
        put(indexOf(mode7), mode7);
        put(indexOf(mode8), mode8);


        put(indexOf(mode9), mode9);
        put(indexOf(mode10), mode10);
        put(indexOf(mode11), mode11);
        put(indexOf(mode12), mode12);

        put(indexOf(mode13), mode13);
        put(indexOf(mode14), mode14);
        put(indexOf(mode15), mode15);
        put(indexOf(mode16), mode16);


    }};

    public static int indexOf(ChannelFormat channelFormat) {
        return channelFormat.index;
    }

    /**
     * Looks up by index, not by the code field. fromCode(5) returns mode5, whose code is 200, and
     * fromCode(200) returns null because no format has index 200.
     */
    public static ChannelFormat fromCode(int code) {
        return codeToFormat.get(code);
    }

    public final int index;
    public final int width;
    public final int code;
    public final int stage;
    public final int total;
    public final int mask;
    public final z0 table;

    /**
     * The argument order is index, width, mask, code, stage, total, table, so mask comes before
     * code.
     */
    public ChannelFormat(int i, int w, int m, int c, int s, int t, z0 table) {
        index = i;
        width = w;
        mask = m;
        code = c;
        stage = s;
        total = t;
        this.table = table;
    }

    public z0 getTable() {
        return table;
    }

    public int getWidth() {
        return width;
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public int getMask() {
        return mask;
    }

}
