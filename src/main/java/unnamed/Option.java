/*
 * Option has three stateless singleton variants, None, _Default and Protect, each reached through
 * its INSTANCE field.
 */
package unnamed;

public interface Option {

    final class None implements Option {

        public static final None INSTANCE = new None();
    }

    final class _Default implements Option {

        public static final _Default INSTANCE = new _Default();
    }

    final class Protect implements Option {

        public static final Protect INSTANCE = new Protect();
    }
}
