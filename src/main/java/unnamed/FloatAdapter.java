/*
 * Reads a float through n6a.g and multiplies it by shift, so a read of 2.5 with shift 2 gives 5.0.
 * INSTANCE is one shared adapter.
 */
package unnamed;

import java.io.IOException;

public class FloatAdapter implements ovm<Float> {
        public static final FloatAdapter INSTANCE = new FloatAdapter();

        @Override
        public Float a(s5a sourceReader, float shift) throws IOException {
                return n6a.g(sourceReader) * shift;
        }
}
