/*
 * A HolderBase subclass that adds only a public no-argument constructor.
 */
package unnamed;

public class LegacyHolder extends HolderBase {
   public LegacyHolder() {
   }
}
