/*
 * Provides one shared Comparator over f nodes that orders ascending by U() and breaks ties by
 * hashCode, returning 0 only when both values match.
 */
package unnamed;

import androidx.compose.ui.node.f;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class ZIndexComparators {

    public static final Comparator<f> ZINDEX_COMPARATOR = new Comparator<f>() {
        @Override
        public int compare(f node1, f node2) {
            int result = Intrinsics.compare(node1.U(), node2.U());
            return result != 0 ? result : Intrinsics.compare(node1.hashCode(), node2.hashCode());
        }
    };

    public static final Comparator getZIndexComparator() {
        return ZINDEX_COMPARATOR;
    }
}
