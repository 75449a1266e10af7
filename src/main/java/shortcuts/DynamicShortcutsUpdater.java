package shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.zenvevex.belrotro.model.Shortcut;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Publishes the search shortcuts as the launcher's dynamic shortcuts: each opens the search screen
 * on its category, as a tap on it in the search screen does.
 */
public class DynamicShortcutsUpdater {
    /** Named, not referenced, so the launcher entry does not tie this class to the screen's code. */
    static final String SEARCH_ACTIVITY = "org.zenvevex.belrotro.ui.activity.SearchActivity";
    /** The search screen starts a search for this extra's text. */
    static final String EXTRA_QUERY = "QUERY";

    private final ShortcutRepository repository;
    private final CoroutineScope scope;

    public DynamicShortcutsUpdater(ShortcutRepository repository, CoroutineScope scope) {
        this.repository = repository;
        this.scope = scope;
    }

    /**
     * Replaces the dynamic shortcuts on the IO dispatcher; cancelling the scope drops a pending
     * refresh.
     */
    public void refresh() {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            publish();
            return Unit.INSTANCE;
        });
    }

    /**
     * The launcher takes at most its per-activity count, so only the first shortcuts of the list
     * are published. A category without its own drawable gets the generic shortcut icon. Launchers
     * before Android 7.1 have no dynamic shortcuts.
     */
    void publish() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        Context context = repository.getContext();
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) return;
        int max = shortcutManager.getMaxShortcutCountPerActivity();
        List<ShortcutInfo> infos = new ArrayList<>();
        for (Shortcut shortcut : repository.getShortcuts()) {
            if (infos.size() >= max) break;
            int icon = context.getResources().getIdentifier(shortcut.icon, "drawable", context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setClassName(context, SEARCH_ACTIVITY)
                    .putExtra(EXTRA_QUERY, shortcut.name);
            infos.add(new ShortcutInfo.Builder(context, "search_" + shortcut.name)
                    .setShortLabel(shortcut.name)
                    .setIcon(Icon.createWithResource(context, icon != 0 ? icon : R.drawable.ic_shortcut_above_api_25))
                    .setIntent(intent)
                    .build());
        }
        shortcutManager.setDynamicShortcuts(infos);
    }
}
