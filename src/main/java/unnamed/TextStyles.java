/*
 * Holds twelve fixed text styles built once when the class initializes, each from a weight taken
 * off gv7.b and two vsl.i sizes. The getters only hand back those shared instances and never
 * rebuild a style. Ten styles are built through ComposeTextstyleKt.l and two through h.
 */
package unnamed;

public final class TextStyles {
    public static final TextStyles INSTANCE = new TextStyles();
    public static final isl smallLabelStyle;
    public static final isl captionStyle;
    public static final isl subtitleStyle;
    public static final isl bodyStyle;
    public static final isl labelStyle;
    public static final isl headlineStyle;
    public static final isl titleStyle;
    public static final isl displayStyle;
    public static final isl overlineStyle;
    public static final isl tinyStyle;
    public static final isl largeTitleStyle;
    public static final isl heroStyle;

    static {
        // Read once so that all twelve styles take their weight from the same gv7.b instance,
        // through a(), c() or d().
        gv7.a fontWeights = gv7.b;

        smallLabelStyle = ComposeTextstyleKt.l(fontWeights.a(), vsl.i(14), vsl.i(24), 0L, 8, null);
        // captionStyle and subtitleStyle pass an explicit fourth value, vsl.g(0.1), where the l
        // calls pass 0L followed by 8 and null.
        captionStyle = ComposeTextstyleKt.h(fontWeights.a(), vsl.i(14), vsl.i(14), vsl.g(0.1));
        subtitleStyle = ComposeTextstyleKt.h(fontWeights.c(), vsl.i(14), vsl.i(20), vsl.g(0.1));
        bodyStyle = ComposeTextstyleKt.l(fontWeights.d(), vsl.i(14), vsl.i(24), 0L, 8, null);
        labelStyle = ComposeTextstyleKt.l(fontWeights.c(), vsl.i(14), vsl.i(24), 0L, 8, null);
        headlineStyle = ComposeTextstyleKt.l(fontWeights.a(), vsl.i(16), vsl.i(24), 0L, 8, null);
        // titleStyle uses the same arguments as labelStyle but is built by its own call, so either
        // one can be changed without affecting the other.
        titleStyle = ComposeTextstyleKt.l(fontWeights.c(), vsl.i(14), vsl.i(24), 0L, 8, null);
        displayStyle = ComposeTextstyleKt.l(fontWeights.a(), vsl.i(16), vsl.i(16), 0L, 8, null);
        overlineStyle = ComposeTextstyleKt.l(fontWeights.c(), vsl.i(16), vsl.i(24), 0L, 8, null);
        tinyStyle = ComposeTextstyleKt.l(fontWeights.c(), vsl.i(12), vsl.i(20), 0L, 8, null);
        largeTitleStyle = ComposeTextstyleKt.l(fontWeights.a(), vsl.i(16), vsl.i(26), 0L, 8, null);
        heroStyle = ComposeTextstyleKt.l(fontWeights.d(), vsl.i(16), vsl.i(28), 0L, 8, null);
    }

    public final isl getLabelStyle() {
        return labelStyle;
    }

    public final isl getBodyStyle() {
        return bodyStyle;
    }

    public final isl getHeroStyle() {
        return heroStyle;
    }

    public final isl getLargeTitleStyle() {
        return largeTitleStyle;
    }

    public final isl getTitleStyle() {
        return titleStyle;
    }

    public final isl getHeadlineStyle() {
        return headlineStyle;
    }

    public final isl getCaptionStyle() {
        return captionStyle;
    }

    public final isl getSmallLabelStyle() {
        return smallLabelStyle;
    }

    public final isl getOverlineStyle() {
        return overlineStyle;
    }

    public final isl getDisplayStyle() {
        return displayStyle;
    }

    public final isl getSubtitleStyle() {
        return subtitleStyle;
    }

    public final isl getTinyStyle() {
        return tinyStyle;
    }
}
