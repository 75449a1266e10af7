/*
 * Holds a bounds check whose empty body returns at once, so it never throws its declared
 * PlaybackException.
 */
package unnamed;

public final class BoundsChecker {
  /** Performs no checks. */
  public static void checkBounds(MediaPlayer2 mediaPlayer, float min, float max) throws PlaybackException {
  }
}
