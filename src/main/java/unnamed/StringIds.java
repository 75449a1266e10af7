package unnamed;

/** Resource identifiers. */
public final class StringIds {
    /**
     * Each name spells its value in hexadecimal, for example 0x7F130116 = 2131951894. The compiler
     * does not check this match, so keep name and value in step when editing either one.
     */
    public static final int ID_7F130116 = 2131951894;
    /**
     * These are compile-time int constants, so javac copies each value into every class that uses
     * it. After changing a value here, recompile all of those classes too, or they keep the old
     * number.
     */
    public static final int ID_7F130117 = 2131951895;
    public static final int ID_7F130118 = 2131951896;
    public static final int ID_7F130119 = 2131951897;
    /**
     * The values rise in declaration order but are not contiguous. Here they jump from 2131951897
     * to 2131952436, and smaller gaps recur below (there is no 0x7F130338, for example). So never
     * derive one identifier by adding an offset to another.
     */
    public static final int ID_7F130334 = 2131952436;
    public static final int ID_7F130335 = 2131952437;
    public static final int ID_7F130336 = 2131952438;
    public static final int ID_7F130337 = 2131952439;
    public static final int ID_7F130339 = 2131952441;
    public static final int ID_7F13033A = 2131952442;
    public static final int ID_7F130344 = 2131952452;
    public static final int ID_7F130346 = 2131952454;
    public static final int ID_7F130349 = 2131952457;
    public static final int ID_7F13034B = 2131952459;
    public static final int ID_7F13034C = 2131952460;
    public static final int ID_7F130351 = 2131952465;
    public static final int ID_7F130354 = 2131952468;
    public static final int ID_7F130355 = 2131952469;
    public static final int ID_7F130356 = 2131952470;
    public static final int ID_7F130358 = 2131952472;
    public static final int ID_7F13035A = 2131952474;
    public static final int ID_7F13035C = 2131952476;
    public static final int ID_7F13035F = 2131952479;
    public static final int ID_7F130360 = 2131952480;
    public static final int ID_7F130362 = 2131952482;
    public static final int ID_7F130363 = 2131952483;
    public static final int ID_7F130364 = 2131952484;
    public static final int ID_7F130365 = 2131952485;
    public static final int ID_7F130366 = 2131952486;
    public static final int ID_7F130367 = 2131952487;
    public static final int ID_7F130368 = 2131952488;
    public static final int ID_7F130369 = 2131952489;
    public static final int ID_7F13036A = 2131952490;
    public static final int ID_7F13036C = 2131952492;
    public static final int ID_7F13036D = 2131952493;
    public static final int ID_7F13036E = 2131952494;
    public static final int ID_7F13036F = 2131952495;
    public static final int ID_7F130370 = 2131952496;
    public static final int ID_7F130371 = 2131952497;
    public static final int ID_7F130372 = 2131952498;
    public static final int ID_7F130373 = 2131952499;
    public static final int ID_7F130376 = 2131952502;
    public static final int ID_7F130377 = 2131952503;
    public static final int ID_7F130378 = 2131952504;
    public static final int ID_7F130379 = 2131952505;
    public static final int ID_7F13037A = 2131952506;
    public static final int ID_7F13037C = 2131952508;
    public static final int ID_7F13037D = 2131952509;
    public static final int ID_7F13037E = 2131952510;
    public static final int ID_7F13037F = 2131952511;
    public static final int ID_7F130380 = 2131952512;
    public static final int ID_7F130381 = 2131952513;
    public static final int ID_7F130384 = 2131952516;
    public static final int ID_7F130387 = 2131952519;
    public static final int ID_7F130388 = 2131952520;
    public static final int ID_7F13038B = 2131952523;
    public static final int ID_7F13038C = 2131952524;
    public static final int ID_7F13038D = 2131952525;
    public static final int ID_7F13038E = 2131952526;
    public static final int ID_7F13038F = 2131952527;
    public static final int ID_7F130390 = 2131952528;
    public static final int ID_7F130391 = 2131952529;
    public static final int ID_7F130392 = 2131952530;
    public static final int ID_7F130393 = 2131952531;
    public static final int ID_7F130394 = 2131952532;
    public static final int ID_7F130395 = 2131952533;
    public static final int ID_7F130396 = 2131952534;
    public static final int ID_7F130397 = 2131952535;
    public static final int ID_7F130398 = 2131952536;
    public static final int ID_7F130399 = 2131952537;
    public static final int ID_7F13039A = 2131952538;
    public static final int ID_7F13039B = 2131952539;
    public static final int ID_7F13039C = 2131952540;
    public static final int ID_7F13039D = 2131952541;
    public static final int ID_7F13039E = 2131952542;
    public static final int ID_7F13039F = 2131952543;
    public static final int ID_7F1303A0 = 2131952544;
    public static final int ID_7F1303A1 = 2131952545;
    public static final int ID_7F1303A2 = 2131952546;
    public static final int ID_7F1303A3 = 2131952547;
    public static final int ID_7F1303A4 = 2131952548;
    public static final int ID_7F1303A6 = 2131952550;
    public static final int ID_7F1303A7 = 2131952551;
    public static final int ID_7F1303A9 = 2131952553;
    public static final int ID_7F1303AA = 2131952554;
    public static final int ID_7F1303AC = 2131952556;
    public static final int ID_7F1303AE = 2131952558;
    public static final int ID_7F1303AF = 2131952559;
    public static final int ID_7F1303B5 = 2131952565;
    public static final int ID_7F1303B8 = 2131952568;
    public static final int ID_7F1303B9 = 2131952569;
    public static final int ID_7F1303BA = 2131952570;
    public static final int ID_7F1303BE = 2131952574;
    public static final int ID_7F1303BF = 2131952575;
    public static final int ID_7F1303C0 = 2131952576;
    public static final int ID_7F1303C1 = 2131952577;
    public static final int ID_7F1303C2 = 2131952578;
    public static final int ID_7F1303C4 = 2131952580;
    public static final int ID_7F1303C5 = 2131952581;
    public static final int ID_7F1303C6 = 2131952582;
    public static final int ID_7F1303C7 = 2131952583;
    public static final int ID_7F1303C8 = 2131952584;
    public static final int ID_7F1303CC = 2131952588;
    public static final int ID_7F1303CD = 2131952589;
    public static final int ID_7F1303CE = 2131952590;
    public static final int ID_7F1303CF = 2131952591;
    public static final int ID_7F1303D0 = 2131952592;
    public static final int ID_7F1303D3 = 2131952595;
    public static final int ID_7F1303D4 = 2131952596;
    public static final int ID_7F1303D5 = 2131952597;
    public static final int ID_7F1303D6 = 2131952598;
    public static final int ID_7F1303D7 = 2131952599;
    public static final int ID_7F1303D8 = 2131952600;
    public static final int ID_7F1303D9 = 2131952601;
    public static final int ID_7F1303DA = 2131952602;
    public static final int ID_7F1303DD = 2131952605;
    public static final int ID_7F1303DE = 2131952606;
    public static final int ID_7F1303E0 = 2131952608;
    public static final int ID_7F1303E1 = 2131952609;
    public static final int ID_7F1303E5 = 2131952613;
    public static final int ID_7F1303E7 = 2131952615;
    public static final int ID_7F1303EA = 2131952618;
    /**
     * This last entry stands well apart from the rest: 0x7F1307F1 = 2131953649, against 0x7F1303EA
     * = 2131952618 just above. Keep it last to keep the ascending order.
     */
    public static final int ID_7F1307F1 = 2131953649;
}
