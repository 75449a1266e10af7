/*
 * Joins two modifiers. When the second is Modifier.INSTANCE, it returns the first unchanged
 * instead of wrapping the pair.
 */
package unnamed;

public final class ModifierCombiner {
    public static Modifier combine(Modifier first, Modifier second) {
        if (second == Modifier.INSTANCE) {
            return first;
        }
        return new CombinedModifier(first, second);
    }
}
