package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class AppColors {
    public static final int B = R.color.B;
    public static final int E = R.color.E;
    public static final int H = R.color.H;
    public static final int J = R.color.J;
    public static final int T = R.color.T;
    public static final int a = R.color.a;
    public static final int b = R.color.b;
    public static final int b0 = R.color.b0;
    public static final int backgroundDark = R.color.backgroundDark;
    public static final int d = R.color.d;
    public static final int light = R.color.light;
    public static final int o0 = R.color.o0;
    public static final int subtitleOnDark = R.color.subtitleOnDark;
    public static final int subtitleOnLight = R.color.subtitleOnLight;
    public static final int textOnLight = R.color.textOnLight;
    public static final int u = R.color.u;
    public static final int v = R.color.v;
    public static final int x = R.color.x;
    public static final int y = R.color.y;
}
