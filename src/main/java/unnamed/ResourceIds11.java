package unnamed;

/**
 * Holds only int constants. Each is static final with a constant initializer, so it is a
 * compile-time constant: Java copies the value into every class that reads it. A changed value
 * takes effect there only after those classes are recompiled. The constants also qualify as switch
 * case labels.
 */
public final class ResourceIds11 {
   /**
    * Values rise strictly along the name series a to z, A to Z, a0 to z0, A0 to Z0, a1 to z1, A1
    * to Z1, then a2 to t2. No two constants share a value. The file's alphabetical order
    * interleaves these series, so neighbouring lines are not neighbours by value. For example a =
    * 2131361859 is the smallest and t2 = 2131364528 the largest, 2669 apart. All stay positive and
    * below Integer.MAX_VALUE.
    */
   public static final int A = 2131362424;
   public static final int A0 = 2131363213;
   public static final int A1 = 2131364143;
   public static final int B = 2131362425;
   public static final int B0 = 2131363238;
   public static final int B1 = 2131364145;
   public static final int C = 2131362426;
   public static final int C0 = 2131363242;
   public static final int C1 = 2131364146;
   /**
    * Steps are uneven. A, B and C are consecutive (2131362424 to 2131362426), but D jumps to
    * 2131362456, so no constant can be derived from another by adding an offset.
    */
   public static final int D = 2131362456;
   public static final int D0 = 2131363335;
   public static final int D1 = 2131364178;
   public static final int E = 2131362457;
   public static final int E0 = 2131363338;
   public static final int E1 = 2131364181;
   public static final int F = 2131362458;
   public static final int F0 = 2131363347;
   public static final int F1 = 2131364191;
   public static final int G = 2131362482;
   public static final int G0 = 2131363348;
   public static final int G1 = 2131364193;
   public static final int H = 2131362484;
   public static final int H0 = 2131363349;
   public static final int H1 = 2131364195;
   public static final int I = 2131362498;
   public static final int I0 = 2131363419;
   public static final int I1 = 2131364198;
   public static final int J = 2131362499;
   public static final int J0 = 2131363426;
   public static final int J1 = 2131364199;
   public static final int K = 2131362539;
   public static final int K0 = 2131363442;
   public static final int K1 = 2131364200;
   public static final int L = 2131362541;
   public static final int L0 = 2131363453;
   public static final int L1 = 2131364201;
   public static final int M = 2131362547;
   public static final int M0 = 2131363454;
   public static final int M1 = 2131364202;
   public static final int N = 2131362548;
   public static final int N0 = 2131363455;
   public static final int N1 = 2131364203;
   public static final int O = 2131362549;
   public static final int O0 = 2131363490;
   public static final int O1 = 2131364204;
   public static final int P = 2131362578;
   public static final int P0 = 2131363491;
   public static final int P1 = 2131364215;
   public static final int Q = 2131362579;
   public static final int Q0 = 2131363492;
   public static final int Q1 = 2131364267;
   public static final int R = 2131362584;
   public static final int R0 = 2131363493;
   public static final int R1 = 2131364273;
   public static final int S = 2131362616;
   public static final int S0 = 2131363494;
   public static final int S1 = 2131364274;
   public static final int T = 2131362620;
   public static final int T0 = 2131363495;
   public static final int T1 = 2131364282;
   public static final int U = 2131362622;
   public static final int U0 = 2131363497;
   public static final int U1 = 2131364293;
   public static final int V = 2131362623;
   public static final int V0 = 2131363542;
   public static final int V1 = 2131364294;
   public static final int W = 2131362624;
   public static final int W0 = 2131363543;
   public static final int W1 = 2131364296;
   public static final int X = 2131362626;
   public static final int X0 = 2131363544;
   public static final int X1 = 2131364297;
   public static final int Y = 2131362627;
   public static final int Y0 = 2131363545;
   public static final int Y1 = 2131364313;
   public static final int Z = 2131362799;
   public static final int Z0 = 2131363593;
   public static final int Z1 = 2131364316;
   /**
    * The lowercase series starts below every other: a = 2131361859 precedes A = 2131362424 by 565,
    * and z = 2131362422 sits two under A. Series also meet edge to edge, as z1 = 2131364142 and A1
    * = 2131364143 show.
    */
   public static final int a = 2131361859;
   public static final int a0 = 2131362836;
   public static final int a1 = 2131363594;
   public static final int a2 = 2131364322;
   public static final int b = 2131362015;
   public static final int b0 = 2131362847;
   public static final int b1 = 2131363596;
   public static final int b2 = 2131364335;
   public static final int c = 2131362067;
   public static final int c0 = 2131362849;
   public static final int c1 = 2131363597;
   public static final int c2 = 2131364337;
   public static final int d = 2131362070;
   public static final int d0 = 2131362896;
   public static final int d1 = 2131363604;
   public static final int d2 = 2131364340;
   public static final int e = 2131362185;
   public static final int e0 = 2131362908;
   public static final int e1 = 2131363605;
   public static final int e2 = 2131364341;
   public static final int f = 2131362216;
   public static final int f0 = 2131362924;
   public static final int f1 = 2131363688;
   public static final int f2 = 2131364368;
   public static final int g = 2131362219;
   public static final int g0 = 2131362936;
   public static final int g1 = 2131363689;
   public static final int g2 = 2131364390;
   public static final int h = 2131362220;
   public static final int h0 = 2131362937;
   public static final int h1 = 2131363690;
   public static final int h2 = 2131364397;
   public static final int i = 2131362225;
   public static final int i0 = 2131362938;
   public static final int i1 = 2131363869;
   public static final int i2 = 2131364420;
   public static final int j = 2131362237;
   public static final int j0 = 2131362939;
   public static final int j1 = 2131363870;
   public static final int j2 = 2131364421;
   public static final int k = 2131362242;
   public static final int k0 = 2131362940;
   public static final int k1 = 2131363873;
   public static final int k2 = 2131364422;
   public static final int l = 2131362245;
   public static final int l0 = 2131362965;
   public static final int l1 = 2131363877;
   public static final int l2 = 2131364428;
   public static final int m = 2131362255;
   public static final int m0 = 2131362967;
   public static final int m1 = 2131363878;
   public static final int m2 = 2131364429;
   public static final int n = 2131362256;
   public static final int n0 = 2131362969;
   public static final int n1 = 2131363888;
   public static final int n2 = 2131364431;
   public static final int o = 2131362292;
   public static final int o0 = 2131363011;
   public static final int o1 = 2131363891;
   public static final int o2 = 2131364441;
   public static final int p = 2131362309;
   public static final int p0 = 2131363021;
   public static final int p1 = 2131363922;
   public static final int p2 = 2131364443;
   public static final int q = 2131362315;
   public static final int q0 = 2131363022;
   public static final int q1 = 2131363943;
   public static final int q2 = 2131364444;
   public static final int r = 2131362316;
   public static final int r0 = 2131363058;
   public static final int r1 = 2131363976;
   public static final int r2 = 2131364445;
   public static final int s = 2131362359;
   public static final int s0 = 2131363060;
   public static final int s1 = 2131363977;
   public static final int s2 = 2131364446;
   public static final int t = 2131362365;
   public static final int t0 = 2131363061;
   public static final int t1 = 2131363978;
   /**
    * The 2-suffixed series ends at t2; there is no u2 to z2 and no uppercase 2 series.
    */
   public static final int t2 = 2131364528;
   public static final int u = 2131362366;
   public static final int u0 = 2131363062;
   public static final int u1 = 2131364011;
   public static final int v = 2131362367;
   public static final int v0 = 2131363078;
   public static final int v1 = 2131364016;
   public static final int w = 2131362410;
   public static final int w0 = 2131363080;
   public static final int w1 = 2131364065;
   public static final int x = 2131362418;
   public static final int x0 = 2131363114;
   public static final int x1 = 2131364105;
   public static final int y = 2131362419;
   public static final int y0 = 2131363196;
   public static final int y1 = 2131364132;
   public static final int z = 2131362422;
   public static final int z0 = 2131363209;
   public static final int z1 = 2131364142;
}
