/*
 * Keeps a stack of entry ids for back navigation and reports changes through LiveData values
 * wrapped in SingleEvent. push can first drop earlier copies of the id, then adds the id on top
 * and merges adjacent repeats. goBack pops the top, announces the new top, and returns false when
 * the stack is empty before or after its pop. Events are sent with postValue, so observers receive
 * them later on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Stack;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class LikersNavigationHistory extends ViewModel {
    public final Stack<String> history = new Stack<>();
    public MutableLiveData<SingleEvent<String>> currentEntry = new MutableLiveData<>();
    public MutableLiveData<SingleEvent<String>> removedEntry = new MutableLiveData<>();

    public int getHistorySize() {
        return this.history.size();
    }

    public LiveData<SingleEvent<String>> getRemovedLiveData() {
        return removedEntry;
    }

    public LiveData<SingleEvent<String>> getCurrentLiveData() {
        return currentEntry;
    }

    /**
     * Keeps only the first of each run of equal neighbours. For A,B,B,C from bottom to top the
     * result is A,B,C: popping into temp reverses the order, and popping back restores it.
     */
    private void collapseDuplicates() {
        if (this.history.size() > 1) {
            String lastItem;
            Stack<String> temp = new Stack<>();
            String lastPushed = history.pop();
            temp.push(lastPushed);

            while (!this.history.empty()) {
                lastItem = this.history.pop();
                if (!lastItem.equals(lastPushed)) {
                    temp.push(lastItem);
                    lastPushed = lastItem;
                }
            }

            while (!temp.empty()) {
                this.history.push(temp.pop());
            }
        }
    }

    /**
     * Drops every copy of entryId and keeps the others in order, by reversing them into temp and
     * back.
     */
    private void removeEntry(String entryId) {
        Stack<String> temp = new Stack<>();

        while (!this.history.isEmpty()) {
            temp.push(this.history.pop());
        }
        while (!temp.isEmpty()) {
            String entry = temp.pop();
            if (!entry.equals(entryId)) {
                this.history.push(entry);
            }
        }
    }

    public boolean goBack() {
        if (this.history.empty()) return false;

        String removed = history.pop();
        // The removed event fires only when no other copy of the id remains lower in the stack.
        if (!this.history.contains(removed)) {
            this.removedEntry.postValue(new SingleEvent<>(removed));
        }

        if (this.history.isEmpty()) return false;

        this.currentEntry.postValue(new SingleEvent<>(this.history.peek()));

        return true;
    }

    public void push(String entryId, boolean removeDuplicates) {
        if (removeDuplicates) {
            removeEntry(entryId);
        }

        this.history.push(entryId);
        collapseDuplicates();
        this.currentEntry.postValue(new SingleEvent<>(entryId));
    }
}
