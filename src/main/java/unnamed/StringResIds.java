/*
 * Holds four int resource IDs. The two assigned in the static block are not compile-time
 * constants, so callers read them at run time.
 */
package unnamed;

public final class StringResIds {
        public static final int labelResId = 2131886087;
        public static final int messageResId = 2131886097;
        public static final int primaryText;
        public static final int secondaryText;

        static {
                primaryText = 2131951851;
                secondaryText = 2131952233;
        }
}
