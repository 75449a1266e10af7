package unnamed;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * View holder of a card in the cards list. It finds the card's container and menu, and draws the
 * model's menu as buttons that hand their presses to the renderer with the card's and the
 * button's index.
 */
public class BaseAdapterViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup container;
    public final ViewGroup menuLayout;
    /**
     * The theme's selectableItemBackground, for a container that takes taps; 0 when the theme has
     * none.
     */
    public final int backgroundRes;

    public BaseAdapterViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(ViewIds.container);
        menuLayout = itemView.findViewById(R.id.cardMenu);
        TypedArray typedArray = itemView.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        backgroundRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
    }

    public void bind(MessageModel model, AdapterViewRenderer renderer) {
        menuLayout.removeAllViews();
        List<ActionButton> menu = model.menu;
        if (menu == null || menu.isEmpty()) {
            menuLayout.setVisibility(View.GONE);
            return;
        }
        menuLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < menu.size(); i++) {
            ActionButton actionButton = menu.get(i);
            int index = i;
            MaterialButton button = new MaterialButton(itemView.getContext());
            button.setText(actionButton.title);
            // The card's index is read at press time, as earlier cards may have been removed since.
            button.setOnClickListener(view -> renderer.bindViewAt(menuLayout, actionButton, getBindingAdapterPosition(), index));
            menuLayout.addView(button);
        }
    }
}
