/*
 * Handles taps from the result cards on behalf of MapSearchFragment. It reads the fragment's
 * sheet, adapter and view model directly, and acts on the map through the static
 * MapSearchFragment.mapController. A card snap first makes sure the sheet is expanded and the
 * tapped card is the snapped one before selecting it. Action buttons decode their JSON payload
 * with Gson and dispatch by action type. Both paths record a SELECTED_ON_CARD session, shared only
 * for category results.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

public class SearchCardCallback implements CardCallback {

    private final MapSearchFragment fragment;
        public SearchCardCallback(MapSearchFragment f) { this.fragment = f; }

        @Override
        public void onCardSnapped(int position) {
            try {
                // A snap while the sheet is not expanded only queues an expand; nothing is
                // selected on this call.
                if (fragment.sheetBehavior.C0() != BottomSheetBehavior.STATE_EXPANDED) {

                    fragment.onScheduleExpand();
                    return;
                }

                // If a different card is snapped, the list scrolls to the tapped one and this call
                // ends without selecting.
                if (fragment.getSnappedPosition() != position) {

                    fragment.scrollToItem(position);
                    return;
                }

                // If the state is null this throws, and like any other exception here it is
                // printed and swallowed by the surrounding catch.
                final RouteStep searchParams = fragment.searchViewModel.state.f().getResponse();

                final ClickedSearchResult clicked =
                        ResultLocator.findClicked(fragment.cardAdapter, searchParams != null ? searchParams.getResults() : null, position);

                // Selection needs the host, a response and a clicked result. The session is shared
                // only for category responses.
                if (MapSearchFragment.mapController != null
                        && searchParams != null && clicked != null) {
                    final SearchResult2 result = clicked.getItem();
                    MapSearchFragment.mapController.selectCardResult(result);

                    final Session2 session = SessionFactory.create(result, "SELECTED_ON_CARD", null);
                    if (session != null && searchParams.isCategoryResult()) {
                        ServiceHelper.shareTextWith(fragment.getContext(), session.getEvent(), session.getParams());
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }

        @Override
        public void onActionClick(int index, int subIndex, Action2 action) {
            try {
                // A fresh Gson from GsonFactory parses each payload, and nothing is dispatched
                // without a map host.
                final Gson gson = new GsonFactory().create();
                if (MapSearchFragment.mapController != null) switch (action.getType()) {
                    // Each action is forwarded only when its parsed payload passes its own
                    // validity check. A PayloadException from parsing is printed and the dispatch
                    // is skipped.
                    case BROWSER: {
                        final BrowserAction b = BrowserAction.fromJson(gson, action.getPayload());
                        if (b.isValid())
                            MapSearchFragment.mapController.openBrowser(b);
                        break;
                    }
                    case CALL: {
                        final PhoneRecord p = PhoneRecord.fromJson(gson, action.getPayload());
                        if (p.isDialable())
                            MapSearchFragment.mapController.dialPhone(p);
                        break;
                    }
                    case ROUTING: {
                        final RoutingAction r = RoutingAction.fromJson(gson, action.getPayload());
                        if (r.isValid())
                            MapSearchFragment.mapController.openRouting(r);
                        break;
                    }
                    case SHARE: {
                        final ShareAction s = ShareAction.fromJson(gson, action.getPayload());
                        if (s.isValid())
                            MapSearchFragment.mapController.shareResult(s);
                        break;
                    }
                    case SAVE: {
                        final SaveAction sa = SaveAction.fromJson(gson, action.getPayload());
                        // SAVE and SAVED differ only in direction: the host callback's success
                        // flag goes to setChipSelected, with true for a save and false for an
                        // unsave.
                        if (sa.isValid())
                            MapSearchFragment.mapController.saveBookmark(sa, success ->
                                    fragment.searchViewModel.setChipSelected(success, true));
                        break;
                    }
                    case SAVED: {
                        final SaveAction sa = SaveAction.fromJson(gson, action.getPayload());
                        if (sa.isValid())
                            MapSearchFragment.mapController.unsaveBookmark(sa, success ->
                                    fragment.searchViewModel.setChipSelected(success, false));
                        break;
                    }
                    default:
                        break;
                }
            } catch (PayloadException e) { e.printStackTrace(); }

            // Tracking runs even when the action failed to parse. Index -1 skips it, and a missing
            // response or an index outside the adapter's items returns early.
            if (index != -1) {
                final RouteStep params = fragment.searchViewModel.state.f().getResponse();
                if (params == null || fragment.cardAdapter.getItems() == null
                        || index < 0
                        || index >= fragment.cardAdapter.getItems().size())
                    return;

                final Item3 item = (Item3) fragment.cardAdapter.getItems().get(index);
                // This session also carries the action's tracking data and, unlike onCardSnapped,
                // is shared through the host activity.
                final Session2 session = SessionFactory.create(item, "SELECTED_ON_CARD", action.getTrackingData());
                if (session != null && params.isCategoryResult()) {
                    ServiceHelper.shareTextWith(fragment.hostActivity, session.getEvent(), session.getParams());
                }
            }
        }

        @Override
        public void onSubItemClick(int position, int subPosition, SubItem subItem) {

        }
    }
