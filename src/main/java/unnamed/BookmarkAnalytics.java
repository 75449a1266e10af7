/*
 * Turns bookmark and bookmark-dialog interactions into analytics events. Each method puts one
 * string from its event object into a new Bundle and passes it to the shared EventSink2. The event
 * name comes from a BookmarkEvent, BookmarkDialogEvent or DeleteBookmarkEvent constant. Events
 * about something being opened carry the key nshn_origin_path, while state and click events carry
 * item_name. The class keeps no state besides the sink, so the methods can be called in any order.
 */
package unnamed;

import android.os.Bundle;

public final class BookmarkAnalytics {
    /**
     * Every method sends through this one sink, which the constructor stores as given.
     */
    public final EventSink2 analytics;

    public BookmarkAnalytics(EventSink2 analytics) {
        this.analytics = analytics;
    }

    public final void logBookmarkOpened(BookmarkOpenEvent data) {
        Bundle bundle = new Bundle();
        // The value is the origin path read from the event; if getOriginPath returns null,
        // putString still stores the key, with a null value.
        bundle.putString("nshn_origin_path", data.getOriginPath());
        this.analytics.logEvent(BookmarkEvent.BELROTRO_BOOKMARK_OPENED.getEventName(), bundle);
    }

    public final void logBookmarkState(AnalyticsState data) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", data.getItemName());
        this.analytics.logEvent(BookmarkEvent.BELROTRO_BOOKMARK_STATE.getEventName(), bundle);
    }

    public final void logBookmarkClicked(BookmarkClickEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", data.getItemName());
        this.analytics.logEvent(BookmarkEvent.BELROTRO_BOOKMARK_ACTION_CLICKED.getEventName(), bundle);
    }

    public final void logAddBookmarkDialogOpened(DialogOpenEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("nshn_origin_path", data.getOriginPath());
        // Add and edit dialog openings send the same payload and differ only in the event
        // constant, so the two can be told apart by event name alone.
        this.analytics.logEvent(BookmarkDialogEvent.BELROTRO_ADD_BOOKMARK_DIALOG_OPENED.getEventName(), bundle);
    }

    public final void logEditBookmarkDialogOpened(DialogOpenEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("nshn_origin_path", data.getOriginPath());
        this.analytics.logEvent(BookmarkDialogEvent.BELROTRO_EDIT_BOOKMARK_DIALOG_OPENED.getEventName(), bundle);
    }

    public final void logDeleteBookmarkDialogOpened(DeleteDialogEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("nshn_origin_path", data.getOriginPath());
        this.analytics.logEvent(DeleteBookmarkEvent.BELROTRO_DELETE_BOOKMARK_DIALOG_OPENED.getEventName(), bundle);
    }

    public final void logAddBookmarkClicked(ItemDialogEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", data.getItemName());
        this.analytics.logEvent(BookmarkDialogEvent.BELROTRO_ADD_BOOKMARK_DIALOG_ACTION_CLICKED.getEventName(), bundle);
    }

    public final void logEditBookmarkClicked(ItemDialogEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", data.getItemName());
        this.analytics.logEvent(BookmarkDialogEvent.BELROTRO_EDIT_BOOKMARK_DIALOG_ACTION_CLICKED.getEventName(), bundle);
    }

    /**
     * Delete events take their names from DeleteBookmarkEvent constants rather than
     * BookmarkDialogEvent ones.
     */
    public final void logDeleteBookmarkClicked(DeleteClickEvent data) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", data.getItemName());
        this.analytics.logEvent(DeleteBookmarkEvent.BELROTRO_DELETE_BOOKMARK_DIALOG_ACTION_CLICKED.getEventName(), bundle);
    }
}
