/*
 * Reads a point from JSON and multiplies both coordinates by the given scale. Arrays and objects
 * go to PointParser. A bare number is read as x followed by y, and the rest of the enclosing
 * container is then skipped. Any other token is logged and yields null.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader jsonReader, float f3) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return PointParser.parsePoint(jsonReader, f3);
        }
        if (token == JsonReader.Token.BEGIN_OBJECT) {
            return PointParser.parsePoint(jsonReader, f3);
        }
        if (token == JsonReader.Token.NUMBER) {
            // With scale 2, the numbers 3 and 4 give the point (6, 8).
            PointF pointF = new PointF(((float) jsonReader.nextDouble()) * f3, ((float) jsonReader.nextDouble()) * f3);
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return pointF;
        }
        Logger.error("Cannot convert json to point. Next token is ", token);
        return null;
    }
}
