/*
 * Holds global boolean flags in mutable static fields. The static initializer turns on flagC,
 * flagF, flagH, flagI and flagK, while the others start false.
 */
package unnamed;

public final class FeatureFlags3 {
    public static final FeatureFlags3 INSTANCE;
    public static final int DEFAULT_SIZE = 8;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagH;
    public static boolean flagI;
    public static boolean flagJ;
    public static boolean flagK;

    static {
        FeatureFlags3 instance = new FeatureFlags3();
        INSTANCE = instance;
        FeatureFlags3.flagC = true;
        FeatureFlags3.flagF = true;
        FeatureFlags3.flagH = true;
        FeatureFlags3.flagI = true;
        FeatureFlags3.flagK = true;
    }
}
