/*
 * Returns the modifier unchanged when alpha is 0; otherwise it passes alpha, with zeros and nulls
 * elsewhere, to backgroundWithDefaults$default.
 */
package unnamed;

public final class LayerAlphaKt {
    public static final Modifier withAlpha(Modifier modifier, float alpha) {
        if (alpha == 0.0F) {
            return modifier;
        }
        return BackgroundKt.backgroundWithDefaults$default(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, alpha, 0.0F, 0L, null, false, null, 0L, 0L, 0, 0, null, null, 1048319, null);
    }
}
