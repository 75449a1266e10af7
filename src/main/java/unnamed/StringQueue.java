/*
 * Keeps a FIFO queue of non-empty strings in an ArrayDeque and stores it in SharedPreferences
 * under prefKey as one string, with the separator after each item. create loads the stored value.
 * add and remove change the deque while holding its lock and may schedule a save on the executor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class StringQueue {
    public final SharedPreferences preferences;
    public final ArrayDeque<String> items = new ArrayDeque<>();
    /**
     * Starts false. persistIfNeeded schedules a save only while it is false.
     */
    public boolean loaded = false;
    public final String prefKey;
    public final String separator;
    public final Executor executor;

    public StringQueue(SharedPreferences sharedPreferences, String prefKey, String separator, Executor executor) {
        this.preferences = sharedPreferences;
        this.prefKey = prefKey;
        this.separator = separator;
        this.executor = executor;
    }

    public static StringQueue create(SharedPreferences preferences, String key, String separator, Executor executor) {
        StringQueue queue = new StringQueue(preferences, key, separator, executor);
        queue.load();
        return queue;
    }

    public boolean add(String item) {
        // Rejects null, empty and separator-containing items, since "a,b" with separator "," would
        // load back as two items. Duplicates are accepted.
        if (!TextUtils.isEmpty(item) && !item.contains(this.separator)) {
            synchronized (this.items) {
                return persistIfNeeded(this.items.add(item));
            }
        }
        return false;
    }

    /**
     * Returns the flag it was given, so add and remove report whether the deque changed.
     */
    public final boolean persistIfNeeded(boolean changed) {
        if (changed && !this.loaded) {
            saveAsync();
        }
        return changed;
    }

    public final void load() {
        String string;
        synchronized (this.items) {
            this.items.clear();
            string = this.preferences.getString(this.prefKey, "");
            if (!TextUtils.isEmpty(string)) {
                String separator = this.separator;
                // A saved non-empty queue always ends with the separator, so the stored value
                // contains it. The -1 limit keeps the trailing empty piece, which is then skipped:
                // "a,b," gives a and b.
                if (string.contains(separator)) {
                    for (String item : string.split(separator, -1)) {
                        if (!TextUtils.isEmpty(item)) {
                            this.items.add(item);
                        }
                    }
                }
            }
        }
    }

    public String peek() {
        String item;
        synchronized (this.items) {
            item = this.items.peek();
        }
        return item;
    }

    public boolean remove(Object item) {
        synchronized (this.items) {
            return persistIfNeeded(this.items.remove(item));
        }
    }

    public String serialize() {
        StringBuilder sb = new StringBuilder();
        // Not locked here; save calls it while holding the items lock. Example: a and b with ","
        // give "a,b,", and an empty queue gives "".
        Iterator<String> it = this.items.iterator();
        while (it.hasNext()) {
            sb.append(it.next()).append(this.separator);
        }
        return sb.toString();
    }

    public final void save() {
        synchronized (this.items) {
            this.preferences.edit().putString(this.prefKey, serialize()).commit();
        }
    }

    public final void saveAsync() {
        // Runs later on the executor, so it writes the queue as it stands then. commit writes
        // synchronously on that thread.
        this.executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                save();
            }
        });
    }
}
