package unnamed;

import android.os.Parcelable;

/**
 * One element of an infobox row: a divider, a rate bar, a lazily loaded block, an action and the
 * like. getViewType picks the row's view holder; getAction is the element's infobox:// link.
 */
public interface InfoboxElement extends Parcelable {
    int getViewType();

    String getType();

    String getAction();

    long getId();

    /**
     * What an element without its own returns: no action, and its hash as the list id.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static String getAction(InfoboxElement element) {
            return null;
        }

        public static long getId(InfoboxElement element) {
            return element.hashCode();
        }
    }
}
