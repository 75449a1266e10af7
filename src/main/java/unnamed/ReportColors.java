package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colour resource ids, by the names the screens read them under.
 */
public final class ReportColors {
    public static final int a = R.color.a;
    public static final int b = R.color.b;
    public static final int c = R.color.c;
    public static final int d = R.color.d;
    public static final int f = R.color.f;
    public static final int g = R.color.g;
    public static final int h = R.color.h;
    public static final int i = R.color.i;
    public static final int j = R.color.j;
    public static final int k = R.color.k;
    public static final int l = R.color.l;
    public static final int n = R.color.n;
    public static final int o = R.color.o;
}
