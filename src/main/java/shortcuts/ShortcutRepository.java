package shortcuts;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.model.Shortcut;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.StringUtils;

/**
 * The search shortcuts: the place categories the search screen offers, read from
 * res/raw/shortcut_list.json.
 */
public class ShortcutRepository {
    private final Context context;
    private List<Shortcut> shortcuts;

    public ShortcutRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Read on the first call and kept; an unreadable list gives no shortcuts.
     */
    public synchronized List<Shortcut> getShortcuts() {
        if (shortcuts == null) {
            List<Shortcut> read = Shortcut.parsJsonArray(StringUtils.loadFromRaw(context, R.raw.shortcut_list));
            shortcuts = read != null ? read : Collections.emptyList();
        }
        return shortcuts;
    }
}
