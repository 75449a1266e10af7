/*
 * Reads keyframes through o9a.c with PointFParser2, marking them animated when the next token
 * begins an object, and wraps them with the composition in an lwe.
 */
package unnamed;

import java.io.IOException;

public class ActionParser {
  public static lwe parse(s5a reader, LottieComposition composition) throws IOException {

    boolean animated = reader.e() == s5a.b.BEGIN_OBJECT;

    l9a keyframes = o9a.c(reader, composition, ttm.e(), PointFParser2.INSTANCE, animated, false);
    return new lwe(composition, keyframes);
  }
}
