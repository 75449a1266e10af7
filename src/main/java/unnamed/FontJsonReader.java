/*
 * Reads one JSON object into a pt7 of family, name, style and ascent, skipping any other key; keys
 * that never appear leave the strings null and ascent 0.
 */
package unnamed;

import java.io.IOException;

/**
 * Parses a single font descriptor object from a JSON reader.
 */
public class FontJsonReader {

    /**
     * List order sets the index reader.g returns, fFamily 0 through ascent 3, matching the switch
     * cases.
     */
    public static final s5a.a FONT_FIELD_NAMES = s5a.a.a("fFamily", "fName", "fStyle", "ascent");

    public static pt7 readFont(s5a reader) throws IOException {
        String family = null;
        String name = null;
        String style = null;
        float ascent = 0F;
        reader.w();
        while (reader.hasNext()) {
            int idx = reader.g(FONT_FIELD_NAMES);
            switch (idx) {
                case 0: family = reader.g1(); break;
                case 1: name = reader.g1(); break;
                case 2: style = reader.g1(); break;
                case 3: ascent = (float) reader.nextDouble(); break;
                default:
                    reader.i();
                    reader.V();
                    break;
            }
        }
        reader.F();
        return new pt7(family, name, style, ascent);
    }
}
