/*
 * Keeps a stack of string entries inside a ViewModel and reports changes through two LiveData
 * streams of one-shot events. navigateTo pushes an entry, optionally after deleting its earlier
 * copies, collapses adjacent repeats and posts the new top. goBack pops, posts the popped entry
 * only if no copy of it remains, then posts the new top. Both call setValue, so they must run on
 * the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class NavigationHistory extends ViewModel {
    public final Stack<String> history = new Stack<>();
    public MutableLiveData<SingleEvent<String>> currentEvents = new MutableLiveData<>();
    public MutableLiveData<SingleEvent<String>> removedEvents = new MutableLiveData<>();

    /**
     * Rebuilds the stack, keeping an entry only when it differs from the one kept just above it,
     * so only adjacent repeats collapse: bottom-to-top [a, b, b, a] becomes [a, b, a]. The second
     * loop undoes the reversal made by popping into temp.
     */
    public final void removeDuplicates() {
        if (history.size() > 1) {
            Stack<String> temp = new Stack<>();
            String last = history.pop();
            temp.push(last);
            while (!history.empty()) {
                String current = history.pop();
                if (!current.equals(last)) {
                    temp.push(current);
                    last = current;
                }
            }
            while (!temp.empty()) {
                history.push(temp.pop());
            }
        }
    }

    /**
     * The copy is ordered from bottom to top, so the current entry is last.
     */
    public ArrayList<String> getEntries() {
        return new ArrayList<>(history);
    }

    public String getTop() {
        if (history.empty()) {
            return null;
        }
        return history.peek();
    }

    public int getSize() {
        return history.size();
    }

    //observe this to know which entry was popped and no longer appears in the history
    public LiveData<SingleEvent<String>> getRemovedEvents() {
        return removedEvents;
    }

    //observe this to know the entry on the top of the history stack
    public LiveData<SingleEvent<String>> getCurrentEvents() {
        return currentEvents;
    }

    //pops the top entry; returns false when the history is empty afterwards
    public boolean goBack() {
        if (history.empty()) {
            return false;
        }
        String removedUrl = history.pop();
        // An entry that is still present lower down stays alive, so no removal is posted for it.
        if (!history.contains(removedUrl)) {
            removedEvents.setValue(new SingleEvent<>(removedUrl));
        }
        if (history.isEmpty()) {
            return false;
        }
        currentEvents.setValue(new SingleEvent<>(history.peek()));
        return true;
    }

    public void navigateTo(String entry, boolean removePrevious) {
        if (removePrevious) {
            removeEntry(entry);
        }
        history.push(entry);
        removeDuplicates();
        currentEvents.setValue(new SingleEvent<>(entry));
    }

    /**
     * Draining into temp reverses the stack and replaying reverses it back, so every copy of entry
     * is dropped while the rest keep their order.
     */
    public final void removeEntry(String entry) {
        Stack<String> temp = new Stack<>();
        while (!history.isEmpty()) {
            temp.push(history.pop());
        }
        while (!temp.isEmpty()) {
            final String page = temp.pop();
            if (!page.equals(entry)) {
                history.push(page);
            }
        }
    }

    /**
     * The first list element becomes the bottom; no events are posted and duplicates are kept.
     */
    public void restoreHistory(List<String> entries) {
        history.clear();
        history.addAll(entries);
    }
}
