/*
 * Defines twenty fixed presets with ids 5 through 24, each pairing an id with a size, a spacing
 * and a Palette, and indexes them in BY_ID so fromId can look them up. They form a regular grid:
 * ids 5–14 use Palettes.nistHashOid1 and ids 15–24 use Palettes.nistHashOid18. Within each block
 * of ten, the first five have size 32 and the next five size 24. Across each run of five, spacing
 * steps through 5, 10, 15, 20 and 25.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResourcePreset {

    public static final ResourcePreset LEVEL_5 = new ResourcePreset(5, 32, 5, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_6 = new ResourcePreset(6, 32, 10, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_7 = new ResourcePreset(7, 32, 15, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_8 = new ResourcePreset(8, 32, 20, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_9 = new ResourcePreset(9, 32, 25, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_10 = new ResourcePreset(10, 24, 5, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_11 = new ResourcePreset(11, 24, 10, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_12 = new ResourcePreset(12, 24, 15, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_13 = new ResourcePreset(13, 24, 20, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_14 = new ResourcePreset(14, 24, 25, Palettes.nistHashOid1);

    public static final ResourcePreset LEVEL_15 = new ResourcePreset(15, 32, 5, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_16 = new ResourcePreset(16, 32, 10, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_17 = new ResourcePreset(17, 32, 15, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_18 = new ResourcePreset(18, 32, 20, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_19 = new ResourcePreset(19, 32, 25, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_20 = new ResourcePreset(20, 24, 5, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_21 = new ResourcePreset(21, 24, 10, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_22 = new ResourcePreset(22, 24, 15, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_23 = new ResourcePreset(23, 24, 20, Palettes.nistHashOid18);

    public static final ResourcePreset LEVEL_24 = new ResourcePreset(24, 24, 25, Palettes.nistHashOid18);

    /**
     * Filled by the instance initializer of an anonymous HashMap subclass during class
     * initialization. Static fields initialize in source order, so the LEVEL constants above are
     * already set here; placed above them, idOf would receive null and throw NullPointerException.
     * The map is public, mutable and non-final, so changes made elsewhere alter what fromId
     * returns.
     */
    public static Map<Object, ResourcePreset> BY_ID = new HashMap<Object, ResourcePreset>() {{
        put(idOf(LEVEL_5), LEVEL_5);
        put(idOf(LEVEL_6), LEVEL_6);
        put(idOf(LEVEL_7), LEVEL_7);
        put(idOf(LEVEL_8), LEVEL_8);
        put(idOf(LEVEL_9), LEVEL_9);
        put(idOf(LEVEL_10), LEVEL_10);
        put(idOf(LEVEL_11), LEVEL_11);
        put(idOf(LEVEL_12), LEVEL_12);
        put(idOf(LEVEL_13), LEVEL_13);
        put(idOf(LEVEL_14), LEVEL_14);
        put(idOf(LEVEL_15), LEVEL_15);
        put(idOf(LEVEL_16), LEVEL_16);
        put(idOf(LEVEL_17), LEVEL_17);
        put(idOf(LEVEL_18), LEVEL_18);
        put(idOf(LEVEL_19), LEVEL_19);
        put(idOf(LEVEL_20), LEVEL_20);
        put(idOf(LEVEL_21), LEVEL_21);
        put(idOf(LEVEL_22), LEVEL_22);
        put(idOf(LEVEL_23), LEVEL_23);
        put(idOf(LEVEL_24), LEVEL_24);
    }};

    public final int id;

    public final int size;

    public final int spacing;

    public final Palette palette;

    public ResourcePreset(int id, int size, int spacing, Palette palette) {
        this.id = id;
        this.size = size;
        this.spacing = spacing;
        this.palette = palette;
    }

    /**
     * Keys BY_ID by the preset's int id, boxed to Integer by put; a null preset throws
     * NullPointerException.
     */
    public static int idOf(ResourcePreset preset) {
        return preset.id;
    }

    /**
     * The int is boxed to Integer, matching the keys idOf produced; an id outside 5–24 returns
     * null. Example: fromId(12) gives LEVEL_12, with size 24 and spacing 15.
     */
    public static ResourcePreset fromId(int id){
        return BY_ID.get(id);
    }

    public Palette getPalette() {
        return palette;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getSize() {
        return size;
    }

    public int getId() {
        return id;
    }
}
