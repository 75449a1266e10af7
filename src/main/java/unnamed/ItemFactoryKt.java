/*
 * Returns a SpecialItem when number is 2 and a plain Item otherwise.
 */
package unnamed;

public final class ItemFactoryKt {
    public static Item create(int number) {
        if (number == 2) {
            return new SpecialItem();
        }
        return new Item();
    }
}
