package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParserException;

public final class DrawableInflater {

    /**
     * Inflates vector data from the parser
     *
     * @param theme Base theme to use with parsed vector data
     * @param res Resources against which to parse
     * @param parser parser for traversing input
     * @param changingConfigurations configurations merged into the returned entry
     */
    public static final VectorCache.Entry inflateComplexColor(
            Resources.Theme theme,
            Resources res,
            XmlResourceParser parser,
            int changingConfigurations
    ) throws XmlPullParserException {
        // Any failure, including checked parser exceptions, is rethrown unchanged.
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            TypedArrayReader a = new TypedArrayReader(
                    parser,
                    0,
                    2,
                    null
            );
            ImageVector.ImageVectorBuilder vector = VectorParser.createBuilder(a, res, theme, attrs);
            // Each parseElement call returns state that is fed into the next call.
            int name4AttrId = 0;
            while (!VectorParser.isAtEnd(parser)) {
                name4AttrId = VectorParser.parseElement(
                        a,
                        res,
                        attrs,
                        theme,
                        vector,
                        name4AttrId
                );
                // The parser advances after every element until isAtEnd is reached.
                parser.next();
            }
            return new VectorCache.Entry(
                    vector.build(),
                    a.getChangingConfigurations() | changingConfigurations
            );
        } catch (Throwable thrown) {
            // The throw tells the compiler this path ends. sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
