package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Adapter of the cards list. The models and the data source's contents are kept index-aligned:
 * a removal takes both. Taps are handed to the renderer by the view holders.
 */
public class CardsAdapter extends RecyclerView.Adapter<BaseAdapterViewHolder> {
    public final CardsDataSource dataSource;
    public final List<MessageModel> items;
    public final AdapterViewRenderer renderer;
    public final Queue<PendingAction> pendingActions = new ArrayDeque<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CardsAdapter(CardsDataSource dataSource, List<MessageModel> items, AdapterViewRenderer renderer) {
        this.dataSource = dataSource;
        this.items = new ArrayList<>(items);
        this.renderer = renderer;
    }

    @Override
    public int getItemViewType(int position) {
        MessageContent content = dataSource.findFor(items.get(position));
        if (content == null) {
            throw new IllegalStateException("No content draws card " + items.get(position).type);
        }
        return content.getViewType();
    }

    @NonNull
    @Override
    public BaseAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return dataSource.findByViewType(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterViewHolder holder, int position) {
        holder.bind(items.get(position), renderer);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MessageModel getItem(int index) {
        return items.get(index);
    }

    /**
     * Index of the card's model, or -1 when it is no longer in the list.
     */
    public int indexOf(BaseContent content) {
        return items.indexOf(content);
    }

    public void removeAt(int index) {
        if (index < 0 || index >= items.size()) return;
        items.remove(index);
        dataSource.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Removes one button from a card's menu and redraws the card.
     */
    public void removeMenuItem(int parentIndex, int index) {
        if (parentIndex < 0 || parentIndex >= items.size()) return;
        List<ActionButton> menu = items.get(parentIndex).menu;
        if (menu == null || index < 0 || index >= menu.size()) return;
        menu.remove(index);
        notifyItemChanged(parentIndex);
    }

    /**
     * Queues a button's action; the queue is applied after the current event, once the button's
     * uri has been handed on.
     */
    public void enqueue(PendingAction action) {
        pendingActions.add(action);
        handler.post(this::applyPending);
    }

    public final void applyPending() {
        PendingAction action;
        while ((action = pendingActions.poll()) != null) {
            if (action.actionButton.action == ActionButton.ActionType.REMOVE_CARD) {
                removeAt(action.parentIndex);
            } else if (action.actionButton.action == ActionButton.ActionType.REMOVE_MENU_ITEM) {
                removeMenuItem(action.parentIndex, action.index);
            }
        }
    }
}
