/*
 * Binds one list row that shows a home and a work pinned bookmark, their dividers and an optional
 * popup menu. bind reads both slots from a HomeWorkHolder. An empty slot shows the add icon and
 * add text, while a filled slot gets the localized title and its icon. Both slots get fresh click
 * listeners that capture that bind's items and callbacks. Tapping a slot either asks to add that
 * location type or reports the item, and tapping its menu icon opens a popup whose edit entries
 * forward the item. The open popup lives in bookmarkMenu; dismissMenu closes it on rebind, detach
 * and recycle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.bookmark.views.customView.PinBookmarkView;
import kotlin.jvm.functions.Function1;
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;
import kotlin.Unit;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Popup opened from a menu icon, null while none is open; it is set by onMenuIconClick and
     * cleared only through dismissMenu.
     */
    public PopupWindow bookmarkMenu;

    /**
     * Passed to PopupUtils.createPopup$default together with the slot's menu icon when the popup
     * is built.
     */
    public LinearLayout container;

    public PinBookmarkView homeBookmark;

    public PinBookmarkView workBookmark;

    public View homeWorkDivider;

    public View sectionDivider;

    public View bottomDivider;

    /**
     * Views are looked up once per holder; if the inflated layout lacks one of these ids,
     * findViewById returns null and the later calls in bind or applyTheme fail, and a view of
     * another class fails the cast here.
     */
    public BookmarkViewHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView.findViewById(ViewIds.bookmarkContainer);
        this.homeBookmark = (PinBookmarkView) itemView.findViewById(ViewIds.homeBookmark);
        this.workBookmark = (PinBookmarkView) itemView.findViewById(ViewIds.workBookmark);
        this.homeWorkDivider = itemView.findViewById(ViewIds.homeWorkDivider);
        this.sectionDivider = itemView.findViewById(ViewIds.sectionDivider);
        this.bottomDivider = itemView.findViewById(ViewIds.bottomDivider);
    }

    /**
     * The bottom and section dividers share one divider color, while the home/work divider has its
     * own color and alpha; the light branch sets alpha back to 1.0 because a reused holder may
     * still carry 0.33 from an earlier dark bind.
     */
    private final void applyTheme(boolean isDark) {
        this.homeBookmark.setTheme(isDark);
        this.workBookmark.setTheme(isDark);
        View view = this.bottomDivider;
        if (isDark) {
            Context context = this.itemView.getContext();
            int darkColor = ColorIds.dividerDark;
            view.setBackgroundColor(ContextCompat.getColor(context, darkColor));
            this.sectionDivider.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), darkColor));
            this.homeWorkDivider.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), ColorIds.homeWorkDividerDark));
            this.homeWorkDivider.setAlpha(0.33f);
            return;
        }
        Context context = this.itemView.getContext();
        int lightColor = ColorIds.dividerLight;
        view.setBackgroundColor(ContextCompat.getColor(context, lightColor));
        this.sectionDivider.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), lightColor));
        this.homeWorkDivider.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), ColorIds.homeWorkDividerLight));
        this.homeWorkDivider.setAlpha(1.0f);
    }

    /**
     * Action for the first popup entry; it does nothing and only returns Unit.
     */
    public static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    private final void dismissMenu() {
        PopupWindow popupWindow = this.bookmarkMenu;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.bookmarkMenu = null;
    }

    /**
     * Runs the edit callback only for a present item, so a null item captured for an empty slot
     * makes the menu entry a no-op.
     */
    public static final Unit onEditHome(BookmarkViewEntity noteItem, Function1 editAction) {
        if (noteItem != null) {
            editAction.invoke(noteItem);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same null rule as onEditHome, for the entry wired to editWorkAction.
     */
    public static final Unit onEditWork(BookmarkViewEntity noteItem, Function1 editAction) {
        if (noteItem != null) {
            editAction.invoke(noteItem);
        }
        return Unit.INSTANCE;
    }

    /**
     * An empty home slot asks the caller to add a HOME location; a filled one passes its item to
     * onItemClick.
     */
    public static void onHomeBookmarkClick(BookmarkViewEntity noteItem, Function1 onAddLocation, Function1 onItemClick, View view) {
        if (noteItem == null) {
            onAddLocation.invoke(BookmarkType.HOME);
            return;
        }
        onItemClick.invoke(noteItem);
    }

    /**
     * Mirrors onHomeBookmarkClick, with BookmarkType.WORK for the empty case.
     */
    public static void onWorkBookmarkClick(BookmarkViewEntity noteItem, Function1 onAddLocation, Function1 onItemClick, View view) {
        if (noteItem == null) {
            onAddLocation.invoke(BookmarkType.WORK);
            return;
        }
        onItemClick.invoke(noteItem);
    }

    public final void setupMenuClick(PinBookmarkView pinBookmarkView, BookmarkViewEntity noteItem, Function1<? super BookmarkViewEntity, Unit> editHomeAction, Function1<? super BookmarkViewEntity, Unit> editWorkAction, boolean isDark) {
        // Replaces any listener from an earlier bind, so the menu acts on the item of the latest
        // bind; both edit callbacks are captured with this slot's item, and the listener is set
        // even when bind has hidden the touch area.
        pinBookmarkView.getBookmarkItemIconTouchArea().setOnClickListener(clicked -> onMenuIconClick(this, pinBookmarkView, isDark, noteItem, editHomeAction, editWorkAction, clicked));
    }

    /**
     * Closes an open popup when the row's view is detached, so it does not stay on screen without
     * its row.
     */
    public final void onViewDetached() {
        dismissMenu();
    }

    public final void onViewRecycled() {
        dismissMenu();
    }

    public final void bind(HomeWorkHolder data, Function1<? super BookmarkViewEntity, Unit> onItemClick, Function1<? super BookmarkViewEntity, Unit> onEditHome, Function1<? super BookmarkViewEntity, Unit> onEditWork, Function1<? super BookmarkType, Unit> onAddLocation, boolean isDark, SkinInfo skin) {
        // Closes a popup left from the previous item before the row is refilled with new data.
        dismissMenu();
        BookmarkViewEntity homeItem = data.getHome();
        BookmarkViewEntity workItem = data.getWork();
        // Titles come from string resources, so each slot's label is fixed and does not depend on
        // the item.
        String homeTitle = this.itemView.getContext().getString(StringIds.homeTitle);
        String workTitle = this.itemView.getContext().getString(StringIds.workTitle);
        this.homeBookmark.getBookmarkTitleTextView().setText(homeTitle);
        // An empty slot shows the add text and hides the
        // menu touch area, so no menu can open for a missing item.
        if (homeItem == null) {
            BitmapLoaders.setImage(this.homeBookmark.getBookmarkIcon(), SkinIcons.resolve(skin, LocationKind.BOOKMARK_ADD_HOME, DrawableIds.addHomeIcon));
            this.homeBookmark.getBookmarkAddTextView().setVisibility(View.VISIBLE);
            this.homeBookmark.getBookmarkItemIconTouchArea().setVisibility(View.GONE);
        } else {
            // Overwrites the caller's BookmarkViewEntity title with the localized home label.
            homeItem.setTitle(homeTitle);
            BitmapLoaders.setImage(this.homeBookmark.getBookmarkIcon(), SkinIcons.resolve(skin, LocationKind.BOOKMARK_HOME, DrawableIds.homeIcon));
            this.homeBookmark.getBookmarkAddTextView().setVisibility(View.GONE);
            this.homeBookmark.getBookmarkItemIconTouchArea().setVisibility(View.VISIBLE);
        }
        this.workBookmark.getBookmarkTitleTextView().setText(workTitle);
        // Same steps as the home slot, with the work title, the work icons and the add-work
        // location kind.
        if (workItem == null) {
            BitmapLoaders.setImage(this.workBookmark.getBookmarkIcon(), SkinIcons.resolve(skin, LocationKind.BOOKMARK_ADD_WORK, DrawableIds.addWorkIcon));
            this.workBookmark.getBookmarkAddTextView().setVisibility(View.VISIBLE);
            this.workBookmark.getBookmarkItemIconTouchArea().setVisibility(View.GONE);
        } else {
            workItem.setTitle(workTitle);
            BitmapLoaders.setImage(this.workBookmark.getBookmarkIcon(), SkinIcons.resolve(skin, LocationKind.BOOKMARK_WORK, DrawableIds.workIcon));
            this.workBookmark.getBookmarkAddTextView().setVisibility(View.GONE);
            this.workBookmark.getBookmarkItemIconTouchArea().setVisibility(View.VISIBLE);
        }
        // Called for both slots even when an item is null; the menu is then out of reach because
        // its touch area is GONE.
        setupMenuClick(this.homeBookmark, homeItem, onEditHome, onEditWork, isDark);
        setupMenuClick(this.workBookmark, workItem, onEditHome, onEditWork, isDark);
        // homeItem and workItem are captured as read now, so later clicks use this bind's data
        // until the next bind replaces the listeners.
        this.homeBookmark.setOnClickListener(view -> onHomeBookmarkClick(homeItem, onAddLocation, onItemClick, view));
        this.workBookmark.setOnClickListener(view -> onWorkBookmarkClick(workItem, onAddLocation, onItemClick, view));
        // Runs on every bind and recolors both bookmark views and all three dividers, whatever
        // theme the reused holder had before.
        applyTheme(isDark);
    }

    /**
     * Builds a new popup from the slot's menu icon and the container and keeps it in
     * holder.bookmarkMenu so dismissMenu can close it later. Its actions are doNothing, onEditHome
     * with editHomeAction and onEditWork with editWorkAction, each using the noteItem of the
     * tapped slot.
     */
    public static void onMenuIconClick(BookmarkViewHolder holder, PinBookmarkView pinBookmarkView, boolean isDark, BookmarkViewEntity noteItem, Function1 editHomeAction, Function1 editWorkAction, View clicked) {
        holder.bookmarkMenu = PopupUtils.createPopup$default(pinBookmarkView.getBookmarkMenuIcon(), holder.container, isDark, false, false, false,
                () -> doNothing(), () -> onEditHome(noteItem, editHomeAction), () -> onEditWork(noteItem, editWorkAction),
                0.0f, false, false, 0, 7728, null);
    }
}
