/*
 * Holds an ordered list of text context menu components. One shared empty instance is reachable
 * through EMPTY, getEmptyData and the companion's getEmpty. toString prints each component on its
 * own tab-indented line between bracket lines.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class TextContextMenuData {
    public static final Companion Companion;
    public static final int MAX_COMPONENTS = 8;
    public static final TextContextMenuData EMPTY = new TextContextMenuData(CollectionsKt.emptyList());
    public final List<MenuComponent> components;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TextContextMenuData getEmpty() {
            return TextContextMenuData.getEmptyData();
        }

        public Companion() {
        }
    }

    static {
        Companion = new Companion(null);
    }

    public TextContextMenuData(List<? extends MenuComponent> list) {
        // The list is kept as passed, not copied, and cast to the wider element type, so later
        // changes by the caller show through.
        this.components = (List<MenuComponent>) list;
    }

    public static final TextContextMenuData getEmptyData() {
        return EMPTY;
    }

    public final List<MenuComponent> getComponents() {
        return this.components;
    }

    public String toString() {
        return "TextContextMenuData(components=" + CollectionJoiner.joinToString$default(this.components, "\n\t", "[\n\t", "\n]", 0, null, null, 56, null) + ')';
    }
}
