/*
 * Holds two kinds of fixed data and no behaviour: int constants whose values lie between 0 and 74,
 * and int arrays whose elements all lie either in the 0x0101xxxx range or in the 0x7f04xxxx range.
 * No member reads or combines any other, so callers take values straight from the fields and there
 * is no call order to keep. The int constants are compile-time constants. The arrays are built
 * once, when the class is initialized, and the same array objects are then shared by every reader,
 * which makes them the only shared state.
 */
package unnamed;

/**
 * Declared final with no explicit constructor, so Java supplies a public no-argument one and the
 * class cannot be extended; an instance carries nothing of its own because every field is static.
 */
public final class ResourceIdTable {

	/**
	 * Each ID_ field is a static final int set from a literal, which makes it a compile-time
	 * constant: javac copies the value into every class that reads it, so a changed value reaches
	 * other classes only once they are recompiled as well. Reading such a field also does not
	 * trigger initialization of this class.
	 */
	public static final int ID_A = 10;

	/**
	 * Values are not unique across names: ID_A0 is 13, the same as ID_D. Two such constants
	 * therefore cannot both be case labels in one switch, because duplicate case labels are a
	 * compile error.
	 */
	public static final int ID_A0 = 13;

	/**
	 * The names ending in 1 from ID_a1 to ID_C1 step by one in lowercase-then-uppercase letter
	 * order, so ID_a1 is 11, ID_z1 is 36, ID_A1 is 37 and ID_C1 is 39. ID_D1 then goes to 41. A
	 * separate run gives ID_I1 through ID_M1 the values 0 to 4.
	 */
	public static final int ID_A1 = 37;

	public static final int ID_A2 = 31;

	/**
	 * Most names ending in 3 form short runs that each start again at 0: ID_A3 to ID_E3 are 0 to
	 * 4, ID_M3 to ID_S3 are 0 to 6, ID_U3 to ID_Z3 are 0 to 5, and ID_l3 to ID_t3 are 0 to 8.
	 */
	public static final int ID_A3 = 0;

	public static final int ID_A4 = 4;

	public static final int ID_A5 = 7;

	/**
	 * From ID_A7 at 5 to ID_V7 at 26, each uppercase name ending in 7 is one above the previous
	 * letter. There is no ID_W7, and ID_X7 and ID_Z7 are both 0. The lowercase ones start over
	 * several times; for example, ID_f7 to ID_o7 run from 0 to 9.
	 */
	public static final int ID_A7 = 5;

	/**
	 * The suffix-8 run is the longest: ID_a8 is 1 and each following letter adds one, through
	 * ID_z8 at 26 and ID_A8 at 27 up to ID_Z8 at 52. It then carries on as ID_a9 at 53 through
	 * ID_j9 at 62.
	 */
	public static final int ID_A8 = 27;

	/**
	 * The bare one-letter names form a single run from ID_q at 0 through ID_z at 9, then ID_A at
	 * 10 up to ID_R at 27. No ID_S is declared. ID_T to ID_Z start again at 1 to 7, ID_b to ID_j
	 * hold 0 to 8, and ID_m to ID_o hold 0 to 2.
	 */
	public static final int ID_B = 11;

	/**
	 * The names ending in 0 run from ID_n0 at 0 through ID_z0 at 12 and ID_A0 at 13 up to ID_L0 at
	 * 24. ID_M0 follows at 26. ID_Q0 starts a second run at 0, in which ID_S0 is 3 right after
	 * ID_R0 at 1.
	 */
	public static final int ID_B0 = 14;

	public static final int ID_B1 = 38;

	/**
	 * ID_a2 at 5 through ID_z2 at 30 and on to ID_B2 at 32 each step by one, and no ID_C2 is
	 * declared. The other names ending in 2 start over from 0, for example ID_D2 and ID_E2 at 0
	 * and 1.
	 */
	public static final int ID_B2 = 32;

	public static final int ID_B3 = 1;

	/**
	 * Equal values under unrelated-looking names are common: ID_B4, ID_A7 and ID_R4 are all 5.
	 * Mapping a value back to one name is therefore not possible from this table alone.
	 */
	public static final int ID_B4 = 5;

	public static final int ID_B5 = 8;

	public static final int ID_B7 = 6;

	public static final int ID_B8 = 28;

	public static final int ID_C = 12;

	public static final int ID_C0 = 15;

	public static final int ID_C1 = 39;

	public static final int ID_C3 = 2;

	public static final int ID_C4 = 6;

	public static final int ID_C5 = 9;

	/**
	 * ID_C6 to ID_L6 count 0 to 9, and ID_N6 to ID_T6 count 0 to 6. ID_U6 is then 9, the same
	 * value as ID_L6.
	 */
	public static final int ID_C6 = 0;

	public static final int ID_C7 = 7;

	public static final int ID_C8 = 29;

	public static final int ID_D = 13;

	public static final int ID_D0 = 16;

	public static final int ID_D1 = 41;

	public static final int ID_D2 = 0;

	public static final int ID_D3 = 3;

	public static final int ID_D4 = 7;

	/**
	 * ID_A5 to ID_E5 hold 7 to 11. After that the names ending in 5 restart at 0 many times, for
	 * example ID_H5 to ID_K5 at 0 to 3 and ID_M5 to ID_O5 at 0 to 2.
	 */
	public static final int ID_D5 = 10;

	public static final int ID_D6 = 1;

	public static final int ID_D7 = 8;

	public static final int ID_D8 = 30;

	public static final int ID_E = 14;

	public static final int ID_E0 = 17;

	public static final int ID_E1 = 42;

	public static final int ID_E2 = 1;

	public static final int ID_E3 = 4;

	public static final int ID_E5 = 11;

	public static final int ID_E6 = 2;

	public static final int ID_E7 = 9;

	public static final int ID_E8 = 31;

	public static final int ID_F = 15;

	public static final int ID_F0 = 18;

	public static final int ID_F1 = 43;

	public static final int ID_F4 = 0;

	public static final int ID_F6 = 3;

	public static final int ID_F7 = 10;

	public static final int ID_F8 = 32;

	public static final int ID_G = 16;

	public static final int ID_G0 = 19;

	public static final int ID_G4 = 1;

	public static final int ID_G6 = 4;

	public static final int ID_G7 = 11;

	public static final int ID_G8 = 33;

	public static final int ID_H = 17;

	public static final int ID_H0 = 20;

	public static final int ID_H2 = 0;

	public static final int ID_H5 = 0;

	public static final int ID_H6 = 5;

	public static final int ID_H7 = 12;

	public static final int ID_H8 = 34;

	public static final int ID_I = 18;

	public static final int ID_I0 = 21;

	public static final int ID_I1 = 0;

	public static final int ID_I2 = 2;

	public static final int ID_I4 = 0;

	public static final int ID_I5 = 1;

	public static final int ID_I6 = 6;

	public static final int ID_I7 = 13;

	public static final int ID_I8 = 35;

	public static final int ID_J = 19;

	public static final int ID_J0 = 22;

	public static final int ID_J1 = 1;

	public static final int ID_J2 = 3;

	public static final int ID_J4 = 2;

	public static final int ID_J5 = 2;

	public static final int ID_J6 = 7;

	public static final int ID_J7 = 14;

	public static final int ID_J8 = 36;

	public static final int ID_K = 20;

	public static final int ID_K0 = 23;

	public static final int ID_K1 = 2;

	public static final int ID_K2 = 4;

	public static final int ID_K4 = 4;

	public static final int ID_K5 = 3;

	public static final int ID_K6 = 8;

	public static final int ID_K7 = 15;

	public static final int ID_K8 = 37;

	public static final int ID_L = 21;

	public static final int ID_L0 = 24;

	public static final int ID_L1 = 3;

	public static final int ID_L2 = 5;

	public static final int ID_L4 = 7;

	public static final int ID_L6 = 9;

	public static final int ID_L7 = 16;

	public static final int ID_L8 = 38;

	public static final int ID_M = 22;

	public static final int ID_M0 = 26;

	public static final int ID_M1 = 4;

	public static final int ID_M2 = 6;

	public static final int ID_M3 = 0;

	public static final int ID_M5 = 0;

	public static final int ID_M7 = 17;

	public static final int ID_M8 = 39;

	public static final int ID_N = 23;

	public static final int ID_N3 = 1;

	public static final int ID_N4 = 1;

	public static final int ID_N5 = 1;

	public static final int ID_N6 = 0;

	public static final int ID_N7 = 18;

	public static final int ID_N8 = 40;

	public static final int ID_O = 24;

	public static final int ID_O0 = 0;

	public static final int ID_O1 = 0;

	public static final int ID_O2 = 0;

	public static final int ID_O3 = 2;

	public static final int ID_O4 = 2;

	public static final int ID_O5 = 2;

	public static final int ID_O6 = 1;

	public static final int ID_O7 = 19;

	public static final int ID_O8 = 41;

	public static final int ID_P = 25;

	public static final int ID_P1 = 1;

	public static final int ID_P2 = 1;

	public static final int ID_P3 = 3;

	public static final int ID_P4 = 3;

	public static final int ID_P6 = 2;

	public static final int ID_P7 = 20;

	public static final int ID_P8 = 42;

	public static final int ID_Q = 26;

	public static final int ID_Q0 = 0;

	public static final int ID_Q3 = 4;

	public static final int ID_Q4 = 4;

	public static final int ID_Q5 = 0;

	public static final int ID_Q6 = 3;

	public static final int ID_Q7 = 21;

	public static final int ID_Q8 = 43;

	public static final int ID_R = 27;

	public static final int ID_R0 = 1;

	public static final int ID_R1 = 0;

	public static final int ID_R2 = 0;

	public static final int ID_R3 = 5;

	public static final int ID_R4 = 5;

	public static final int ID_R5 = 1;

	public static final int ID_R6 = 4;

	public static final int ID_R7 = 22;

	public static final int ID_R8 = 44;

	public static final int ID_S0 = 3;

	public static final int ID_S1 = 1;

	public static final int ID_S2 = 1;

	public static final int ID_S3 = 6;

	public static final int ID_S4 = 7;

	public static final int ID_S6 = 5;

	public static final int ID_S7 = 23;

	public static final int ID_S8 = 45;

	public static final int ID_T = 1;

	public static final int ID_T0 = 4;

	public static final int ID_T1 = 2;

	public static final int ID_T2 = 2;

	public static final int ID_T4 = 8;

	public static final int ID_T5 = 0;

	public static final int ID_T6 = 6;

	public static final int ID_T7 = 24;

	public static final int ID_T8 = 46;

	public static final int ID_U = 2;

	public static final int ID_U0 = 5;

	public static final int ID_U2 = 3;

	public static final int ID_U3 = 0;

	public static final int ID_U4 = 9;

	public static final int ID_U5 = 1;

	public static final int ID_U6 = 9;

	public static final int ID_U7 = 25;

	public static final int ID_U8 = 47;

	public static final int ID_V = 3;

	public static final int ID_V0 = 6;

	public static final int ID_V1 = 0;

	public static final int ID_V2 = 4;

	public static final int ID_V3 = 1;

	public static final int ID_V4 = 10;

	public static final int ID_V6 = 10;

	public static final int ID_V7 = 26;

	public static final int ID_V8 = 48;

	public static final int ID_W = 4;

	public static final int ID_W0 = 7;

	public static final int ID_W1 = 1;

	public static final int ID_W2 = 5;

	public static final int ID_W3 = 2;

	public static final int ID_W8 = 49;

	public static final int ID_X = 5;

	public static final int ID_X0 = 8;

	public static final int ID_X1 = 2;

	public static final int ID_X2 = 6;

	public static final int ID_X3 = 3;

	public static final int ID_X4 = 0;

	public static final int ID_X5 = 0;

	public static final int ID_X6 = 2;

	public static final int ID_X7 = 0;

	public static final int ID_X8 = 50;

	public static final int ID_Y = 6;

	public static final int ID_Y0 = 9;

	public static final int ID_Y1 = 3;

	public static final int ID_Y2 = 7;

	public static final int ID_Y3 = 4;

	public static final int ID_Y4 = 1;

	public static final int ID_Y5 = 1;

	public static final int ID_Y6 = 3;

	public static final int ID_Y8 = 51;

	public static final int ID_Z = 7;

	public static final int ID_Z0 = 10;

	public static final int ID_Z1 = 4;

	public static final int ID_Z2 = 8;

	public static final int ID_Z3 = 5;

	public static final int ID_Z4 = 2;

	public static final int ID_Z5 = 2;

	public static final int ID_Z6 = 4;

	public static final int ID_Z7 = 0;

	public static final int ID_Z8 = 52;

	public static final int ID_a0 = 8;

	public static final int ID_a1 = 11;

	public static final int ID_a2 = 5;

	/**
	 * ID_a3 through ID_d3 count 9 to 12, while ID_e3 and ID_f3 follow at 15 and 16.
	 */
	public static final int ID_a3 = 9;

	/**
	 * ID_a4 at 6 through ID_r4 at 23 step by one, and ID_s4 is then 25. ID_w4 to ID_z4 start again
	 * at 0 and end at 3.
	 */
	public static final int ID_a4 = 6;

	public static final int ID_a5 = 3;

	public static final int ID_a6 = 3;

	public static final int ID_a7 = 5;

	public static final int ID_a8 = 1;

	public static final int ID_a9 = 53;

	public static final int ID_b = 0;

	public static final int ID_b0 = 9;

	public static final int ID_b1 = 12;

	public static final int ID_b2 = 6;

	public static final int ID_b3 = 10;

	public static final int ID_b4 = 7;

	public static final int ID_b5 = 4;

	public static final int ID_b6 = 4;

	public static final int ID_b7 = 6;

	public static final int ID_b8 = 2;

	public static final int ID_b9 = 54;

	public static final int ID_c = 1;

	public static final int ID_c0 = 10;

	public static final int ID_c1 = 13;

	public static final int ID_c2 = 7;

	public static final int ID_c3 = 11;

	public static final int ID_c4 = 8;

	public static final int ID_c5 = 5;

	public static final int ID_c8 = 3;

	public static final int ID_c9 = 55;

	public static final int ID_d = 2;

	public static final int ID_d0 = 11;

	public static final int ID_d1 = 14;

	public static final int ID_d2 = 8;

	public static final int ID_d3 = 12;

	public static final int ID_d4 = 9;

	public static final int ID_d5 = 6;

	public static final int ID_d6 = 0;

	public static final int ID_d8 = 4;

	public static final int ID_d9 = 56;

	public static final int ID_e = 3;

	public static final int ID_e0 = 12;

	public static final int ID_e1 = 15;

	public static final int ID_e2 = 9;

	public static final int ID_e3 = 15;

	public static final int ID_e4 = 10;

	public static final int ID_e5 = 7;

	public static final int ID_e6 = 1;

	public static final int ID_e8 = 5;

	public static final int ID_e9 = 57;

	public static final int ID_f = 4;

	public static final int ID_f0 = 13;

	public static final int ID_f1 = 16;

	public static final int ID_f2 = 10;

	public static final int ID_f3 = 16;

	public static final int ID_f4 = 11;

	public static final int ID_f5 = 8;

	public static final int ID_f6 = 2;

	public static final int ID_f7 = 0;

	public static final int ID_f8 = 6;

	public static final int ID_f9 = 58;

	public static final int ID_g = 5;

	public static final int ID_g0 = 14;

	public static final int ID_g1 = 17;

	public static final int ID_g2 = 11;

	public static final int ID_g4 = 12;

	public static final int ID_g5 = 9;

	public static final int ID_g7 = 1;

	public static final int ID_g8 = 7;

	public static final int ID_g9 = 59;

	public static final int ID_h = 6;

	public static final int ID_h0 = 15;

	public static final int ID_h1 = 18;

	public static final int ID_h2 = 12;

	public static final int ID_h3 = 0;

	public static final int ID_h4 = 13;

	public static final int ID_h7 = 2;

	public static final int ID_h8 = 8;

	public static final int ID_h9 = 60;

	public static final int ID_i = 7;

	public static final int ID_i0 = 16;

	public static final int ID_i1 = 19;

	public static final int ID_i2 = 13;

	public static final int ID_i4 = 14;

	public static final int ID_i5 = 0;

	public static final int ID_i6 = 0;

	public static final int ID_i7 = 3;

	public static final int ID_i8 = 9;

	public static final int ID_i9 = 61;

	public static final int ID_j = 8;

	public static final int ID_j0 = 17;

	public static final int ID_j1 = 20;

	public static final int ID_j2 = 14;

	public static final int ID_j4 = 15;

	public static final int ID_j5 = 1;

	public static final int ID_j6 = 1;

	public static final int ID_j7 = 4;

	public static final int ID_j8 = 10;

	public static final int ID_j9 = 62;

	public static final int ID_k1 = 21;

	public static final int ID_k2 = 15;

	public static final int ID_k4 = 16;

	public static final int ID_k5 = 2;

	public static final int ID_k6 = 2;

	public static final int ID_k7 = 5;

	public static final int ID_k8 = 11;

	/**
	 * ID_k9 is 65, two above the 63 that one more step after ID_j9 at 62 would give. From here
	 * ID_l9 to ID_t9 step by one again, up to 74, the largest constant in the class.
	 */
	public static final int ID_k9 = 65;

	public static final int ID_l1 = 22;

	public static final int ID_l2 = 16;

	public static final int ID_l3 = 0;

	public static final int ID_l4 = 17;

	public static final int ID_l5 = 3;

	public static final int ID_l6 = 5;

	public static final int ID_l7 = 6;

	public static final int ID_l8 = 12;

	public static final int ID_l9 = 66;

	public static final int ID_m = 0;

	public static final int ID_m1 = 23;

	public static final int ID_m2 = 17;

	public static final int ID_m3 = 1;

	public static final int ID_m4 = 18;

	public static final int ID_m5 = 4;

	public static final int ID_m6 = 6;

	public static final int ID_m7 = 7;

	public static final int ID_m8 = 13;

	public static final int ID_m9 = 67;

	public static final int ID_n = 1;

	public static final int ID_n0 = 0;

	public static final int ID_n1 = 24;

	public static final int ID_n2 = 18;

	public static final int ID_n3 = 2;

	public static final int ID_n4 = 19;

	public static final int ID_n5 = 5;

	public static final int ID_n7 = 8;

	public static final int ID_n8 = 14;

	public static final int ID_n9 = 68;

	public static final int ID_o = 2;

	public static final int ID_o0 = 1;

	public static final int ID_o1 = 25;

	public static final int ID_o2 = 19;

	public static final int ID_o3 = 3;

	public static final int ID_o4 = 20;

	public static final int ID_o5 = 6;

	public static final int ID_o7 = 9;

	public static final int ID_o8 = 15;

	public static final int ID_o9 = 69;

	public static final int ID_p0 = 2;

	public static final int ID_p1 = 26;

	public static final int ID_p2 = 20;

	public static final int ID_p3 = 4;

	public static final int ID_p4 = 21;

	public static final int ID_p5 = 7;

	public static final int ID_p8 = 16;

	public static final int ID_p9 = 70;

	public static final int ID_q = 0;

	public static final int ID_q0 = 3;

	public static final int ID_q1 = 27;

	public static final int ID_q2 = 21;

	public static final int ID_q3 = 5;

	public static final int ID_q4 = 22;

	public static final int ID_q5 = 8;

	public static final int ID_q7 = 0;

	public static final int ID_q8 = 17;

	public static final int ID_q9 = 71;

	public static final int ID_r = 1;

	public static final int ID_r0 = 4;

	public static final int ID_r1 = 28;

	public static final int ID_r2 = 22;

	public static final int ID_r3 = 6;

	public static final int ID_r4 = 23;

	/**
	 * ID_i5 through ID_q5 count 0 to 8, then ID_r5 and ID_s5 are 11 and 12.
	 */
	public static final int ID_r5 = 11;

	public static final int ID_r8 = 18;

	public static final int ID_r9 = 72;

	public static final int ID_s = 2;

	public static final int ID_s0 = 5;

	public static final int ID_s1 = 29;

	public static final int ID_s2 = 23;

	public static final int ID_s3 = 7;

	public static final int ID_s4 = 25;

	public static final int ID_s5 = 12;

	public static final int ID_s7 = 0;

	public static final int ID_s8 = 19;

	public static final int ID_s9 = 73;

	public static final int ID_t = 3;

	public static final int ID_t0 = 6;

	public static final int ID_t1 = 30;

	public static final int ID_t2 = 24;

	public static final int ID_t3 = 8;

	public static final int ID_t4 = 26;

	public static final int ID_t8 = 20;

	public static final int ID_t9 = 74;

	public static final int ID_u = 4;

	public static final int ID_u0 = 7;

	public static final int ID_u1 = 31;

	public static final int ID_u2 = 25;

	public static final int ID_u4 = 27;

	public static final int ID_u5 = 0;

	public static final int ID_u6 = 0;

	public static final int ID_u8 = 21;

	public static final int ID_v = 5;

	public static final int ID_v0 = 8;

	public static final int ID_v1 = 32;

	public static final int ID_v2 = 26;

	public static final int ID_v3 = 0;

	public static final int ID_v5 = 1;

	public static final int ID_v7 = 0;

	public static final int ID_v8 = 22;

	public static final int ID_v9 = 0;

	public static final int ID_w = 6;

	public static final int ID_w0 = 9;

	public static final int ID_w1 = 33;

	public static final int ID_w2 = 27;

	public static final int ID_w3 = 1;

	public static final int ID_w4 = 0;

	public static final int ID_w5 = 2;

	public static final int ID_w7 = 1;

	public static final int ID_w8 = 23;

	public static final int ID_w9 = 1;

	public static final int ID_x = 7;

	public static final int ID_x0 = 10;

	public static final int ID_x1 = 34;

	public static final int ID_x2 = 28;

	public static final int ID_x3 = 2;

	public static final int ID_x4 = 1;

	public static final int ID_x5 = 3;

	public static final int ID_x7 = 2;

	public static final int ID_x8 = 24;

	public static final int ID_x9 = 2;

	public static final int ID_y = 8;

	public static final int ID_y0 = 11;

	public static final int ID_y1 = 35;

	public static final int ID_y2 = 29;

	public static final int ID_y4 = 2;

	public static final int ID_y5 = 4;

	public static final int ID_y6 = 0;

	public static final int ID_y7 = 3;

	public static final int ID_y8 = 25;

	public static final int ID_z = 9;

	public static final int ID_z0 = 12;

	public static final int ID_z1 = 36;

	public static final int ID_z2 = 30;

	public static final int ID_z4 = 3;

	public static final int ID_z5 = 6;

	public static final int ID_z7 = 4;

	public static final int ID_z8 = 26;

	/**
	 * Each ARRAY_ field is final only as a reference, so its elements can still be written through
	 * the field, and since one array object is shared by every reader, such a write is seen
	 * everywhere. ARRAY_a holds 9 values at indices 0 to 8: the first three are in the 0x0101xxxx
	 * range and the other six in the 0x7f04xxxx range.
	 */
	public static final int[] ARRAY_a = new int[] { 0x10100d4, 0x101048f, 0x1010540, 0x7f04021d, 0x7f04023e, 0x7f040396,
	        0x7f040397, 0x7f040398, 0x7f0405c5 };

	/**
	 * Every array in the class is in strictly ascending numeric order, so no value repeats within
	 * one array. All values are positive ints, so signed and unsigned comparison give the same
	 * order. ARRAY_k holds four values from 0x7f0405bb to 0x7f0405c1.
	 */
	public static final int[] ARRAY_k = new int[] { 0x7f0405bb, 0x7f0405bc, 0x7f0405c0, 0x7f0405c1 };

	public static final int[] ARRAY_l = new int[] { 0x7f040391, 0x7f040392, 0x7f040393 };

	/**
	 * ARRAY_p holds 28 values at indices 0 to 27, all in the 0x7f04xxxx range. Unbroken stretches
	 * such as 0x7f04007c to 0x7f040081 sit next to isolated values.
	 */
	public static final int[] ARRAY_p = new int[] { 0x7f040065, 0x7f040072, 0x7f04007c, 0x7f04007d, 0x7f04007e,
	        0x7f04007f, 0x7f040080, 0x7f040081, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f040086, 0x7f040087, 0x7f040088,
	        0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f0402dd, 0x7f0402de, 0x7f040337, 0x7f04041a,
	        0x7f04041f, 0x7f040474, 0x7f040477, 0x7f0406d2, 0x7f0406d3 };

	/**
	 * Values are shared between arrays: 0x7f0402fc, 0x7f04042b and 0x7f040564 appear in both
	 * ARRAY_S and ARRAY_I3, yet each array is its own object. ARRAY_S has 18 values, and its
	 * single 0x0101xxxx value is at index 0.
	 */
	public static final int[] ARRAY_S = new int[] { 0x1010139, 0x7f0402cc, 0x7f0402f9, 0x7f0402fc, 0x7f040302,
	        0x7f04042b, 0x7f040562, 0x7f040564, 0x7f040698, 0x7f04069b, 0x7f0406ac, 0x7f0406dd, 0x7f0406de, 0x7f0406df,
	        0x7f0406e5, 0x7f0406e7, 0x7f0406e8, 0x7f0406e9 };

	/**
	 * 0x7f04007a occurs here and in many other arrays, such as ARRAY_m0, ARRAY_Q2, ARRAY_T3 and
	 * ARRAY_A6. Its index differs from array to array: it is index 1 here and index 3 in ARRAY_m0.
	 * ARRAY_k0 holds 17 values in all.
	 */
	public static final int[] ARRAY_k0 = new int[] { 0x7f040049, 0x7f04007a, 0x7f04021d, 0x7f040260, 0x7f040261,
	        0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 0x7f0402d0, 0x7f040426, 0x7f04046d, 0x7f04048b,
	        0x7f04048d, 0x7f04048e, 0x7f0404ec };

	/**
	 * Only the first of ARRAY_l0's 5 values is in the 0x0101xxxx range, and ascending order puts
	 * it at index 0.
	 */
	public static final int[] ARRAY_l0 = new int[] { 0x1010140, 0x7f040187, 0x7f040310, 0x7f040515, 0x7f040520 };

	/**
	 * ARRAY_m0 holds 27 values. It matches ARRAY_W6 at indices 0 to 3 and differs from index 4 on,
	 * where this array holds 0x7f040094 and ARRAY_W6 holds 0x7f040097.
	 */
	public static final int[] ARRAY_m0 = new int[] { 0x101011f, 0x1010120, 0x1010440, 0x7f04007a, 0x7f040094,
	        0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f04009d, 0x7f04009f, 0x7f0400a0,
	        0x7f0400a1, 0x7f0400a2, 0x7f0402b4, 0x7f0403d7, 0x7f0403d8, 0x7f0403d9, 0x7f04048b, 0x7f04048d, 0x7f04048e,
	        0x7f040492, 0x7f040515, 0x7f040520, 0x7f040561 };

	/**
	 * The eleven values here are contiguous, so element i equals 0x7f0400e2 + i for i from 0 to
	 * 10. For example, index 10 is 0x7f0400e2 + 0xa = 0x7f0400ec.
	 */
	public static final int[] ARRAY_N0 = new int[] { 0x7f0400e2, 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6,
	        0x7f0400e7, 0x7f0400e8, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f0400ec };

	/**
	 * ARRAY_P0 holds 44 values. The eight in the 0x0101xxxx range take indices 0 to 7, so the
	 * first 0x7f04xxxx value, 0x7f0400f6, is at index 8.
	 */
	public static final int[] ARRAY_P0 = new int[] { 0x1010034, 0x1010095, 0x1010098, 0x10100ab, 0x101011f, 0x101014f,
	        0x10101e5, 0x1010570, 0x7f0400f6, 0x7f0400f7, 0x7f0400fb, 0x7f0400fc, 0x7f0400ff, 0x7f040100, 0x7f040101,
	        0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010e, 0x7f04010f,
	        0x7f040110, 0x7f040112, 0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f04012f, 0x7f040130, 0x7f040131,
	        0x7f040232, 0x7f0402ad, 0x7f0402cd, 0x7f0402e5, 0x7f0402ea, 0x7f0404f0, 0x7f040515, 0x7f040520, 0x7f04056a,
	        0x7f040644, 0x7f040653 };

	/**
	 * ARRAY_G1 has 7 values. It shares 0x7f040512 and 0x7f040581 with ARRAY_H4.
	 */
	public static final int[] ARRAY_G1 = new int[] { 0x7f0400f5, 0x7f04010a, 0x7f04010b, 0x7f04010c, 0x7f040512,
	        0x7f040580, 0x7f040581 };

	public static final int[] ARRAY_H1 = new int[] { 0x7f0402f8, 0x7f0402fb, 0x7f0402fd, 0x7f0402ff, 0x7f040301 };

	public static final int[] ARRAY_N1 = new int[] { 0x7f040127, 0x7f04012a };

	public static final int[] ARRAY_Q1 = new int[] { 0x7f040128, 0x7f0403fb, 0x7f040513 };

	/**
	 * ARRAY_U1 holds 33 values at indices 0 to 32, none of them in the 0x0101xxxx range. Its
	 * longest unbroken stretch runs from 0x7f040249 to 0x7f040253, 11 values.
	 */
	public static final int[] ARRAY_U1 = new int[] { 0x7f040137, 0x7f040138, 0x7f040139, 0x7f04013a, 0x7f04013b,
	        0x7f04013c, 0x7f0401b1, 0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f,
	        0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f04025f, 0x7f0402af, 0x7f04041e, 0x7f0404f9, 0x7f0404fb,
	        0x7f0405c6, 0x7f0405d4, 0x7f0405d6, 0x7f040677, 0x7f040679, 0x7f04067a, 0x7f040681, 0x7f040682, 0x7f040685,
	        0x7f040688 };

	public static final int[] ARRAY_C2 = new int[] { 0x7f040342, 0x7f040343 };

	/**
	 * All three values of ARRAY_F2 also occur in ARRAY_m0, at indices 3, 20 and 23 there.
	 */
	public static final int[] ARRAY_F2 = new int[] { 0x7f04007a, 0x7f04048b, 0x7f040492 };

	public static final int[] ARRAY_G2 = new int[] { 0x7f040136, 0x7f04021d, 0x7f040255, 0x7f040256, 0x7f0402cd,
	        0x7f04056a, 0x7f040577 };

	public static final int[] ARRAY_N2 = new int[] { 0x7f040095, 0x7f040096 };

	/**
	 * 0x101000e opens ARRAY_Q2, ARRAY_v4, ARRAY_H4, ARRAY_c7 and ARRAY_Y7. It is the smallest
	 * value in each of them, so ascending order puts it at index 0 every time. ARRAY_Q2 holds 17
	 * values.
	 */
	public static final int[] ARRAY_Q2 = new int[] { 0x101000e, 0x7f04007a, 0x7f04007b, 0x7f0400ae, 0x7f04021d,
	        0x7f040232, 0x7f040267, 0x7f040268, 0x7f0402cd, 0x7f0402df, 0x7f04041c, 0x7f0404d2, 0x7f0404f0, 0x7f040515,
	        0x7f040520, 0x7f04056a, 0x7f0406cb };

	/**
	 * ARRAY_g3 holds one value, 0x7f040095, equal to ARRAY_N2's first element. It is still a
	 * separate array of length 1, so its only valid index is 0.
	 */
	public static final int[] ARRAY_g3 = new int[] { 0x7f040095 };

	/**
	 * ARRAY_i3 and ARRAY_y3 share 0x7f0403d5 and 0x7f0403d7 to 0x7f0403d9. ARRAY_i3 also starts
	 * with 0x7f04007a, which moves those shared values to indices 1 to 4 here, against 0 to 3 in
	 * ARRAY_y3.
	 */
	public static final int[] ARRAY_i3 = new int[] { 0x7f04007a, 0x7f0403d5, 0x7f0403d7, 0x7f0403d8, 0x7f0403d9 };

	public static final int[] ARRAY_j3 = new int[] { 0x7f0402da, 0x7f04039b };

	/**
	 * The nine values are contiguous, so element i is 0x7f040299 + i for i from 0 to 8, ending at
	 * 0x7f0402a1.
	 */
	public static final int[] ARRAY_k3 = new int[] { 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d,
	        0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1 };

	public static final int[] ARRAY_u3 = new int[] { 0x1010109, 0x1010200, 0x7f0402b1 };

	public static final int[] ARRAY_y3 = new int[] { 0x7f0403d5, 0x7f0403d7, 0x7f0403d8, 0x7f0403d9, 0x7f04048b,
	        0x7f04048d, 0x7f04048e, 0x7f040490, 0x7f040492 };

	public static final int[] ARRAY_z3 = new int[] { 0x7f0402f7, 0x7f0402fe, 0x7f0406a8, 0x7f0406aa, 0x7f0406ab };

	/**
	 * ARRAY_F3 and ARRAY_G3 each hold a single value. Like every other array here, they are
	 * created once by the class's static initialization, which the first read of any ARRAY_ field
	 * triggers, and not anew on each read.
	 */
	public static final int[] ARRAY_F3 = new int[] { 0x7f0405df };

	public static final int[] ARRAY_G3 = new int[] { 0x7f0405c2 };

	public static final int[] ARRAY_H3 = new int[] { 0x7f040429, 0x7f0404d3 };

	public static final int[] ARRAY_I3 = new int[] { 0x7f040190, 0x7f040191, 0x7f0401a0, 0x7f0402fc, 0x7f040301,
	        0x7f04042b, 0x7f040564 };

	public static final int[] ARRAY_J3 = new int[] { 0x7f040073, 0x7f040074, 0x7f040075, 0x7f040076, 0x7f04007a };

	public static final int[] ARRAY_K3 = new int[] { 0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd, 0x7f0403de,
	        0x7f0403df };

	public static final int[] ARRAY_L3 = new int[] { 0x1010220, 0x101048c, 0x7f040215, 0x7f04057b, 0x7f04057c,
	        0x7f04057d, 0x7f04057e };

	/**
	 * ARRAY_T3 holds 28 values, seven of them in the 0x0101xxxx range. Among these are 0x10101b7
	 * to 0x10101ba, the same four values that open ARRAY_W4.
	 */
	public static final int[] ARRAY_T3 = new int[] { 0x10100d4, 0x1010106, 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba,
	        0x10101e5, 0x7f04007a, 0x7f04007b, 0x7f0401bd, 0x7f04021d, 0x7f0402e4, 0x7f0402e6, 0x7f0402e8, 0x7f0402e9,
	        0x7f0402eb, 0x7f0402ec, 0x7f040480, 0x7f0404f0, 0x7f040508, 0x7f040509, 0x7f04050a, 0x7f04050b, 0x7f040515,
	        0x7f040520, 0x7f0405c9, 0x7f0405ca, 0x7f040687 };

	public static final int[] ARRAY_v4 = new int[] { 0x101000e, 0x1010113, 0x7f0400d0, 0x7f040304, 0x7f040483,
	        0x7f040487, 0x7f040515, 0x7f040520 };

	public static final int[] ARRAY_E4 = new int[] { 0x7f04038c, 0x7f04038d };

	/**
	 * ARRAY_v4 and ARRAY_H4 both hold 8 values and share five of them. The shared 0x7f040515,
	 * however, is at index 6 in ARRAY_v4 and index 5 in ARRAY_H4, so equal values do not mean
	 * equal positions.
	 */
	public static final int[] ARRAY_H4 = new int[] { 0x101000e, 0x1010113, 0x7f0400f4, 0x7f040304, 0x7f040512,
	        0x7f040515, 0x7f040520, 0x7f040581 };

	public static final int[] ARRAY_M4 = new int[] { 0x101020d, 0x7f04007a, 0x7f0401d9, 0x7f0401da, 0x7f0401db,
	        0x7f0401dc, 0x7f040473, 0x7f0404de, 0x7f0406f6, 0x7f0406f7, 0x7f0406f8 };

	public static final int[] ARRAY_W4 = new int[] { 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f04030d,
	        0x7f04031b, 0x7f04031c, 0x7f040323, 0x7f040324, 0x7f040329 };

	/**
	 * ARRAY_h5 holds 13 values. Six of them, 0x10101e5, 0x7f0400f6, 0x7f0400fb, 0x7f0404f0,
	 * 0x7f040515 and 0x7f040520, also occur in ARRAY_P0.
	 */
	public static final int[] ARRAY_h5 = new int[] { 0x10101e5, 0x7f0400dd, 0x7f0400f6, 0x7f0400f8, 0x7f0400f9,
	        0x7f0400fa, 0x7f0400fb, 0x7f0404f0, 0x7f040515, 0x7f040520, 0x7f0405bd, 0x7f0405c9, 0x7f0405ca };

	public static final int[] ARRAY_t5 = new int[] { 0x1010107, 0x7f0400c8, 0x7f0400ca, 0x7f0400cc, 0x7f0400cd,
	        0x7f0400d3, 0x7f0400ed, 0x7f0400fd, 0x7f040233, 0x7f04023a, 0x7f0404f0, 0x7f0406ce };

	public static final int[] ARRAY_F5 = new int[] { 0x7f0405be, 0x7f0405bf };

	public static final int[] ARRAY_G5 = new int[] { 0x7f0401ed, 0x7f0401f2, 0x7f0401f3, 0x7f0401f5, 0x7f040339 };

	/**
	 * Each of ARRAY_L5's three values also occurs in ARRAY_t5, at indices 5, 10 and 11 there,
	 * while here they sit at indices 0 to 2.
	 */
	public static final int[] ARRAY_L5 = new int[] { 0x7f0400d3, 0x7f0404f0, 0x7f0406ce };

	/**
	 * ARRAY_P5 holds only the pair 0x7f040515 and 0x7f040520. The same pair also appears in many
	 * larger arrays, for example ARRAY_l0, ARRAY_P0, ARRAY_T3, ARRAY_M6 and ARRAY_Y7.
	 */
	public static final int[] ARRAY_P5 = new int[] { 0x7f040515, 0x7f040520 };

	public static final int[] ARRAY_S5 = new int[] { 0x7f0401d8, 0x7f0405c8 };

	/**
	 * ARRAY_V5 is made of two unbroken stretches, 0x7f04065d to 0x7f040660 at indices 0 to 3 and
	 * 0x7f04069d to 0x7f04069f at indices 4 to 6.
	 */
	public static final int[] ARRAY_V5 = new int[] { 0x7f04065d, 0x7f04065e, 0x7f04065f, 0x7f040660, 0x7f04069d,
	        0x7f04069e, 0x7f04069f };

	public static final int[] ARRAY_W5 = new int[] { 0x10104b6, 0x1010570, 0x101057f, 0x7f0402ad, 0x7f04039a };

	/**
	 * ARRAY_c6 shares its last two values, 0x101057f and 0x7f04039a, with ARRAY_W5. Its first
	 * value, 0x1010034, is not in ARRAY_W5.
	 */
	public static final int[] ARRAY_c6 = new int[] { 0x1010034, 0x101057f, 0x7f04039a };

	public static final int[] ARRAY_g6 = new int[] { 0x7f04007a, 0x7f040129, 0x7f04032e };

	public static final int[] ARRAY_h6 = new int[] { 0x7f0403ba, 0x7f0403bc, 0x7f04046d, 0x7f040515, 0x7f040520,
	        0x7f0405d5, 0x7f040678 };

	public static final int[] ARRAY_n6 = new int[] { 0x1010155, 0x1010159, 0x10101a5, 0x7f04023f, 0x7f040240,
	        0x7f040241, 0x7f040242, 0x7f040243, 0x7f040246, 0x7f040254, 0x7f0403d6, 0x7f040515 };

	/**
	 * ARRAY_o6 holds 24 values at indices 0 to 23, most of them between 0x7f0402db and 0x7f040336.
	 */
	public static final int[] ARRAY_o6 = new int[] { 0x7f040042, 0x7f04007a, 0x7f04021d, 0x7f0402db, 0x7f0402dc,
	        0x7f0402e7, 0x7f04030b, 0x7f04030c, 0x7f04030e, 0x7f040311, 0x7f040313, 0x7f040314, 0x7f040318, 0x7f040319,
	        0x7f04031a, 0x7f040326, 0x7f040327, 0x7f040328, 0x7f040329, 0x7f040332, 0x7f040333, 0x7f040336, 0x7f040423,
	        0x7f040425 };

	public static final int[] ARRAY_p6 = new int[] { 0x7f040135, 0x7f0401a9, 0x7f04023e, 0x7f040245, 0x7f040247,
	        0x7f040248, 0x7f0402c5, 0x7f0402c6, 0x7f040316, 0x7f040322, 0x7f040427, 0x7f04048b, 0x7f040490, 0x7f040492,
	        0x7f0404fc, 0x7f040515, 0x7f040520, 0x7f0405d2 };

	/**
	 * ARRAY_q6 holds 38 values at indices 0 to 37. It shares many values in the 0x7f04030c to
	 * 0x7f04032a stretch with ARRAY_o6, for example 0x7f040313 and 0x7f040314, which sit at
	 * different indices in the two arrays.
	 */
	public static final int[] ARRAY_q6 = new int[] { 0x10100b3, 0x10100d4, 0x10100dd, 0x101011f, 0x7f0400b1,
	        0x7f0401f2, 0x7f0401f3, 0x7f040213, 0x7f04021d, 0x7f04022e, 0x7f0402c5, 0x7f04030c, 0x7f04030f, 0x7f040312,
	        0x7f040313, 0x7f040314, 0x7f040315, 0x7f04031a, 0x7f04031b, 0x7f04031c, 0x7f04031d, 0x7f04031e, 0x7f04031f,
	        0x7f040320, 0x7f040321, 0x7f040325, 0x7f040327, 0x7f040329, 0x7f04032a, 0x7f040425, 0x7f040515, 0x7f040520,
	        0x7f0405b7, 0x7f0405ce, 0x7f0405cf, 0x7f0405d0, 0x7f0405d1, 0x7f040692 };

	public static final int[] ARRAY_r6 = new int[] { 0x7f040483 };

	/**
	 * ARRAY_s6 holds the same two values as ARRAY_E4 but is a separate object. The two compare
	 * unequal with == while java.util.Arrays.equals returns true for them, and a write into one
	 * leaves the other unchanged.
	 */
	public static final int[] ARRAY_s6 = new int[] { 0x7f04038c, 0x7f04038d };

	/**
	 * The single value 0x7f0403fb also occurs in ARRAY_Q1, at index 1.
	 */
	public static final int[] ARRAY_t6 = new int[] { 0x7f0403fb };

	public static final int[] ARRAY_v6 = new int[] { 0x7f04042c, 0x7f0406d1 };

	public static final int[] ARRAY_w6 = new int[] { 0x7f040305 };

	public static final int[] ARRAY_x6 = new int[] { 0x7f04009e };

	public static final int[] ARRAY_z6 = new int[] { 0x1010034, 0x101011f, 0x101014f, 0x1010150, 0x7f040048,
	        0x7f04007a, 0x7f0401de, 0x7f0401e0, 0x7f04021d, 0x7f04022f, 0x7f0402b0, 0x7f0402ce, 0x7f040396, 0x7f040397,
	        0x7f04046d, 0x7f0405b8, 0x7f0405c9, 0x7f0405ca, 0x7f040641, 0x7f040676 };

	/**
	 * ARRAY_A6 holds 31 values. ARRAY_z6 and ARRAY_A6 both contain 0x1010034, 0x101011f, 0x101014f
	 * and 0x1010150, but ARRAY_A6 also holds 0x10100da at index 1, which pushes the other three
	 * one index later than in ARRAY_z6.
	 */
	public static final int[] ARRAY_A6 = new int[] { 0x1010034, 0x10100da, 0x101011f, 0x101014f, 0x1010150,
	        0x1010220, 0x1010264, 0x7f040057, 0x7f040058, 0x7f040068, 0x7f040070, 0x7f04007a, 0x7f04012b, 0x7f040185,
	        0x7f04018f, 0x7f0401df, 0x7f0401f7, 0x7f0402b5, 0x7f0402c5, 0x7f0402ce, 0x7f0402ed, 0x7f04033a, 0x7f0404da,
	        0x7f0404db, 0x7f040502, 0x7f040503, 0x7f040504, 0x7f0405d3, 0x7f0405dd, 0x7f0406cd, 0x7f0406db };

	/**
	 * ARRAY_B6's ten values cover 0x7f0401b8 to 0x7f0401c2 except 0x7f0401bd, which occurs in
	 * ARRAY_T3 instead.
	 */
	public static final int[] ARRAY_B6 = new int[] { 0x7f0401b8, 0x7f0401b9, 0x7f0401ba, 0x7f0401bb, 0x7f0401bc,
	        0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c1, 0x7f0401c2 };

	public static final int[] ARRAY_M6 = new int[] { 0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401ae,
	        0x7f0401af, 0x7f0401b0, 0x7f040515, 0x7f040520, 0x7f0405c9, 0x7f0405ca };

	public static final int[] ARRAY_W6 = new int[] { 0x101011f, 0x1010120, 0x1010440, 0x7f04007a, 0x7f040097,
	        0x7f0401b7, 0x7f040515, 0x7f040520 };

	/**
	 * ARRAY_c7 holds 42 values. From 0x7f0406a0 to 0x7f0406ab it holds every value except
	 * 0x7f0406a8 and 0x7f0406aa, both of which are in ARRAY_z3, and the two arrays share
	 * 0x7f0406ab.
	 */
	public static final int[] ARRAY_c7 = new int[] { 0x101000e, 0x1010024, 0x10100c4, 0x1010146, 0x10102de, 0x10102df,
	        0x7f0400ee, 0x7f0401b2, 0x7f0402c2, 0x7f0402c3, 0x7f040331, 0x7f040334, 0x7f04042d, 0x7f04065a, 0x7f04065b,
	        0x7f04065c, 0x7f040661, 0x7f040662, 0x7f040663, 0x7f040667, 0x7f040668, 0x7f040669, 0x7f04066a, 0x7f04066b,
	        0x7f04066f, 0x7f040670, 0x7f040671, 0x7f040672, 0x7f040698, 0x7f040699, 0x7f04069a, 0x7f04069c, 0x7f0406a0,
	        0x7f0406a1, 0x7f0406a2, 0x7f0406a3, 0x7f0406a4, 0x7f0406a5, 0x7f0406a6, 0x7f0406a7, 0x7f0406a9, 0x7f0406ab };

	public static final int[] ARRAY_d7 = new int[] { 0x7f040584, 0x7f040585, 0x7f040586, 0x7f040587 };

	public static final int[] ARRAY_e7 = new int[] { 0x101011f, 0x7f040040, 0x7f04005b, 0x7f040077, 0x7f04007a,
	        0x7f04007b, 0x7f04021d, 0x7f040418, 0x7f040515, 0x7f040520 };

	public static final int[] ARRAY_p7 = new int[] { 0x7f0406ea };

	public static final int[] ARRAY_r7 = new int[] { 0x7f0406ce };

	/**
	 * ARRAY_t7 is the only array whose values all lie in the 0x0101xxxx range.
	 */
	public static final int[] ARRAY_t7 = new int[] { 0x1010002, 0x10100f2, 0x101014f };

	/**
	 * The first 22 values run from 0x7f0405e5 to 0x7f0405fa without a break, so for i up to 21
	 * element i is 0x7f0405e5 + i. After that 0x7f0405fb is skipped: index 22 is 0x7f0405fc, not
	 * 0x7f0405e5 + 22 = 0x7f0405fb.
	 */
	public static final int[] ARRAY_u7 = new int[] { 0x7f0405e5, 0x7f0405e6, 0x7f0405e7, 0x7f0405e8, 0x7f0405e9,
	        0x7f0405ea, 0x7f0405eb, 0x7f0405ec, 0x7f0405ed, 0x7f0405ee, 0x7f0405ef, 0x7f0405f0, 0x7f0405f1, 0x7f0405f2,
	        0x7f0405f3, 0x7f0405f4, 0x7f0405f5, 0x7f0405f6, 0x7f0405f7, 0x7f0405f8, 0x7f0405f9, 0x7f0405fa, 0x7f0405fc,
	        0x7f0405fd, 0x7f0405ff, 0x7f040600, 0x7f040601 };

	public static final int[] ARRAY_W7 = new int[] { 0x7f040649 };

	/**
	 * With 75 values at indices 0 to 74, ARRAY_Y7 is the longest array in the class. Its last
	 * index equals 74, the value of ID_t9. Its seven 0x0101xxxx values take indices 0 to 6.
	 */
	public static final int[] ARRAY_Y7 = new int[] { 0x101000e, 0x101009a, 0x101011f, 0x101013f, 0x1010150, 0x1010157,
	        0x101015a, 0x7f0400b6, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bb, 0x7f0400bc, 0x7f0400bd,
	        0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8,
	        0x7f0401cb, 0x7f0401cc, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c,
	        0x7f04022d, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023b, 0x7f04023c,
	        0x7f040244, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6,
	        0x7f0402d7, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a, 0x7f0404c2, 0x7f0404c3, 0x7f0404c4,
	        0x7f0404ce, 0x7f0404cf, 0x7f0404d0, 0x7f040515, 0x7f040520, 0x7f0405b0, 0x7f0405b1, 0x7f0405b2, 0x7f0405b3,
	        0x7f0405b4, 0x7f0405b5, 0x7f0405b6, 0x7f0405da, 0x7f0405db, 0x7f0405dc };

	public static final int[] ARRAY_u9 = new int[] { 0x1010034, 0x7f040230, 0x7f040231 };

	/**
	 * ARRAY_y9 is the last field assigned. Static initializers run in textual order, so every
	 * earlier array already exists by then, though no initializer here reads another field. It
	 * holds 9 values, and its 0x101014f also occurs in ARRAY_P0, ARRAY_z6, ARRAY_A6 and ARRAY_t7.
	 */
	public static final int[] ARRAY_y9 = new int[] { 0x1010034, 0x1010098, 0x10100d5, 0x10100f6, 0x101013f, 0x1010140,
	        0x101014f, 0x7f04007a, 0x7f040569 };
}
