/*
 * Fixes the five values this style passes to the BaseSpec constructor.
 */
package unnamed;

public class IconStyle extends BaseSpec {
    public IconStyle() {
        super(0x2a5, 0xb, 0x20, 0x20, 0x20);
    }
}
