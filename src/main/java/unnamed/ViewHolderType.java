/*
 * Marker interface with three stateless singleton implementations; none overrides equals, so each
 * INSTANCE is told apart by identity or class.
 */
package unnamed;

public interface ViewHolderType {

    final class DefaultImpl implements ViewHolderType {
        public static final DefaultImpl INSTANCE = new DefaultImpl();
    }

    final class AltImpl implements ViewHolderType {
        public static final AltImpl INSTANCE = new AltImpl();
    }

    final class ThirdImpl implements ViewHolderType {
        public static final ThirdImpl INSTANCE = new ThirdImpl();
    }
}
