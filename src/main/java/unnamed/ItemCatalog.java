/*
 * Static catalog of categories: a list of entries pairing a string id with a title resource and an
 * icon resource, a short featured list of ids, and named groups of ids. Groups and the featured
 * list refer to entries only through id strings, so any id added to them must match an entry's id
 * exactly. All three lists are built once during class initialisation, and every getter returns
 * those same lists whichever instance is used.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ItemCatalog {
    /**
     * INSTANCE is created before ENTRIES, FEATURED_IDS and GROUPS are assigned during static
     * initialisation, so the constructor must not read them or it would see null.
     */
    public static final ItemCatalog INSTANCE = new ItemCatalog();
    public static final int STABILITY = 8;
    /**
     * Sixty-one entries in ascending id order, ids 1 to 54 and then 58 to 64, with no entry for
     * 55, 56 or 57. Ids are strings, so lookups must use "8", not 8. Icons are not unique: ids 8
     * and 5 share icon 5, 37 and 36 share icon 36, 42 and 32 share icon 32, and 54 and 52 share
     * icon 52, so an icon does not identify an entry.
     */
    public static final List<CatalogEntry> ENTRIES = CollectionsKt.listOf(
            new CatalogEntry("1", ResourceStrings.categoryTitle1, ResourceIcons.categoryIcon1),
            new CatalogEntry("2", ResourceStrings.categoryTitle2, ResourceIcons.categoryIcon2),
            new CatalogEntry("3", ResourceStrings.categoryTitle3, ResourceIcons.categoryIcon3),
            new CatalogEntry("4", ResourceStrings.categoryTitle4, ResourceIcons.categoryIcon4),
            new CatalogEntry("5", ResourceStrings.categoryTitle5, ResourceIcons.categoryIcon5),
            new CatalogEntry("6", ResourceStrings.categoryTitle6, ResourceIcons.categoryIcon6),
            new CatalogEntry("7", ResourceStrings.categoryTitle7, ResourceIcons.categoryIcon7),
            new CatalogEntry("8", ResourceStrings.categoryTitle8, ResourceIcons.categoryIcon5),
            new CatalogEntry("9", ResourceStrings.categoryTitle9, ResourceIcons.categoryIcon9),
            new CatalogEntry("10", ResourceStrings.categoryTitle10, ResourceIcons.categoryIcon10),
            new CatalogEntry("11", ResourceStrings.categoryTitle11, ResourceIcons.categoryIcon11),
            new CatalogEntry("12", ResourceStrings.categoryTitle12, ResourceIcons.categoryIcon12),
            new CatalogEntry("13", ResourceStrings.categoryTitle13, ResourceIcons.categoryIcon13),
            new CatalogEntry("14", ResourceStrings.categoryTitle14, ResourceIcons.categoryIcon14),
            new CatalogEntry("15", ResourceStrings.categoryTitle15, ResourceIcons.categoryIcon15),
            new CatalogEntry("16", ResourceStrings.categoryTitle16, ResourceIcons.categoryIcon16),
            new CatalogEntry("17", ResourceStrings.categoryTitle17, ResourceIcons.categoryIcon17),
            new CatalogEntry("18", ResourceStrings.categoryTitle18, ResourceIcons.categoryIcon18),
            new CatalogEntry("19", ResourceStrings.categoryTitle19, ResourceIcons.categoryIcon19),
            new CatalogEntry("20", ResourceStrings.categoryTitle20, ResourceIcons.categoryIcon20),
            new CatalogEntry("21", ResourceStrings.categoryTitle21, ResourceIcons.categoryIcon21),
            new CatalogEntry("22", ResourceStrings.categoryTitle22, ResourceIcons.categoryIcon22),
            new CatalogEntry("23", ResourceStrings.categoryTitle23, ResourceIcons.categoryIcon23),
            new CatalogEntry("24", ResourceStrings.categoryTitle24, ResourceIcons.categoryIcon24),
            new CatalogEntry("25", ResourceStrings.categoryTitle25, ResourceIcons.categoryIcon25),
            new CatalogEntry("26", ResourceStrings.categoryTitle26, ResourceIcons.categoryIcon26),
            new CatalogEntry("27", ResourceStrings.categoryTitle27, ResourceIcons.categoryIcon27),
            new CatalogEntry("28", ResourceStrings.categoryTitle28, ResourceIcons.categoryIcon28),
            new CatalogEntry("29", ResourceStrings.categoryTitle29, ResourceIcons.categoryIcon29),
            new CatalogEntry("30", ResourceStrings.categoryTitle30, ResourceIcons.categoryIcon30),
            new CatalogEntry("31", ResourceStrings.categoryTitle31, ResourceIcons.categoryIcon31),
            new CatalogEntry("32", ResourceStrings.categoryTitle32, ResourceIcons.categoryIcon32),
            new CatalogEntry("33", ResourceStrings.categoryTitle33, ResourceIcons.categoryIcon33),
            new CatalogEntry("34", ResourceStrings.categoryTitle34, ResourceIcons.categoryIcon34),
            new CatalogEntry("35", ResourceStrings.categoryTitle35, ResourceIcons.categoryIcon35),
            new CatalogEntry("36", ResourceStrings.categoryTitle36, ResourceIcons.categoryIcon36),
            new CatalogEntry("37", ResourceStrings.categoryTitle37, ResourceIcons.categoryIcon36),
            new CatalogEntry("38", ResourceStrings.categoryTitle38, ResourceIcons.categoryIcon38),
            new CatalogEntry("39", ResourceStrings.categoryTitle39, ResourceIcons.categoryIcon39),
            new CatalogEntry("40", ResourceStrings.categoryTitle40, ResourceIcons.categoryIcon40),
            new CatalogEntry("41", ResourceStrings.categoryTitle41, ResourceIcons.categoryIcon41),
            new CatalogEntry("42", ResourceStrings.categoryTitle42, ResourceIcons.categoryIcon32),
            new CatalogEntry("43", ResourceStrings.categoryTitle43, ResourceIcons.categoryIcon43),
            new CatalogEntry("44", ResourceStrings.categoryTitle44, ResourceIcons.categoryIcon44),
            new CatalogEntry("45", ResourceStrings.categoryTitle45, ResourceIcons.categoryIcon45),
            new CatalogEntry("46", ResourceStrings.categoryTitle46, ResourceIcons.categoryIcon46),
            new CatalogEntry("47", ResourceStrings.categoryTitle47, ResourceIcons.categoryIcon47),
            new CatalogEntry("48", ResourceStrings.categoryTitle48, ResourceIcons.categoryIcon48),
            new CatalogEntry("49", ResourceStrings.categoryTitle49, ResourceIcons.categoryIcon49),
            new CatalogEntry("50", ResourceStrings.categoryTitle50, ResourceIcons.categoryIcon50),
            new CatalogEntry("51", ResourceStrings.categoryTitle51, ResourceIcons.categoryIcon51),
            new CatalogEntry("52", ResourceStrings.categoryTitle52, ResourceIcons.categoryIcon52),
            new CatalogEntry("53", ResourceStrings.categoryTitle53, ResourceIcons.categoryIcon53),
            new CatalogEntry("54", ResourceStrings.categoryTitle54, ResourceIcons.categoryIcon52),
            new CatalogEntry("58", ResourceStrings.categoryTitle58, ResourceIcons.categoryIcon58),
            new CatalogEntry("59", ResourceStrings.categoryTitle59, ResourceIcons.categoryIcon59),
            new CatalogEntry("60", ResourceStrings.categoryTitle60, ResourceIcons.categoryIcon60),
            new CatalogEntry("61", ResourceStrings.categoryTitle61, ResourceIcons.categoryIcon61),
            new CatalogEntry("62", ResourceStrings.categoryTitle62, ResourceIcons.categoryIcon62),
            new CatalogEntry("63", ResourceStrings.categoryTitle63, ResourceIcons.categoryIcon63),
            new CatalogEntry("64", ResourceStrings.categoryTitle64, ResourceIcons.categoryIcon64)
    );
    /**
     * Eight ids in this non-numeric order, each matching an entry in ENTRIES.
     */
    public static final List<String> FEATURED_IDS = CollectionsKt.listOf(
            "1", "32", "3", "10", "22", "19", "18", "21"
    );
    /**
     * Seven groups whose id lists together cover every entry id. They do not partition the
     * entries: 16 is in the second and sixth groups, and 22 and 24 are in the third and seventh.
     * That gives 64 memberships for 61 entries.
     */
    public static final List<CatalogGroup> GROUPS = CollectionsKt.listOf(
            new CatalogGroup(ResourceStrings.categoryGroupTitle1, CollectionsKt.listOf("1", "2", "3", "4", "5", "6", "7", "8")),
            new CatalogGroup(ResourceStrings.categoryGroupTitle2, CollectionsKt.listOf("9", "10", "11", "12", "13", "14", "15", "16")),
            new CatalogGroup(ResourceStrings.categoryGroupTitle3, CollectionsKt.listOf("17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31")),
            new CatalogGroup(ResourceStrings.categoryGroupTitle4, CollectionsKt.listOf("32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42")),
            new CatalogGroup(ResourceStrings.categoryGroupTitle5, CollectionsKt.listOf("43", "44", "45", "46", "47", "48")),
            new CatalogGroup(ResourceStrings.categoryGroupTitle6, CollectionsKt.listOf("49", "50", "51", "52", "53", "54", "16")),
            new CatalogGroup(ResourceStrings.categoryGroupTitle7, CollectionsKt.listOf("22", "24", "58", "59", "60", "61", "62", "63", "64"))
    );

    /**
     * Public, so further instances can be made, but they hold nothing of their own.
     */
    public ItemCatalog() {
    }

    /**
     * Returns the shared static list itself, not a copy, so every caller sees the same object.
     */
    public final List<CatalogEntry> getEntries() {
        return ENTRIES;
    }

    /**
     * The same shared list for every instance.
     */
    public final List<CatalogGroup> getGroups() {
        return GROUPS;
    }

    /**
     * The same shared list for every instance.
     */
    public final List<String> getFeaturedIds() {
        return FEATURED_IDS;
    }
}
