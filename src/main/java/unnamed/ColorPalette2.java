/*
 * Holds a fixed table of long values, each computed once during class initialization by one
 * ColorFactoryKt.colorDefault call, plus a shared INSTANCE whose getters return some of those
 * fields. Every call passes 0, 8 and null as its last three arguments, so only the first three
 * integers, each between 0 and 255, tell the entries apart. The entries fall into
 * blank-line-separated groups, and in several groups the leading arguments rise from entry to
 * entry. A value can be read either as a static field or through a getter on INSTANCE, and both
 * give the same long.
 */
package unnamed;

public final class ColorPalette2 {
    /**
     * INSTANCE is declared first, so it exists before any tone field is assigned. Its getters
     * still return the final values because they read the static fields when called, not when the
     * instance is built.
     */
    public static final ColorPalette2 INSTANCE = new ColorPalette2();

    /**
     * Each field is set by a method call, not a literal, so none is a compile-time constant. Other
     * classes read it at run time instead of inlining it, and it cannot serve as a switch case
     * label or an annotation value. ToneB and ToneC are built from identical arguments.
     */
    public static final long ToneB = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);
    public static final long ToneC = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);

    /**
     * ToneE shares its arguments (255, 255, 255) with ToneR, ToneAltP, ToneC0, ToneP0, ToneAltC0
     * and ToneAltN0.
     */
    public static final long ToneD = ColorFactoryKt.colorDefault(65, 14, 11, 0, 8, null);
    public static final long ToneE = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);
    /**
     * From ToneF to ToneO all three leading arguments increase at every step; the first, for
     * example, goes 96, 140, 179, 220 and ends at 255. A new entry must keep that ordering to fit
     * the run.
     */
    public static final long ToneF = ColorFactoryKt.colorDefault(96, 20, 16, 0, 8, null);
    public static final long ToneG = ColorFactoryKt.colorDefault(140, 29, 24, 0, 8, null);
    public static final long ToneH = ColorFactoryKt.colorDefault(179, 38, 30, 0, 8, null);
    public static final long ToneI = ColorFactoryKt.colorDefault(220, 54, 46, 0, 8, null);
    public static final long ToneJ = ColorFactoryKt.colorDefault(228, 105, 98, 0, 8, null);
    public static final long ToneK = ColorFactoryKt.colorDefault(236, 146, 142, 0, 8, null);
    public static final long ToneL = ColorFactoryKt.colorDefault(242, 184, 181, 0, 8, null);
    public static final long ToneM = ColorFactoryKt.colorDefault(249, 222, 220, 0, 8, null);
    public static final long ToneN = ColorFactoryKt.colorDefault(252, 238, 238, 0, 8, null);
    public static final long ToneO = ColorFactoryKt.colorDefault(255, 251, 249, 0, 8, null);

    /**
     * ToneP repeats the (0, 0, 0) arguments of ToneB and ToneR repeats (255, 255, 255), while
     * ToneQ, ToneS and ToneT carry the first argument 29, 33 and 43.
     */
    public static final long ToneP = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);
    public static final long ToneQ = ColorFactoryKt.colorDefault(29, 27, 32, 0, 8, null);
    public static final long ToneR = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);
    public static final long ToneS = ColorFactoryKt.colorDefault(33, 31, 38, 0, 8, null);
    public static final long ToneT = ColorFactoryKt.colorDefault(43, 41, 48, 0, 8, null);

    /**
     * The run from ToneU to ToneAltM is not ordered. ToneY (15, 13, 19) and ToneAltB (20, 18, 24)
     * drop below their neighbours, while the other entries climb from 50 to 255 in the first
     * argument.
     */
    public static final long ToneU = ColorFactoryKt.colorDefault(50, 47, 53, 0, 8, null);
    public static final long ToneV = ColorFactoryKt.colorDefault(54, 52, 59, 0, 8, null);
    public static final long ToneW = ColorFactoryKt.colorDefault(59, 56, 62, 0, 8, null);
    public static final long ToneX = ColorFactoryKt.colorDefault(72, 70, 76, 0, 8, null);
    public static final long ToneY = ColorFactoryKt.colorDefault(15, 13, 19, 0, 8, null);
    public static final long ToneZ = ColorFactoryKt.colorDefault(96, 93, 100, 0, 8, null);
    public static final long ToneAltA = ColorFactoryKt.colorDefault(121, 118, 125, 0, 8, null);
    public static final long ToneAltB = ColorFactoryKt.colorDefault(20, 18, 24, 0, 8, null);
    public static final long ToneAltC = ColorFactoryKt.colorDefault(147, 143, 150, 0, 8, null);
    public static final long ToneAltD = ColorFactoryKt.colorDefault(174, 169, 177, 0, 8, null);
    public static final long ToneAltE = ColorFactoryKt.colorDefault(202, 197, 205, 0, 8, null);
    public static final long ToneAltF = ColorFactoryKt.colorDefault(222, 216, 225, 0, 8, null);
    public static final long ToneAltG = ColorFactoryKt.colorDefault(230, 224, 233, 0, 8, null);
    public static final long ToneAltH = ColorFactoryKt.colorDefault(236, 230, 240, 0, 8, null);
    public static final long ToneAltI = ColorFactoryKt.colorDefault(243, 237, 247, 0, 8, null);
    public static final long ToneAltJ = ColorFactoryKt.colorDefault(245, 239, 247, 0, 8, null);
    public static final long ToneAltK = ColorFactoryKt.colorDefault(247, 242, 250, 0, 8, null);
    public static final long ToneAltL = ColorFactoryKt.colorDefault(254, 247, 255, 0, 8, null);
    public static final long ToneAltM = ColorFactoryKt.colorDefault(255, 251, 255, 0, 8, null);
    /**
     * ToneAltN and ToneAltP repeat the (0, 0, 0) and (255, 255, 255) arguments, with ToneAltO
     * between them.
     */
    public static final long ToneAltN = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);
    public static final long ToneAltO = ColorFactoryKt.colorDefault(29, 26, 34, 0, 8, null);
    public static final long ToneAltP = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);
    /**
     * From ToneAltQ to ToneAltZ all three leading arguments rise at every step; the third, for
     * example, goes 55, 79, 102 and ends at 254.
     */
    public static final long ToneAltQ = ColorFactoryKt.colorDefault(50, 47, 55, 0, 8, null);
    public static final long ToneAltR = ColorFactoryKt.colorDefault(73, 69, 79, 0, 8, null);
    public static final long ToneAltS = ColorFactoryKt.colorDefault(96, 93, 102, 0, 8, null);
    public static final long ToneAltT = ColorFactoryKt.colorDefault(121, 116, 126, 0, 8, null);
    public static final long ToneAltU = ColorFactoryKt.colorDefault(147, 143, 153, 0, 8, null);
    public static final long ToneAltV = ColorFactoryKt.colorDefault(174, 169, 180, 0, 8, null);
    public static final long ToneAltW = ColorFactoryKt.colorDefault(202, 196, 208, 0, 8, null);
    public static final long ToneAltX = ColorFactoryKt.colorDefault(231, 224, 236, 0, 8, null);
    public static final long ToneAltY = ColorFactoryKt.colorDefault(245, 238, 250, 0, 8, null);
    public static final long ToneAltZ = ColorFactoryKt.colorDefault(255, 251, 254, 0, 8, null);

    /**
     * ToneA0 and ToneC0 again repeat (0, 0, 0) and (255, 255, 255).
     */
    public static final long ToneA0 = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);
    public static final long ToneB0 = ColorFactoryKt.colorDefault(33, 0, 93, 0, 8, null);
    public static final long ToneC0 = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);
    /**
     * From ToneD0 to ToneM0 the first two arguments rise at every step. The third reaches 255 at
     * ToneJ0, stays there through ToneL0 and falls to 254 at ToneM0. ToneL0 matches ToneY0, and
     * ToneM0 matches ToneZ0 and ToneAltZ.
     */
    public static final long ToneD0 = ColorFactoryKt.colorDefault(56, 30, 114, 0, 8, null);
    public static final long ToneE0 = ColorFactoryKt.colorDefault(79, 55, 139, 0, 8, null);
    public static final long ToneF0 = ColorFactoryKt.colorDefault(103, 80, 164, 0, 8, null);
    public static final long ToneG0 = ColorFactoryKt.colorDefault(127, 103, 190, 0, 8, null);
    public static final long ToneH0 = ColorFactoryKt.colorDefault(154, 130, 219, 0, 8, null);
    public static final long ToneI0 = ColorFactoryKt.colorDefault(182, 157, 248, 0, 8, null);
    public static final long ToneJ0 = ColorFactoryKt.colorDefault(208, 188, 255, 0, 8, null);
    public static final long ToneK0 = ColorFactoryKt.colorDefault(234, 221, 255, 0, 8, null);
    public static final long ToneL0 = ColorFactoryKt.colorDefault(246, 237, 255, 0, 8, null);
    public static final long ToneM0 = ColorFactoryKt.colorDefault(255, 251, 254, 0, 8, null);
    public static final long ToneN0 = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);
    public static final long ToneO0 = ColorFactoryKt.colorDefault(29, 25, 43, 0, 8, null);
    public static final long ToneP0 = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);
    /**
     * From ToneQ0 to ToneZ0 the first two arguments rise at every step. The third climbs to 255 at
     * ToneY0 and then falls to 254 at ToneZ0.
     */
    public static final long ToneQ0 = ColorFactoryKt.colorDefault(51, 45, 65, 0, 8, null);
    public static final long ToneR0 = ColorFactoryKt.colorDefault(74, 68, 88, 0, 8, null);
    public static final long ToneS0 = ColorFactoryKt.colorDefault(98, 91, 113, 0, 8, null);
    public static final long ToneT0 = ColorFactoryKt.colorDefault(122, 114, 137, 0, 8, null);
    public static final long ToneU0 = ColorFactoryKt.colorDefault(149, 141, 165, 0, 8, null);
    public static final long ToneV0 = ColorFactoryKt.colorDefault(176, 167, 192, 0, 8, null);
    public static final long ToneW0 = ColorFactoryKt.colorDefault(204, 194, 220, 0, 8, null);
    public static final long ToneX0 = ColorFactoryKt.colorDefault(232, 222, 248, 0, 8, null);
    public static final long ToneY0 = ColorFactoryKt.colorDefault(246, 237, 255, 0, 8, null);
    public static final long ToneZ0 = ColorFactoryKt.colorDefault(255, 251, 254, 0, 8, null);

    /**
     * ToneAltA0 and ToneAltC0 again repeat (0, 0, 0) and (255, 255, 255).
     */
    public static final long ToneAltA0 = ColorFactoryKt.colorDefault(0, 0, 0, 0, 8, null);
    public static final long ToneAltB0 = ColorFactoryKt.colorDefault(49, 17, 29, 0, 8, null);
    public static final long ToneAltC0 = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);
    /**
     * From ToneAltD0 to ToneAltM0 the second and third arguments rise at every step. The first
     * reaches 255 at ToneAltK0 and stays there; ToneAltN0 after the run repeats (255, 255, 255).
     */
    public static final long ToneAltD0 = ColorFactoryKt.colorDefault(73, 37, 50, 0, 8, null);
    public static final long ToneAltE0 = ColorFactoryKt.colorDefault(99, 59, 72, 0, 8, null);
    public static final long ToneAltF0 = ColorFactoryKt.colorDefault(125, 82, 96, 0, 8, null);
    public static final long ToneAltG0 = ColorFactoryKt.colorDefault(152, 105, 119, 0, 8, null);
    public static final long ToneAltH0 = ColorFactoryKt.colorDefault(181, 131, 146, 0, 8, null);
    public static final long ToneAltI0 = ColorFactoryKt.colorDefault(210, 157, 172, 0, 8, null);
    public static final long ToneAltJ0 = ColorFactoryKt.colorDefault(239, 184, 200, 0, 8, null);
    public static final long ToneAltK0 = ColorFactoryKt.colorDefault(255, 216, 228, 0, 8, null);
    public static final long ToneAltL0 = ColorFactoryKt.colorDefault(255, 236, 241, 0, 8, null);
    public static final long ToneAltM0 = ColorFactoryKt.colorDefault(255, 251, 250, 0, 8, null);
    public static final long ToneAltN0 = ColorFactoryKt.colorDefault(255, 255, 255, 0, 8, null);

    /**
     * Each getter is a final instance method that just returns the matching static field. Only
     * some fields have a getter: ToneB, ToneI and ToneO, for instance, can be read only as static
     * fields.
     */
    public final long getToneAltB0() {
        return ToneAltB0;
    }

    public final long getToneAltC0() {
        return ToneAltC0;
    }

    public final long getToneAltD0() {
        return ToneAltD0;
    }

    public final long getToneAltE0() {
        return ToneAltE0;
    }

    public final long getToneAltF0() {
        return ToneAltF0;
    }

    public final long getToneAltU() {
        return ToneAltU;
    }

    public final long getToneAltW() {
        return ToneAltW;
    }

    public final long getToneAltX() {
        return ToneAltX;
    }

    public final long getToneB0() {
        return ToneB0;
    }

    public final long getToneC0() {
        return ToneC0;
    }

    public final long getToneD0() {
        return ToneD0;
    }

    public final long getToneAltK0() {
        return ToneAltK0;
    }

    public final long getToneE0() {
        return ToneE0;
    }

    public final long getToneF0() {
        return ToneF0;
    }

    public final long getToneJ0() {
        return ToneJ0;
    }

    public final long getToneK0() {
        return ToneK0;
    }

    /**
     * The getters do not follow field declaration order; getToneD and getToneE, for example, sit
     * among the getters of the 0-suffixed fields.
     */
    public final long getToneD() {
        return ToneD;
    }

    public final long getToneO0() {
        return ToneO0;
    }

    public final long getToneP0() {
        return ToneP0;
    }

    public final long getToneE() {
        return ToneE;
    }

    public final long getToneS0() {
        return ToneS0;
    }

    public final long getToneW0() {
        return ToneW0;
    }

    public final long getToneX0() {
        return ToneX0;
    }

    public final long getToneQ0() {
        return ToneQ0;
    }

    public final long getToneR0() {
        return ToneR0;
    }

    public final long getToneF() {
        return ToneF;
    }

    public final long getToneG() {
        return ToneG;
    }

    public final long getToneH() {
        return ToneH;
    }

    public final long getToneL() {
        return ToneL;
    }

    public final long getToneM() {
        return ToneM;
    }

    public final long getToneP() {
        return ToneP;
    }

    public final long getToneQ() {
        return ToneQ;
    }

    public final long getToneR() {
        return ToneR;
    }

    public final long getToneS() {
        return ToneS;
    }

    public final long getToneT() {
        return ToneT;
    }

    public final long getToneU() {
        return ToneU;
    }

    public final long getToneV() {
        return ToneV;
    }

    public final long getToneW() {
        return ToneW;
    }

    public final long getToneY() {
        return ToneY;
    }

    public final long getToneAltB() {
        return ToneAltB;
    }

    public final long getToneAltF() {
        return ToneAltF;
    }

    public final long getToneAltG() {
        return ToneAltG;
    }

    public final long getToneAltH() {
        return ToneAltH;
    }

    public final long getToneAltI() {
        return ToneAltI;
    }

    public final long getToneAltJ() {
        return ToneAltJ;
    }

    public final long getToneAltJ0() {
        return ToneAltJ0;
    }

    public final long getToneAltL() {
        return ToneAltL;
    }

    public final long getToneAltR() {
        return ToneAltR;
    }

    public final long getToneAltT() {
        return ToneAltT;
    }

    /**
     * getToneAltK returns ToneAltK, not ToneAltK0. ToneAltK0 has its own getter, getToneAltK0,
     * whose name differs only by the trailing 0.
     */
    public final long getToneAltK() {
        return ToneAltK;
    }
}
