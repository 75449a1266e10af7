/*
 * setTarget stores its Analytics argument in birthDateLayout, and setSource stores its
 * Connectivity argument in lastNameLayout, on the given ItemTarget.
 */
package unnamed;

public final class ItemFieldSetters {

    public static void setTarget(ItemTarget context, Analytics layout) {
        context.birthDateLayout = layout;
    }

    public static void setSource(ItemTarget context, Connectivity layout) {
        context.lastNameLayout = layout;
    }
}
