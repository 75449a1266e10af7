/*
 * Marker interface with two stateless singleton implementations, Expanded and Compact, each
 * reached through its INSTANCE field.
 */
package unnamed;

public interface ViewMode2 {
    final class Expanded implements ViewMode2 {
        public static final Expanded INSTANCE = new Expanded();
    }

    final class Compact implements ViewMode2 {
        public static final Compact INSTANCE = new Compact();
    }
}
