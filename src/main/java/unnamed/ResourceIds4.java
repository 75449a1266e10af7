package unnamed;

// Resource ids; fields are named by their id value unless their role is known.
public final class ResourceIds4 {
    /**
     * Each value is the hex in its name written in decimal: 0x7F080105 is 0x7F080000 (2131230720)
     * plus 0x105 (261), which gives 2131230981. All fields are compile-time constants, so javac
     * copies the values into the classes that read them. A changed value reaches those classes
     * only when they are recompiled.
     */
    public static final int res_7f080105=2131230981;
    /**
     * Declaration order is not id order. Rows cycle through four ascending runs that split the ids
     * into contiguous slices: 0x105–0x316, 0x317–0x3D5, 0x3D6–0x57D and 0x580–0x778. To keep that
     * layout, a new id goes into the run of its own slice rather than at the end of the file. No
     * two fields share a value, so any of them can serve together as case labels in one switch.
     */
    public static final int res_7f080317=2131231511;
    public static final int res_7f0803d6=2131231702;
    public static final int res_7f080580=2131232128;
    /**
     * 0x7F080107 is 2131230720 plus 263, which gives 2131230983. MapLayerController.applyNightMode
     * passes this to BitmapCache.loadAsset as the map background when night mode is off, so it
     * must stay a resource that call accepts.
     */
    public static final int backgroundDay=2131230983;
    public static final int res_7f080318=2131231512;
    public static final int res_7f0803d7=2131231703;
    public static final int res_7f080584=2131232132;
    public static final int res_7f080108=2131230984;
    public static final int res_7f080319=2131231513;
    public static final int res_7f0803d9=2131231705;
    public static final int res_7f080585=2131232133;
    /**
     * 0x7F080109 is 2131230985, two above backgroundDay, and is used in its place when night mode
     * is on. Nothing derives one id from the other, so the two need not stay adjacent.
     */
    public static final int backgroundNight=2131230985;
    public static final int res_7f08031a=2131231514;
    public static final int res_7f0803da=2131231706;
    public static final int res_7f080586=2131232134;
    public static final int res_7f080127=2131231015;
    public static final int res_7f08031d=2131231517;
    public static final int res_7f0803e3=2131231715;
    public static final int res_7f080587=2131232135;
    public static final int res_7f080130=2131231024;
    public static final int res_7f08031e=2131231518;
    public static final int res_7f0803e4=2131231716;
    public static final int res_7f080588=2131232136;
    public static final int res_7f080144=2131231044;
    public static final int res_7f08031f=2131231519;
    public static final int res_7f0803e5=2131231717;
    public static final int res_7f080589=2131232137;
    public static final int res_7f080145=2131231045;
    public static final int res_7f080320=2131231520;
    public static final int res_7f0803e7=2131231719;
    public static final int res_7f08058a=2131232138;
    public static final int res_7f080146=2131231046;
    public static final int res_7f080321=2131231521;
    public static final int res_7f0803e9=2131231721;
    public static final int res_7f08058b=2131232139;
    public static final int res_7f080147=2131231047;
    public static final int res_7f080325=2131231525;
    public static final int res_7f0803ea=2131231722;
    public static final int res_7f08058c=2131232140;
    public static final int res_7f080148=2131231048;
    public static final int res_7f080326=2131231526;
    public static final int res_7f0803f0=2131231728;
    public static final int res_7f08058d=2131232141;
    public static final int res_7f08015a=2131231066;
    public static final int res_7f080330=2131231536;
    public static final int res_7f0803f4=2131231732;
    public static final int res_7f08058e=2131232142;
    public static final int res_7f08015b=2131231067;
    public static final int res_7f080331=2131231537;
    public static final int res_7f0803f8=2131231736;
    public static final int res_7f08058f=2131232143;
    public static final int res_7f08015c=2131231068;
    public static final int res_7f080338=2131231544;
    public static final int res_7f0803fe=2131231742;
    public static final int res_7f080590=2131232144;
    public static final int res_7f080160=2131231072;
    public static final int res_7f080339=2131231545;
    public static final int res_7f0803ff=2131231743;
    public static final int res_7f080591=2131232145;
    public static final int res_7f080161=2131231073;
    public static final int res_7f08033b=2131231547;
    public static final int res_7f080400=2131231744;
    public static final int res_7f080592=2131232146;
    public static final int res_7f080176=2131231094;
    public static final int res_7f08033f=2131231551;
    public static final int res_7f080401=2131231745;
    public static final int res_7f080593=2131232147;
    public static final int res_7f08017a=2131231098;
    public static final int res_7f080342=2131231554;
    public static final int res_7f080403=2131231747;
    public static final int res_7f080596=2131232150;
    public static final int res_7f080197=2131231127;
    public static final int res_7f08034f=2131231567;
    public static final int res_7f08041b=2131231771;
    public static final int res_7f0805b2=2131232178;
    public static final int res_7f0801a1=2131231137;
    public static final int res_7f080359=2131231577;
    public static final int res_7f080429=2131231785;
    public static final int res_7f0805bd=2131232189;
    public static final int res_7f0801a3=2131231139;
    public static final int res_7f08035e=2131231582;
    public static final int res_7f08042a=2131231786;
    public static final int res_7f080682=2131232386;
    public static final int res_7f0801c3=2131231171;
    public static final int res_7f080361=2131231585;
    public static final int res_7f08042b=2131231787;
    public static final int res_7f080684=2131232388;
    public static final int res_7f0801d3=2131231187;
    public static final int res_7f080365=2131231589;
    public static final int res_7f08042c=2131231788;
    public static final int res_7f0806e2=2131232482;
    public static final int res_7f0801db=2131231195;
    public static final int res_7f08036e=2131231598;
    public static final int res_7f08042d=2131231789;
    public static final int res_7f0806e3=2131232483;
    public static final int res_7f0801df=2131231199;
    public static final int res_7f08036f=2131231599;
    public static final int res_7f08043c=2131231804;
    public static final int res_7f0806e6=2131232486;
    public static final int res_7f0802b6=2131231414;
    public static final int res_7f080372=2131231602;
    public static final int res_7f08043f=2131231807;
    public static final int res_7f0806ed=2131232493;
    public static final int res_7f0802d6=2131231446;
    public static final int res_7f08037b=2131231611;
    public static final int res_7f08047a=2131231866;
    public static final int res_7f0806ee=2131232494;
    public static final int res_7f0802de=2131231454;
    public static final int res_7f08037c=2131231612;
    public static final int res_7f08047b=2131231867;
    public static final int res_7f0806f0=2131232496;
    public static final int res_7f0802df=2131231455;
    public static final int res_7f080385=2131231621;
    public static final int res_7f080492=2131231890;
    public static final int res_7f080738=2131232568;
    public static final int res_7f0802e8=2131231464;
    public static final int res_7f080388=2131231624;
    public static final int res_7f080497=2131231895;
    public static final int res_7f080739=2131232569;
    public static final int res_7f0802e9=2131231465;
    public static final int res_7f08038a=2131231626;
    public static final int res_7f08049d=2131231901;
    public static final int res_7f08073a=2131232570;
    public static final int res_7f0802eb=2131231467;
    public static final int res_7f08038b=2131231627;
    public static final int res_7f08049f=2131231903;
    public static final int res_7f08073b=2131232571;
    public static final int res_7f0802ec=2131231468;
    public static final int res_7f08038e=2131231630;
    public static final int res_7f0804a2=2131231906;
    public static final int res_7f08074e=2131232590;
    public static final int res_7f0802ed=2131231469;
    public static final int res_7f08038f=2131231631;
    public static final int res_7f0804a3=2131231907;
    public static final int res_7f08074f=2131232591;
    public static final int res_7f0802ee=2131231470;
    public static final int res_7f080390=2131231632;
    public static final int res_7f0804a4=2131231908;
    public static final int res_7f080777=2131232631;
    public static final int res_7f0802ef=2131231471;
    public static final int res_7f080391=2131231633;
    public static final int res_7f0804a6=2131231910;
    public static final int res_7f080778=2131232632;
    public static final int res_7f0802f0=2131231472;
    public static final int res_7f080392=2131231634;
    public static final int res_7f0804a7=2131231911;
    /**
     * The 0x580–0x778 slice ended at res_7f080778, so from here each row holds three fields. At
     * res_7f080563 the third run moves past 0x4E0 and carries on up to 0x57D.
     */
    public static final int res_7f0802f1=2131231473;
    public static final int res_7f080393=2131231635;
    public static final int res_7f0804a8=2131231912;
    public static final int res_7f0802f2=2131231474;
    public static final int res_7f080397=2131231639;
    public static final int res_7f0804aa=2131231914;
    public static final int res_7f0802f3=2131231475;
    public static final int res_7f080398=2131231640;
    public static final int res_7f0804b6=2131231926;
    public static final int res_7f0802f4=2131231476;
    public static final int res_7f0803a3=2131231651;
    public static final int res_7f0804da=2131231962;
    public static final int res_7f080300=2131231488;
    public static final int res_7f0803a4=2131231652;
    public static final int res_7f0804db=2131231963;
    public static final int res_7f080302=2131231490;
    public static final int res_7f0803bd=2131231677;
    public static final int res_7f0804dc=2131231964;
    public static final int res_7f080304=2131231492;
    public static final int res_7f0803be=2131231678;
    public static final int res_7f0804dd=2131231965;
    public static final int res_7f080308=2131231496;
    public static final int res_7f0803bf=2131231679;
    public static final int res_7f0804de=2131231966;
    public static final int res_7f08030f=2131231503;
    public static final int res_7f0803c0=2131231680;
    public static final int res_7f0804df=2131231967;
    public static final int res_7f080311=2131231505;
    public static final int res_7f0803c1=2131231681;
    public static final int res_7f0804e0=2131231968;
    public static final int res_7f080312=2131231506;
    public static final int res_7f0803c2=2131231682;
    public static final int res_7f080563=2131232099;
    public static final int res_7f080313=2131231507;
    public static final int res_7f0803c7=2131231687;
    public static final int res_7f080577=2131232119;
    public static final int res_7f080314=2131231508;
    public static final int res_7f0803cc=2131231692;
    public static final int res_7f08057b=2131232123;
    public static final int res_7f080315=2131231509;
    public static final int res_7f0803d4=2131231700;
    public static final int res_7f08057c=2131232124;
    public static final int res_7f080316=2131231510;
    public static final int res_7f0803d5=2131231701;
    public static final int res_7f08057d=2131232125;
}
