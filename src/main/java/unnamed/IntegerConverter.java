/*
 * Converts a yfh to an Integer by passing its s() result to Integer.valueOf; the class holds no
 * state, so one shared INSTANCE serves every caller.
 */
package unnamed;

import java.io.IOException;

public final class IntegerConverter implements q54<yfh, Integer> {
    public static final IntegerConverter INSTANCE = new IntegerConverter();

    @Override
    public Integer a(yfh resourceBranch) throws IOException {
        return Integer.valueOf(resourceBranch.s());
    }
}
