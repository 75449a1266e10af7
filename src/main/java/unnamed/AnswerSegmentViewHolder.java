/*
 * Holds the views of one answer row in a RecyclerView list and binds a PhotoItem2 to them. The
 * constructor looks up the child views once and keeps three callbacks and a highlight flag. bind
 * then tints the row by that flag and wires the remove button, the icon popup menu, the state-icon
 * toggle and the badges, each reporting the item's id back through a callback. The toggle changes
 * the bound item in place, moving its selected flag and count together. It then repaints through
 * selectedIconRes, tintFor and updateCount before reporting the new state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.zenvevex.uikit.badge.ActionBadgeView;

public class AnswerSegmentViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout iconContainer;
    public final ImageView iconView;
    public final ValueConsumer<String> onBadgeClick;
    public final ValueConsumer<Pair<String, Boolean>> onAnswerToggled;
    public final ValueConsumer<String> onMenuAction;
    public final ImageView  photoView;
    public final ImageView removeButton;
    public final AppCompatImageView stateIcon;
    public final TextView  countText;
    public final ActionBadgeView badgeView;
    /**
     * Public and mutable, but bind reads it only while binding, so a change shows on the next
     * bind; the state-icon click reads it again at click time.
     */
    public boolean highlighted;
    public AnswerSegmentViewHolder(
            View itemView,
            ValueConsumer<String> onMenuAction,
            ValueConsumer<Pair<String, Boolean>> onAnswerToggled,
            ValueConsumer<String> onBadgeClick,
            boolean highlighted
    ) {
        super(itemView);
        this.onMenuAction = onMenuAction;
        this.onAnswerToggled = onAnswerToggled;
        this.onBadgeClick = onBadgeClick;
        this.highlighted = highlighted;

        // Lookups run once per holder and are reused across every bind, so a missing id leaves
        // that field null for the holder's whole life.
        photoView = itemView.findViewById(ViewIds2.photo);
        iconView = itemView.findViewById(ViewIds2.icon);
        iconContainer = itemView.findViewById(ViewIds2.iconContainer);
        countText = itemView.findViewById(ViewIds2.count);
        stateIcon = itemView.findViewById(ViewIds2.stateIcon);
        removeButton = itemView.findViewById(ViewIds2.removeButton);
        badgeView = itemView.findViewById(ViewIds2.badges);

    }



    public void bind(final PhotoItem2 item,boolean answerSelected , ValueConsumer<String> onRemove) {


        // Both branches set the same four views so a recycled holder never keeps colors from its
        // previous item; only the container tint is identical in both.
        if (highlighted) {
            iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.highlightedContent));
            ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.getContext(), ColorIds.iconContainerTint)));
             countText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.highlightedContent));
            removeButton.setColorFilter(
                    ContextCompat.getColor(itemView.getContext(), ColorIds.highlightedContent));

        }else {
            iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.iconTint));
            ViewCompat.setBackgroundTintList(iconContainer, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.getContext(), ColorIds.iconContainerTint)));
            countText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.defaultContent));
            removeButton.setColorFilter(
                    ContextCompat.getColor(itemView.getContext(), ColorIds.defaultContent));
        }

        // GONE takes the button out of the layout instead of just hiding it, so the row reflows
        // when no answer is selected.
        if (answerSelected) {
            removeButton.setVisibility(View.VISIBLE);
        }else {
            removeButton.setVisibility(View.GONE);
        }


        // The listener is replaced on each bind so it captures the current item; with a null
        // onRemove the click does nothing.
        removeButton.setOnClickListener(v -> {
            if (onRemove != null) {
                onRemove.accept(item.getId());
            }
        });


        // The menu has one entry, and any menu click sends the item id to onMenuAction regardless
        // of index; onMenuAction has no null check, so the holder needs a non-null one.
        List<PopupMenuItem> menuItems = Collections.singletonList(
                new PopupMenuItem(
                        itemView.getContext().getString(StringIds.menuItemTitle),
                        InfoBoxTypes.menuItemIcon,
                        ContextCompat.getColor(itemView.getContext(), ColorIds.menuIconTint)
                )
        );
        iconContainer.setOnClickListener(v -> PopupMenus.from(iconContainer)
                .items(menuItems)
                .onItemClick((menuItem, index) -> onMenuAction.accept(item.getId()))
                .show());



        com.bumptech.glide.a.A(photoView)
                .y(item.getImageUrl())
                .f0(InfoBoxTypes.photoPlaceholder)
                .j(DiskCacheStrategy.a)
                .n()
                .O0(photoView);

        updateCount(item);
        stateIcon.setImageResource(selectedIconRes(item.isSelected()));
        stateIcon.setColorFilter(tintFor(item.isSelected(), highlighted));
        stateIcon.setOnClickListener(v -> {
            // When restricted, the toast shows and the handler returns before any change, so the
            // item, icon and count stay as they were and no callback fires.
            if (InfoboxNavigator.instance.isRestricted(itemView.getContext())) {
                Toaster.show(
                        itemView.getContext(),
                        itemView.getContext().getString(StringIds.toggleUnavailableMessage),
                        Toast.LENGTH_LONG
                );
                return;
            }

            // Count and flag move together: selected with count 3 becomes unselected with 2,
            // unselected with 0 becomes selected with 1; a selected item at count 0 would drop to
            // -1, which updateCount hides.
            if (item.isSelected()) {
                item.setCount(item.getCount() - 1);
                item.setSelected(false);
            } else {
                item.setCount(item.getCount() + 1);
                item.setSelected(true);
            }

            stateIcon.setImageResource(selectedIconRes(item.isSelected()));
            stateIcon.setColorFilter(tintFor(item.isSelected(), highlighted));
            updateCount(item);
            // Fires only after the views are repainted, passing the id and the new selected state;
            // onAnswerToggled is not null-checked.
            onAnswerToggled.accept(new Pair<>(item.getId(), item.isSelected()));
        });

        BadgeBinder.bind(badgeView, item.getBadges(), key -> {
            if (onBadgeClick != null) {
                onBadgeClick.accept(key);
            }
        });

    }

    public final int selectedIconRes(boolean selected) {
        return selected ? InfoBoxTypes.selectedIcon : InfoBoxTypes.unselectedIcon;
    }
    /**
     * Selection wins over highlight: selected with highlighted true still gives the selected tint,
     * and only unselected items pick between highlighted and default.
     */
    public final int tintFor(boolean selected,boolean highlightedState) {
        if (selected) {
            return ContextCompat.getColor(itemView.getContext(), ColorIds.selectedTint);
        }
        return highlightedState
                ? ContextCompat.getColor(itemView.getContext(), ColorIds.highlightedTint)
                : ContextCompat.getColor(itemView.getContext(), ColorIds.defaultTint);
    }
    /**
     * INVISIBLE keeps the text's space so the row does not shift; any count of 0 or below hides
     * it, while 5 shows CountFormatter's text for 5.
     */
    public final void updateCount(final PhotoItem2 item) {
        if (item.getCount() > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(CountFormatter.format(item.getCount()));
        } else {
            countText.setVisibility(View.INVISIBLE);
        }
    }
}
