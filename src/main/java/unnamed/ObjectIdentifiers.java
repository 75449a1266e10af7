/*
 * Declares a fixed tree of object identifiers. One root is built from a dotted string, and three
 * child arcs of it ("2", "1" and "3") each have numbered leaves. Every constant is made by calling
 * branch on its parent with the arc as a string. As interface fields they are implicitly public,
 * static and final, and are set once, in declaration order, when the interface is first
 * initialized.
 */
package unnamed;

public interface ObjectIdentifiers {
    /**
     * Root of the tree; every other constant here is reached from it through one or two branch
     * calls.
     */
    ObjectId nistAlgorithmsOid = new ObjectId("2.16.840.1.101.3.4");
    /**
     * Built from the root with arc "2"; its leaves run without gaps from "1" to "20".
     */
    ObjectId nistHashOid = nistAlgorithmsOid.branch("2");
    ObjectId nistHashSub1 = nistHashOid.branch("1");
    ObjectId nistHashSub2 = nistHashOid.branch("2");
    ObjectId nistHashSub3 = nistHashOid.branch("3");
    ObjectId nistHashSub4 = nistHashOid.branch("4");
    ObjectId nistHashSub5 = nistHashOid.branch("5");
    ObjectId nistHashSub6 = nistHashOid.branch("6");
    ObjectId nistHashSub7 = nistHashOid.branch("7");
    ObjectId nistHashSub8 = nistHashOid.branch("8");
    ObjectId nistHashSub9 = nistHashOid.branch("9");
    ObjectId nistHashSub10 = nistHashOid.branch("10");
    ObjectId nistHashSub11 = nistHashOid.branch("11");
    ObjectId nistHashSub12 = nistHashOid.branch("12");
    ObjectId nistHashSub13 = nistHashOid.branch("13");
    ObjectId nistHashSub14 = nistHashOid.branch("14");
    ObjectId nistHashSub15 = nistHashOid.branch("15");
    ObjectId nistHashSub16 = nistHashOid.branch("16");
    ObjectId nistHashSub17 = nistHashOid.branch("17");
    ObjectId nistHashSub18 = nistHashOid.branch("18");
    ObjectId nistHashSub19 = nistHashOid.branch("19");
    ObjectId nistHashSub20 = nistHashOid.branch("20");
    /**
     * Each parent is declared above the constants that branch from it; the fields are initialized
     * top to bottom, so this order is required.
     */
    ObjectId nistArc1 = nistAlgorithmsOid.branch("1");
    ObjectId nistArc1Sub1 = nistArc1.branch("1");
    ObjectId nistArc1Sub2 = nistArc1.branch("2");
    ObjectId nistArc1Sub3 = nistArc1.branch("3");
    ObjectId nistArc1Sub4 = nistArc1.branch("4");
    ObjectId nistArc1Sub5 = nistArc1.branch("5");
    ObjectId nistArc1Sub6 = nistArc1.branch("6");
    ObjectId nistArc1Sub7 = nistArc1.branch("7");
    ObjectId nistArc1Sub8 = nistArc1.branch("8");
    ObjectId nistArc1Sub9 = nistArc1.branch("9");
    /**
     * Leaves under nistArc1 come in three runs, "1" to "9", "21" to "29" and "41" to "49"; there
     * are no constants for the arcs between them.
     */
    ObjectId nistArc1Sub21 = nistArc1.branch("21");
    ObjectId nistArc1Sub22 = nistArc1.branch("22");
    ObjectId nistArc1Sub23 = nistArc1.branch("23");
    ObjectId nistArc1Sub24 = nistArc1.branch("24");
    ObjectId nistArc1Sub25 = nistArc1.branch("25");
    ObjectId nistArc1Sub26 = nistArc1.branch("26");
    ObjectId nistArc1Sub27 = nistArc1.branch("27");
    ObjectId nistArc1Sub28 = nistArc1.branch("28");
    ObjectId nistArc1Sub29 = nistArc1.branch("29");
    ObjectId nistArc1Sub41 = nistArc1.branch("41");
    ObjectId nistArc1Sub42 = nistArc1.branch("42");
    ObjectId nistArc1Sub43 = nistArc1.branch("43");
    ObjectId nistArc1Sub44 = nistArc1.branch("44");
    ObjectId nistArc1Sub45 = nistArc1.branch("45");
    ObjectId nistArc1Sub46 = nistArc1.branch("46");
    ObjectId nistArc1Sub47 = nistArc1.branch("47");
    ObjectId nistArc1Sub48 = nistArc1.branch("48");
    ObjectId nistArc1Sub49 = nistArc1.branch("49");
    ObjectId nistArc3 = nistAlgorithmsOid.branch("3");
    /**
     * Holds the same reference as nistArc3, so the leaves below branch from exactly the same
     * parent as if nistArc3 were used directly.
     */
    ObjectId nistArc3Alias = nistArc3;
    ObjectId nistArc3Sub1 = nistArc3Alias.branch("1");
    ObjectId nistArc3Sub2 = nistArc3Alias.branch("2");
    ObjectId nistArc3Sub3 = nistArc3Alias.branch("3");
    ObjectId nistArc3Sub4 = nistArc3Alias.branch("4");
    ObjectId nistArc3Sub5 = nistArc3Alias.branch("5");
    ObjectId nistArc3Sub6 = nistArc3Alias.branch("6");
    ObjectId nistArc3Sub7 = nistArc3Alias.branch("7");
    ObjectId nistArc3Sub8 = nistArc3Alias.branch("8");
    ObjectId nistArc3Sub9 = nistArc3Alias.branch("9");
    ObjectId nistArc3Sub10 = nistArc3Alias.branch("10");
    ObjectId nistArc3Sub11 = nistArc3Alias.branch("11");
    ObjectId nistArc3Sub12 = nistArc3Alias.branch("12");
    ObjectId nistArc3Sub13 = nistArc3Alias.branch("13");
    ObjectId nistArc3Sub14 = nistArc3Alias.branch("14");
    ObjectId nistArc3Sub15 = nistArc3Alias.branch("15");
    ObjectId nistArc3Sub16 = nistArc3Alias.branch("16");
}
