package unnamed;

/**
 * Compile-time constants: the Java compiler copies each value into the classes that read it. A
 * changed value only takes effect once those classes are recompiled.
 */
public final class LayoutIds9 {
    /**
     * Each value is 2131558400 plus the hexadecimal suffix of its name: 0x1C is 28, giving
     * 2131558428. Keep that relation when adding or editing an entry.
     */
    public static final int LAYOUT_001C = 2131558428;
    public static final int LAYOUT_001D = 2131558429;
    public static final int LAYOUT_001E = 2131558430;
    public static final int LAYOUT_001F = 2131558431;
    public static final int LAYOUT_0020 = 2131558432;
    public static final int LAYOUT_0021 = 2131558433;
    /**
     * Suffixes ascend but are not contiguous: 0x22 is skipped here, as are many later values, so
     * no id can be inferred from a neighbour.
     */
    public static final int LAYOUT_0023 = 2131558435;
    public static final int LAYOUT_0024 = 2131558436;
    public static final int LAYOUT_0025 = 2131558437;
    public static final int LAYOUT_0027 = 2131558439;
    public static final int LAYOUT_002A = 2131558442;
    public static final int LAYOUT_002B = 2131558443;
    public static final int LAYOUT_002C = 2131558444;
    public static final int LAYOUT_002E = 2131558446;
    public static final int LAYOUT_0030 = 2131558448;
    public static final int LAYOUT_0033 = 2131558451;
    public static final int LAYOUT_0034 = 2131558452;
    public static final int LAYOUT_0035 = 2131558453;
    public static final int LAYOUT_0036 = 2131558454;
    public static final int LAYOUT_0037 = 2131558455;
    public static final int LAYOUT_0038 = 2131558456;
    public static final int LAYOUT_0045 = 2131558469;
    public static final int LAYOUT_0046 = 2131558470;
    public static final int LAYOUT_0047 = 2131558471;
    public static final int LAYOUT_0049 = 2131558473;
    public static final int LAYOUT_004A = 2131558474;
    public static final int LAYOUT_004D = 2131558477;
    public static final int LAYOUT_005A = 2131558490;
    public static final int LAYOUT_006D = 2131558509;
    public static final int LAYOUT_006E = 2131558510;
    public static final int LAYOUT_006F = 2131558511;
    public static final int LAYOUT_0070 = 2131558512;
    public static final int LAYOUT_0071 = 2131558513;
    public static final int LAYOUT_0072 = 2131558514;
    public static final int LAYOUT_0073 = 2131558515;
    public static final int LAYOUT_0077 = 2131558519;
    public static final int LAYOUT_007B = 2131558523;
    public static final int LAYOUT_007C = 2131558524;
    public static final int LAYOUT_0080 = 2131558528;
    public static final int LAYOUT_00A3 = 2131558563;
    public static final int LAYOUT_00A4 = 2131558564;
    public static final int LAYOUT_00A5 = 2131558565;
    public static final int LAYOUT_00A6 = 2131558566;
    public static final int LAYOUT_00A7 = 2131558567;
    public static final int LAYOUT_00A8 = 2131558568;
    public static final int LAYOUT_00AA = 2131558570;
    public static final int LAYOUT_00AC = 2131558572;
    public static final int LAYOUT_00AD = 2131558573;
    public static final int LAYOUT_00AE = 2131558574;
    public static final int LAYOUT_00B3 = 2131558579;
    public static final int LAYOUT_00B4 = 2131558580;
    public static final int LAYOUT_00B5 = 2131558581;
    public static final int LAYOUT_00B6 = 2131558582;
    public static final int LAYOUT_00B8 = 2131558584;
    public static final int LAYOUT_00BB = 2131558587;
    public static final int LAYOUT_00BC = 2131558588;
    public static final int LAYOUT_00BD = 2131558589;
    public static final int LAYOUT_00BE = 2131558590;
    public static final int LAYOUT_00BF = 2131558591;
    public static final int LAYOUT_00C0 = 2131558592;
    public static final int LAYOUT_00C1 = 2131558593;
    public static final int LAYOUT_00C2 = 2131558594;
    public static final int LAYOUT_00C3 = 2131558595;
    public static final int LAYOUT_00C7 = 2131558599;
    public static final int LAYOUT_00C9 = 2131558601;
    public static final int LAYOUT_00CB = 2131558603;
    public static final int LAYOUT_00CE = 2131558606;
    public static final int LAYOUT_00CF = 2131558607;
    public static final int LAYOUT_00D0 = 2131558608;
    public static final int LAYOUT_00D2 = 2131558610;
    public static final int LAYOUT_00D4 = 2131558612;
    public static final int LAYOUT_00D5 = 2131558613;
    public static final int LAYOUT_00D6 = 2131558614;
    /**
     * A wider jump in the suffixes: 0x114 is 276, giving 2131558676.
     */
    public static final int LAYOUT_0114 = 2131558676;
    public static final int LAYOUT_0116 = 2131558678;
    public static final int LAYOUT_014B = 2131558731;
    public static final int LAYOUT_014C = 2131558732;
    public static final int LAYOUT_014D = 2131558733;
    public static final int LAYOUT_014E = 2131558734;
    public static final int LAYOUT_014F = 2131558735;
    public static final int LAYOUT_0150 = 2131558736;
    public static final int LAYOUT_0151 = 2131558737;
    public static final int LAYOUT_0152 = 2131558738;
    public static final int LAYOUT_0153 = 2131558739;
    public static final int LAYOUT_0154 = 2131558740;
    public static final int LAYOUT_015B = 2131558747;
    public static final int LAYOUT_015C = 2131558748;
    public static final int LAYOUT_015D = 2131558749;
    public static final int LAYOUT_0161 = 2131558753;
    public static final int LAYOUT_0164 = 2131558756;
    public static final int LAYOUT_0166 = 2131558758;
    public static final int LAYOUT_0167 = 2131558759;
    public static final int LAYOUT_0168 = 2131558760;
    public static final int LAYOUT_016A = 2131558762;
    public static final int LAYOUT_0170 = 2131558768;
    public static final int LAYOUT_0171 = 2131558769;
    public static final int LAYOUT_0172 = 2131558770;
    public static final int LAYOUT_0173 = 2131558771;
    public static final int LAYOUT_0174 = 2131558772;
    public static final int LAYOUT_0177 = 2131558775;
    public static final int LAYOUT_0178 = 2131558776;
    public static final int LAYOUT_017F = 2131558783;
    public static final int LAYOUT_0183 = 2131558787;
    public static final int LAYOUT_0184 = 2131558788;
    public static final int LAYOUT_0185 = 2131558789;
    public static final int LAYOUT_0192 = 2131558802;
    public static final int LAYOUT_0193 = 2131558803;
    public static final int LAYOUT_0194 = 2131558804;
    public static final int LAYOUT_0195 = 2131558805;
    public static final int LAYOUT_0196 = 2131558806;
    public static final int LAYOUT_0197 = 2131558807;
    public static final int LAYOUT_0198 = 2131558808;
    public static final int LAYOUT_019A = 2131558810;
    public static final int LAYOUT_019B = 2131558811;
    public static final int LAYOUT_019C = 2131558812;
    public static final int LAYOUT_019D = 2131558813;
    public static final int LAYOUT_019E = 2131558814;
    public static final int LAYOUT_019F = 2131558815;
    public static final int LAYOUT_01A0 = 2131558816;
    public static final int LAYOUT_01A2 = 2131558818;
    public static final int LAYOUT_01A3 = 2131558819;
    public static final int LAYOUT_01A4 = 2131558820;
    public static final int LAYOUT_01A7 = 2131558823;
    public static final int LAYOUT_01A8 = 2131558824;
    public static final int LAYOUT_01AA = 2131558826;
    public static final int LAYOUT_01AB = 2131558827;
    public static final int LAYOUT_01B7 = 2131558839;
    public static final int LAYOUT_01EE = 2131558894;
    public static final int LAYOUT_0200 = 2131558912;
    public static final int LAYOUT_020A = 2131558922;
    public static final int LAYOUT_020C = 2131558924;
    public static final int LAYOUT_0240 = 2131558976;
    public static final int LAYOUT_024D = 2131558989;
    public static final int LAYOUT_024E = 2131558990;
    public static final int LAYOUT_024F = 2131558991;
    public static final int LAYOUT_0250 = 2131558992;
    public static final int LAYOUT_025D = 2131559005;
    public static final int LAYOUT_0260 = 2131559008;
    public static final int LAYOUT_0273 = 2131559027;
    /**
     * Largest entry: 0x275 is 629, giving 2131559029.
     */
    public static final int LAYOUT_0275 = 2131559029;
}
