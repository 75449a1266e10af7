/*
 * Parses a point-valued animated property from a Lottie JSON object. parsePointKeyframe reads the
 * object's keys by index in PROPERTY_NAMES. "k" is parsed into keyframes by parseKeyframes, "x"
 * and "y" into separate axis values, and any other key is skipped along with its value. A string
 * under "x" or "y" is an expression; it is skipped and the composition receives a warning. When
 * "k" is present its keyframes are returned; otherwise x and y are combined into a
 * SplitPointValue.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointKeyframeParser {

    /**
     * The order "k", "x", "y" gives indexes 0, 1 and 2, which the switch in parsePointKeyframe
     * depends on.
     */
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k", "x", "y");


    public static KeyframeList parseKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        List keyframes = new ArrayList<>();
        // An array holds keyframes, each parsed by ActionParser and then checked together by
        // ListUtils.validate. Any other value is a single static point, wrapped as one keyframe
        // and parsed at the default scale.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();

            while (reader.hasNext()) {
                keyframes.add(ActionParser.parse(reader, composition));
            }

            reader.endArray();
            ListUtils.validate(keyframes);
        } else {
            keyframes.add(new Keyframe(PointParser.parsePoint(reader, ScaleProvider.defaultScale())));
        }

        return new KeyframeList(keyframes);
    }


    public static AnimatableValue<PointF, PointF> parsePointKeyframe(JsonReader reader, LottieComposition composition) throws IOException {
        boolean hasExpression = false;
        KeyframeList point = null;
        AnimatableAxisValue x = null;
        AnimatableAxisValue y = null;

        reader.beginObject();

        // The loop runs until the closing brace is peeked; endObject then consumes it.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            int nameIndex = reader.selectName(PROPERTY_NAMES);
            switch(nameIndex) {
                case 0:
                    point = parseKeyframes(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        x = AnimatableParser.parse(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        y = AnimatableParser.parse(reader, composition);
                    }
                    break;
                default:
                    // Both the unmatched name and its value must be consumed, or the reader would
                    // stall on the same token.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // If "k" appeared, any x or y values are discarded. Otherwise x, y or both may still be
        // null when passed to SplitPointValue.
        return point != null ? point : new SplitPointValue(x, y);
    }

}
