/*
 * Reads two numbers and returns them as a point. Each number is divided by 100 and multiplied by
 * scale. The numbers may be wrapped in an array, and any further array values are consumed.
 */
package unnamed;

import java.io.IOException;

public class PercentPointParser implements ovm<uki> {
    public static final PercentPointParser instance = new PercentPointParser();

    @Override
    public uki a(s5a reader, float scale) throws IOException {
        boolean isArray = false;
        // When the next token is BEGIN_ARRAY, reader.y() and reader.x() bracket the reads.
        // Otherwise the two numbers are read directly.
        if (reader.e() == s5a.b.BEGIN_ARRAY) {
            isArray = true;
        }
        if (isArray) {
            reader.y();
        }
        float nextDouble = (float) reader.nextDouble();
        float nextDouble2 = (float) reader.nextDouble();
        // Passes each remaining value to reader.V() while hasNext holds, before the array is
        // closed.
        while (reader.hasNext()) {
            reader.V();
        }
        if (isArray) {
            reader.x();
        }
        // For example, 50 and 25 with a scale of 2 give (1.0, 0.5).
        return new uki((nextDouble / 100.0f) * scale, (nextDouble2 / 100.0f) * scale);
    }
}
