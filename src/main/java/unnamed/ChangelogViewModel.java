package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.zenvevex.belrotro.model.WhatsNewItem;
import org.zenvevex.belrotro.model.WhatsNewSubItem;
import org.zenvevex.belrotro.model.WhatsNewType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rows of the changelog dialog: the lines of every version newer than the one last seen, newest
 * version first, with a Separator row between two versions.
 */
public final class ChangelogViewModel extends ViewModel {
    private final WhatsNewStore store;
    private final MutableLiveData<List<WhatsNewSubItem>> items = new MutableLiveData<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ChangelogViewModel(WhatsNewStore store) {
        this.store = store;
    }

    public LiveData<List<WhatsNewSubItem>> getItems() {
        return items;
    }

    /**
     * Reads the changelog off the main thread and posts its rows.
     */
    public void load(int savedVersion) {
        executor.execute(() -> items.postValue(toRows(store.loadChangelogs(savedVersion))));
    }

    private static List<WhatsNewSubItem> toRows(List<WhatsNewItem> versions) {
        List<WhatsNewSubItem> rows = new ArrayList<>();
        for (WhatsNewItem version : versions) {
            if (!rows.isEmpty()) {
                rows.add(new WhatsNewSubItem(WhatsNewType.Separator, null));
            }
            if (version.items != null) {
                rows.addAll(version.items);
            }
        }
        return rows;
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
