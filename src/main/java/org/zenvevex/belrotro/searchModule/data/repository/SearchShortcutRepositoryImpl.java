package org.zenvevex.belrotro.searchModule.data.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.StringUtils;

/**
 * The search shortcuts of res/raw/shortcut_list.json, read once; the last one searched comes first.
 */
public class SearchShortcutRepositoryImpl implements SearchShortcutRepository {
    private final Context context;
    private ArrayList<ShortcutObject> shortcuts;

    public SearchShortcutRepositoryImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized void reOrderLinkedList(String searchId) {
        List<ShortcutObject> list = getAllShortcut();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals(searchId)) {
                list.add(0, list.remove(i));
                return;
            }
        }
    }

    @Override
    public List<ShortcutObject> getDynamicShortcutList() {
        return getAllShortcut();
    }

    @Override
    public List<ShortcutObject> getStaticShortcutList() {
        return getAllShortcut();
    }

    @Override
    public List<ShortcutObject> getMapPageStaticShortcutList() {
        return getAllShortcut();
    }

    @Override
    public List<ShortcutObject> getShortcutList(int planId) {
        return getAllShortcut();
    }

    @Override
    public synchronized List<ShortcutObject> getAllShortcut() {
        if (shortcuts == null) {
            shortcuts = ShortcutObject.parsJsonArray(StringUtils.loadFromRaw(context, R.raw.shortcut_list));
        }
        return shortcuts;
    }
}
