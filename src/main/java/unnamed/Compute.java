/*
 * Returns Factory.currentValue as an int, reading Defaults.entries first, which initializes that
 * class.
 */
package unnamed;

import java.util.List;

public final class Compute implements ValueLoader {
   @Override
   public final Object load() {
      List initializers = Defaults.entries;
      return (int) Factory.currentValue();
   }
}
