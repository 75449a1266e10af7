/*
 * Folds the long returned by composer.m() into an int with Long.hashCode.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class PositionHashUtil {
   public static int hashPosition(Composer composer) {
      return Long.hashCode(composer.m());
   }
}
