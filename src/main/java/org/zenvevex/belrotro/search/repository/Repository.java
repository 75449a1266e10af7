/*
 * Runs a search for a SearchViewModel and reports progress through its mode value: 1 while
 * loading, then 2 with results, 3 when nothing is found or 4 on error. search() fills the static
 * androidId and an optional handler, then picks searchOnline or searchOffline from v0.q(context).
 * Once its retry counter reaches REQUEST_RETRY, searchOnline calls searchOffline with isError
 * true. Both paths store their subscription in the single static disposable, which stopLastSearch
 * disposes.
 */
package org.zenvevex.belrotro.search.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.vividsolutions.jts.geom.Coordinate;

import j.a.l_2;
import j.a.u.c.a;
import j.a.v.b;

import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.search.model.BoundModel;
import org.zenvevex.belrotro.search.model.SearchRequest;
import org.zenvevex.belrotro.search.viewModel.SearchViewModel;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import p.d.a.v.d;
import p.d.a.z.s;
import p.d.a.z.v0;

public class Repository {

    private static d requestFactory = d.s();
    /**
     * search() writes this on every call and searchOnline reads it when building the request, so
     * searchOnline depends on search() having run first.
     */
    private static String androidId;
    /**
     * search() tests only for BOUND_SEARCH; any other searchType, including DEFAULT_SEARCH, sends
     * no handler.
     */
    public final static int DEFAULT_SEARCH = 0;
    public final static int BOUND_SEARCH = 1;
    /**
     * Holds the subscription of the latest online or offline search; each new subscription
     * overwrites it without disposing the previous one.
     */
    private static b disposable;

    private static final int REQUEST_RETRY = 3;
    private static final Integer RETRY_DELAY = 2;

    // mode 4: error
    private static void handleSearchError(SearchViewModel searchViewModel) {
        searchViewModel.getMode().setValue(4);
    }

    // mode 3: not found
    private static void handleSearchNotFound(SearchViewModel searchViewModel) {
        searchViewModel.getMode().setValue(3);
    }

    public static void search(SearchViewModel searchViewModel, Context context, String term, Coordinate origin, Coordinate center,
                              BoundModel bound, int searchMode, int searchType, boolean isNight) {
        try {
            // mode 1: loading
            searchViewModel.getMode().setValue(1);
            // A null term throws here, and the catch below turns that into mode 4.
            searchViewModel.getTitleSearch().setValue(term.trim());

            androidId = v0.b(context);
            String smartSearchHandler = null;
            // A handler is taken only for a bound search whose current result has a smart search.
            // Otherwise it stays null, and SearchRequest leaves it out of the JSON.
            if (searchType == BOUND_SEARCH) {
                if (searchViewModel.getResult().getValue() != null && searchViewModel.getResult().getValue().hasSmartSearch()) {
                    smartSearchHandler = searchViewModel.getResult().getValue().getSmartSearch().getHandler();
                }
            }

            if (v0.q(context)) {
                searchOnline(context, searchViewModel, term, origin, center, bound, searchMode, smartSearchHandler, isNight);
            } else {
                // Because isError is false here, an empty or failed offline search ends in mode 3,
                // not 4.
                searchOffline(context, searchViewModel, false, term, origin);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            searchViewModel.getMode().setValue(4);
        }
    }

    @SuppressLint("CheckResult")
    private static void searchOffline(Context context, SearchViewModel searchViewModel, boolean isError, String term, Coordinate origin) {
        // When MainActivity.T1 is null, the call ends at once in mode 3 or 4, depending on
        // isError.
        if (MainActivity.T1 != null) {
            try {
                searchViewModel.getIsOnlineSearch().setValue(false);
                // A missing origin becomes (0, 0), so T1.l always receives a coordinate.
                if (origin == null) {
                    origin = new Coordinate(0, 0);
                }
                Coordinate finalOffOrigin = origin;
                disposable = MainActivity.T1
                        .l(finalOffOrigin, term)
                        .r0(j.a.c0.a.c())
                        .W(a.c())
                        .o0(searchResult -> {
                            searchViewModel.getResult().setValue(searchResult);
                            if (searchResult.getItemsCount() > 0) {
                                if (context != null) {
                                    Bundle bundle = new Bundle();
                                    // The label is computed when the result arrives: v0.q(context)
                                    // true gives "no_response", false gives "disconnected".
                                    bundle.putString("state", v0.q(context) ? "no_response" : "disconnected");
                                    s.a(context).b("belrotro_offline_search", bundle);
                                }
                                // mode 2: results shown
                                searchViewModel.getMode().setValue(2);
                            } else {
                                setStateNotFoundOrError(searchViewModel, isError);
                            }
                        }, throwable -> setStateNotFoundOrError(searchViewModel, isError));
            } catch (Exception ex) {
                setStateNotFoundOrError(searchViewModel, isError);
            }
        } else {
            setStateNotFoundOrError(searchViewModel, isError);
        }
    }

    /**
     * isError true leads to mode 4 through handleSearchError; false leads to mode 3 through
     * handleSearchNotFound.
     */
    private static void setStateNotFoundOrError(SearchViewModel searchViewModel, boolean isError) {
        if (isError) {
            handleSearchError(searchViewModel);
        } else {
            handleSearchNotFound(searchViewModel);
        }
    }

    @SuppressLint("CheckResult")
    private static void searchOnline(Context context, SearchViewModel searchViewModel, String term, Coordinate origin, Coordinate center,
                                     BoundModel bound, int searchMode, String smartSearchHandler, boolean isNight) {
        SearchRequest searchRequest = new SearchRequest(term, origin, center, bound, searchMode, androidId, smartSearchHandler, isNight);
        disposable = requestFactory.e()
                .a(searchRequest, androidId)
                .r0(j.a.c0.a.c())
                .W(a.c())
                .g0(handler ->
                        handler
                                .D0(l_2.c0(1, REQUEST_RETRY), Pair::new)
                                .G(p -> {
                                    // With REQUEST_RETRY 3 and RETRY_DELAY 2, a p.second of 1
                                    // gives x0(2, SECONDS) and 2 gives x0(4, SECONDS). A p.second
                                    // of 3 takes the else branch.
                                    int retryAttempt = p.second;
                                    if (retryAttempt < REQUEST_RETRY) {
                                        return l_2.x0(retryAttempt * RETRY_DELAY, TimeUnit.SECONDS);
                                    } else {
                                        // retries exhausted: fall back to the offline search
                                        searchOffline(context, searchViewModel, true, term, origin);
                                        // When this line runs, the fallback has already started
                                        // with isError true, so an empty offline result shows mode
                                        // 4. disposable now holds the offline subscription.
                                        return l_2.c0(0, 0);
                                    }
                                })
                )
                .o0(searchResult -> {
                    searchViewModel.getResult().setValue(searchResult);
                    searchViewModel.getIsOnlineSearch().setValue(true);
                    if (searchResult.hasSmartSearch()) {
                        searchViewModel.getSmartSearch().setValue(searchResult.getSmartSearch());
                    } else {
                        // Clearing the value keeps a smart search from an earlier result from
                        // remaining stored.
                        searchViewModel.getSmartSearch().postValue(null);
                    }
                    if (searchResult.getItemsCount() > 0) {
                        searchViewModel.getMode().setValue(2);
                    } else {
                        handleSearchNotFound(searchViewModel);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * disposable is null until the first search subscribes. Only the subscription it currently
     * holds, the latest search or the offline fallback that replaced it, is disposed; earlier
     * overwritten ones are not reached.
     */
    public static void stopLastSearch() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
