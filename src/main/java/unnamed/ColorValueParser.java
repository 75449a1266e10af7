/*
 * Reads a colour from a JSON token stream as three or four numbers, with or without an enclosing
 * array, and packs them into an Android ARGB int.
 */
package unnamed;

import android.graphics.Color;

import java.io.IOException;

public class ColorValueParser implements ValueParser<Integer> {
    public static final ColorValueParser INSTANCE = new ColorValueParser();

    @Override
    public Integer parse(JsonTokenReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY;

        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        // Alpha is optional: it is read only when the next token is a number, otherwise 1.0 is
        // assumed.
        double a = reader.peek() == JsonTokenReader.Token.NUMBER ? reader.nextDouble() : 1.0;

        if (isArray) {
            reader.endArray();
        }

        // All three channels at or below 1 mark the 0-to-1 form; for example [0.5, 0.2, 1.0]
        // becomes 127.5, 51 and 255, with alpha 255.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }

        // The casts truncate, so 127.5 gives 127.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
