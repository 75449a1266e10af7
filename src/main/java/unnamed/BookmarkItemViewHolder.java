/*
 * Binds one bookmark row in a RecyclerView list. bind sets the colors, icon and title for the
 * given item, and wires the row click and the overflow-menu click to callbacks supplied by the
 * caller. The overflow menu is a PopupWindow held in popupWindow. Each bind, detach or recycle
 * dismisses and clears it first, so a reused holder keeps no menu from its previous item. The
 * static helpers turn the callbacks into the listener and popup lambdas, and each one passes the
 * bound item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;

//Bookmark view holder
public final class BookmarkItemViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleView;
    public final FrameLayout menuContainer;
    public final ImageView anchorView;
    /**
     * Null when no menu is open; showPopup sets it and dismissPopup clears it.
     */
    public PopupWindow popupWindow;
    public final View divider;

    public BookmarkItemViewHolder(View view) {
            super(view);
        root = view.findViewById(ViewIds.bookmarkRoot);
        menuContainer = view.findViewById(ViewIds.bookmarkMenuContainer);
        iconView = view.findViewById(ViewIds.bookmarkIcon);
        titleView = view.findViewById(ViewIds.bookmarkTitle);
        anchorView = view.findViewById(ViewIds.bookmarkMenuAnchor);
        divider = view.findViewById(ViewIds.bookmarkDivider);

    }

    public final void bind(final BookmarkViewEntity item, final Function1<? super BookmarkViewEntity, Unit> invokeClick, final Function1<? super BookmarkViewEntity, Unit> nav, final Function1<? super BookmarkViewEntity, Unit> edit, final Function1<? super BookmarkViewEntity, Unit> delete, final boolean isActive, final boolean listUi, final SkinInfo skinInfo) {
        applyColors(isActive);
        // Dismissed before rebinding, because the holder may be reused for another item while its
        // old menu is still showing.
        dismissPopup();
        BitmapLoaders.setImage(iconView, iconFor(skinInfo, isActive, item.getType()));
        // Writes the label back into the item itself, so HOME and WORK items carry the localized
        // string afterwards, and the title view reads it from there.
        item.setTitle(labelFor(item));
        titleView.setText(item.getTitle());
        // The callbacks are passed in the order edit, nav, delete, and showPopup binds them to its
        // first, second and third popup actions.
        menuContainer.setOnClickListener(v -> showPopup(this, isActive, item, edit, nav, delete, v));
        // When listUi is true the overflow menu is hidden and only the row click remains.
        menuContainer.setVisibility(listUi ? View.GONE : View.VISIBLE);
        root.setOnClickListener(v -> invokeClick(invokeClick, item, v));
    }

    public final void dismissOnDetach() {
        dismissPopup();
    }

    public final void dismissOnRecycle() {
        dismissPopup();
    }

    public final void applyColors(final boolean isActive) {
        if (isActive) {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds3.titleActive));
            divider.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds3.dividerActive));
            divider.setAlpha(0.33f);
        } else {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds3.titleInactive));
            divider.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds3.dividerInactive));
            // Alpha must be reset here, because a reused holder may still carry the 0.33 set by an
            // active bind.
            divider.setAlpha(1f);
        }
    }

    /**
     * HOME and WORK rows always show fixed localized labels; any other type keeps its own title,
     * which may be null.
     */
    public final String labelFor(final BookmarkViewEntity item) {
        if (item.getType() == BookmarkType.HOME) {
            return itemView.getContext().getString(StringIds.bookmarkHome);
        }
        if (item.getType() == BookmarkType.WORK) {
            return itemView.getContext().getString(StringIds.bookmarkWork);
        }
        return item.getTitle();
    }

    /**
     * Only HOME and WORK have separate active icons. PIN2 to PIN4 ignore isActive, and a null type
     * or any type not listed falls through to the pin1 icon.
     */
    public final MarkerSymbol iconFor(final SkinInfo skinInfo, final boolean isActive, final BookmarkType type) {
        if (type != null) {
            switch (type) {
                case HOME:
                    if (isActive) {
                        return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_HOME, ResourceIds4.homeActive);
                    } else {
                        return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_HOME, ResourceIds4.home);
                    }
                case WORK:
                    if (isActive) {
                        return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_WORK, ResourceIds4.workActive);
                    } else {
                        return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_WORK, ResourceIds4.work);
                    }
                case PIN2:
                    return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_PIN2, ResourceIds4.pin2);
                case PIN3:
                    return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_PIN3, ResourceIds4.pin3);
                case PIN4:
                    return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_PIN4, ResourceIds4.pin4);
            }
        }
        return SkinIcons.resolve(skinInfo, LocationKind.BOOKMARK_PIN1, ResourceIds4.pin1);
    }

    /**
     * True for every type other than HOME and WORK, null included; the popup receives it to tell
     * custom bookmarks apart.
     */
    public final boolean isCustom(final BookmarkViewEntity item) {
        return item.getType() != BookmarkType.HOME && item.getType() != BookmarkType.WORK;
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Cleared even when nothing was showing, so repeated calls do nothing further.
        popupWindow = null;
    }
    public static void showPopup(BookmarkItemViewHolder v, final boolean isDefault, final BookmarkViewEntity item, final Function1 freeze, final Function1 find, final Function1 save, View x) {
        // The popup anchors to anchorView inside the row's parent ViewGroup, and isDefault is the
        // isActive flag from bind time. The trailing arguments are passed to createPopup$default
        // as given.
        v.popupWindow = PopupUtils.createPopup$default(
                v.anchorView,
                (ViewGroup) v.itemView.getParent(),
                isDefault,
                v.isCustom(item),
                false,
                false,
                () -> invokeFirstCallback(freeze, item),
                () -> invokeSecondCallback(find, item),
                () -> invokeThirdCallback(save, item),
                0.0F,
                false,
                false,
                0,
                7728,
                null
        );
    }

    /**
     * The clicked View is ignored; only the bound item reaches the callback.
     */
    public static void invokeClick(Function1 button, BookmarkViewEntity item, View x) {
        button.invoke(item);
    }
    /**
     * Each wrapper returns Unit.INSTANCE so that it fits a Kotlin function type that expects Unit.
     */
    public static final Unit invokeFirstCallback(Function1 button, BookmarkViewEntity item) {
        button.invoke(item);
        return Unit.INSTANCE;
    }

    public static final Unit invokeSecondCallback(Function1 button, final BookmarkViewEntity item) {
        button.invoke(item);
        return Unit.INSTANCE;
    }

    public static final Unit invokeThirdCallback(Function1 callback, final BookmarkViewEntity item) {
        callback.invoke(item);
        return Unit.INSTANCE;
    }
}
