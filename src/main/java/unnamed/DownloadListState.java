package unnamed;

import androidx.core.util.Consumer;

import java.util.List;

/**
 * What the offline map list shows: the maps of both lists, whether it is loading, and a message to
 * show once.
 */
public class DownloadListState {
    public enum Mode {
        IDLE_MODE,
        LOADING_MODE,
        /** No network and no list loaded before. */
        CACHE_LIST_EMPTY
    }

    /** A text delivered to the first observer only. */
    public static class Message {
        public final String text;
        public boolean consumed;

        public Message(String text) {
            this.text = text;
        }

        public void observe(Consumer<String> observer) {
            if (consumed) return;
            consumed = true;
            observer.accept(text);
        }
    }

    public final List<DownloadItem> items;
    public final List<DownloadItem> iranItems;
    public final Mode mode;
    public final Message message;

    public DownloadListState(List<DownloadItem> items, List<DownloadItem> iranItems, Mode mode, Message message) {
        this.items = items;
        this.iranItems = iranItems;
        this.mode = mode;
        this.message = message;
    }

    public List<DownloadItem> getItems() {
        return items;
    }

    public List<DownloadItem> getIranItems() {
        return iranItems;
    }

    public Mode getMode() {
        return mode;
    }

    public Message getMessage() {
        return message;
    }
}
