package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a popup menu anchored to a view from PopupMenuItem entries and reports the tapped entry
 * with its position in the list.
 */
public class PopupMenuBuilder {
    public final View anchor;
    public List<PopupMenuItem> items = new ArrayList<>();
    public OnItemClickListener listener;

    public PopupMenuBuilder(View anchor) {
        this.anchor = anchor;
    }

    public static PopupMenuBuilder with(View anchor) {
        return new PopupMenuBuilder(anchor);
    }

    public static PopupMenuBuilder from(View anchor) {
        return new PopupMenuBuilder(anchor);
    }

    public PopupMenuBuilder setItems(List<PopupMenuItem> items) {
        this.items = items;
        return this;
    }

    public PopupMenuBuilder setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each entry's menu id is its position; the icon is the drawable, else iconRes (0 for none),
     * tinted with iconTint when set.
     */
    public PopupMenu build() {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        Menu menu = popup.getMenu();
        for (int i = 0; i < items.size(); i++) {
            PopupMenuItem item = items.get(i);
            MenuItem menuItem = menu.add(Menu.NONE, i, i, item.getTitle());
            menuItem.setEnabled(item.isEnabled());
            Drawable icon = item.getIconDrawable() != null ? item.getIconDrawable()
                    : item.getIconRes() != 0 ? ContextCompat.getDrawable(anchor.getContext(), item.getIconRes()) : null;
            if (icon != null && item.getIconTint() != null) {
                icon = icon.mutate();
                icon.setColorFilter(item.getIconTint(), PorterDuff.Mode.SRC_IN);
            }
            menuItem.setIcon(icon);
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            if (listener != null)
                listener.onItemClick(items.get(menuItem.getItemId()), menuItem.getItemId());
            return true;
        });
        return popup;
    }

    public PopupMenu show() {
        PopupMenu popup = build();
        popup.show();
        return popup;
    }

    public interface OnItemClickListener {
        void onItemClick(PopupMenuItem item, int position);
    }
}
