/*
 * Appends a LoaderModifier to the modifier when enabled and appends erc.a_4 otherwise; both cases
 * go through modifier.d.
 */
package unnamed;

public final class ConditionalTransformKt {
  public static final erc applyConditional(erc modifier, Loader loader, boolean enabled) {
    return modifier.d((erc)(enabled ? (erc)new LoaderModifier(loader) : erc.a_4));
  }

  public static erc applyConditional(erc modifier, Loader loader, boolean enabled, int mask, Object marker) {
    // Bit 2 of mask marks enabled as omitted, and in that case it defaults to true.
    return applyConditional(modifier, loader, (mask & 2) != 0 ? true : enabled);
  }
}
