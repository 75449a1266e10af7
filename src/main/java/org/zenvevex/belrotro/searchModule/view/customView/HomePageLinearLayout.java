/*
 * The search home page. It inflates a layout holding a horizontal shortcut list, a personal-point
 * card and a vertical search-history list. History is loaded asynchronously from the repository
 * and pushed into its adapter. Shortcuts are read from storage and merged with favourite places,
 * then cut to four items plus a trailing blank item. Listener and state setters are passed on to
 * the card or the adapters, so initViews must have run, as it does in the constructor, before they
 * are called.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import l.a.v.a;
import l.a.v.b;

import org.zenvevex.belrotro.searchModule.model.ShortcutObject;
import org.zenvevex.belrotro.searchModule.model.callback.SearchHistoryAction;
import org.zenvevex.belrotro.searchModule.model.callback.shortcut.ShortcutAction;

import app.maps.search.module.R;
import app.maps.search.module.repository.database.SearchHistoryModel;
import app.maps.search.module.repository.database.SearchHistoryRepository;
import app.maps.search.module.util.ShortcutStorage;
import app.maps.search.module.view.adapter.history.SearchHistoryAdapter;
import app.maps.search.module.view.adapter.shortcut.ShortcutAdapter;

public class HomePageLinearLayout extends LinearLayout {

    public final Context context;
    public RecyclerView shortcutRecyclerView;
    public RecyclerView searchHistoryRecyclerView;

    public PersonalPointCardView personalPointCardView;
    public SearchHistoryAdapter searchHistoryAdapter;
    public ShortcutAdapter shortcutAdapter;
    public List<ShortcutObject> shortcuts;
    public List<SearchHistoryModel> searchHistory;
    /**
     * Is handed the handle returned by each loadSearchHistory call.
     */
    public final a disposables = new a();
    /**
     * Only read when an adapter is created; setTheme does not change this field.
     */
    public boolean darkTheme = false;

    public HomePageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Replaces the list reference as well as the adapter's items. This is the success target of
     * loadSearchHistory.
     */
    private void setSearchHistory(List<SearchHistoryModel> history) {
        this.searchHistory = history;
        searchHistoryAdapter.setItems(history);
    }

    private void onShortcutClick(ShortcutAction shortcutAction, int position) {
        // position must index the current shortcuts list, including the trailing blank item, or
        // get throws IndexOutOfBoundsException.
        shortcutAction.shortcutClickListener(shortcuts.get(position).name);
        shortcutRecyclerView.scrollToPosition(0);
    }

    private void onShortcutMore(ShortcutAction shortcutAction, int position) {
        shortcutAction.moreClickListener();
        shortcutRecyclerView.smoothScrollToPosition(0);
    }

    public void refreshSearchHistory() {
        searchHistoryAdapter.refresh();
    }

    public final void initViews() {
        // Inflates into this layout, so the lookups below search the newly added children.
        View mainLayout = inflate(context, R.layout.main_home_page_layout, HomePageLinearLayout.this);
        if (mainLayout == null) {
            return;
        }
        shortcutRecyclerView = mainLayout.findViewById(R.id.shortcut_recyclerView);
        searchHistoryRecyclerView = mainLayout.findViewById(R.id.search_history_recyclerView);
        personalPointCardView = mainLayout.findViewById(R.id.personal_point_card);

        // The adapter starts with an empty list; setSearchHistory replaces it when the
        // asynchronous load finishes.
        searchHistory = new ArrayList<>();
        searchHistoryAdapter = new SearchHistoryAdapter(context, darkTheme, searchHistory);
        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchHistoryRecyclerView.setAdapter(searchHistoryAdapter);
        // Both loads need the recycler views found above, so they run last.
        loadSearchHistory();
        loadShortcuts();
    }

    public void loadSearchHistory() {
        // Passes the repository result to setSearchHistory on success and prints any error; the
        // returned handle is kept in disposables.
        b disposable = SearchHistoryRepository.getSearchHistory(context).h(l.a.c0.a.c()).d(l.a.u.c.a.c()).e(this::setSearchHistory, Throwable::printStackTrace);
        disposables.b(disposable);
    }

    public void loadShortcuts() {
        // Clears the existing child views before the item list is rebuilt.
        shortcutRecyclerView.removeAllViewsInLayout();
        LinkedList<ShortcutObject> userFavoritePlaces = ShortcutStorage.getUserFavoritePlaces(context);
        LinkedList<ShortcutObject> shortcutsList = ShortcutStorage.getShortcuts(context);

        // Each shortcut is pushed onto the front in turn, so shortcuts end up in reverse order
        // ahead of the favourites. With shortcuts [A, B] and favourites [F], the list becomes [B,
        // A, F].
        for (int i = 0; i < shortcutsList.size(); i++) {
            userFavoritePlaces.addFirst(shortcutsList.get(i));
        }

        // Take the first four shortcuts, then append the "more" item
        shortcuts = new ArrayList<>();
        // counter counts items added and videosCounter is the index read. The loop stops at the
        // end of the list, so fewer than four items may be taken.
        int counter = 0, videosCounter = 0;
        while (counter < 4 && videosCounter < userFavoritePlaces.size()) {
            try {
                // With [B, A, F, G, H], the loop takes B, A, F and G; the blank item then makes
                // five entries.
                shortcuts.add(userFavoritePlaces.get(videosCounter));
                counter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
            videosCounter++;
        }
        // A blank ShortcutObject is always the last item.
        shortcuts.add(new ShortcutObject());

        // The adapter and layout manager are created on the first call only; later calls just swap
        // the items. The true flag reverses the horizontal order.
        if (shortcutAdapter == null) {
            shortcutAdapter = new ShortcutAdapter(getContext(), shortcuts, darkTheme);
            shortcutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
            shortcutRecyclerView.setAdapter(shortcutAdapter);
        } else {
            shortcutAdapter.setItems(shortcuts);
        }
    }

    public void setHomeClickListeners(OnClickListener redirectToHomeListener, OnClickListener setUpHomeListener) {
        personalPointCardView.setHomeClickListeners(redirectToHomeListener, setUpHomeListener);
    }

    public void setWorkClickListeners(OnClickListener redirectToWorkListener, OnClickListener setUpWorkListener) {
        personalPointCardView.setWorkClickListeners(redirectToWorkListener, setUpWorkListener);
    }

    public void setHomeState(Boolean state) {
        personalPointCardView.updateHomeState(state);
    }

    public void setPersonalPointClickListener(OnClickListener listener) {
        personalPointCardView.setClickListener(listener);
    }

    public void setSearchHistoryAdapterListeners(SearchHistoryAction action) {
      searchHistoryAdapter.setListeners(action);
    }

    /**
     * The position given to the more listener is ignored by onShortcutMore. Both listeners read
     * shortcuts at click time, so they follow later reloads.
     */
    public void setShortcutAdapterListener(ShortcutAction shortcutAction) {
        shortcutAdapter.setOnShortcutClickListener(position -> onShortcutClick(shortcutAction, position));
        shortcutAdapter.setOnMoreClickListener(position -> onShortcutMore(shortcutAction, position));
    }

    /**
     * Each part is null-checked, so this can be called before or after initViews; the darkTheme
     * field is left unchanged.
     */
    public void setTheme(final boolean darkTheme) {
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.setTheme(darkTheme);
        }

        if (personalPointCardView != null) {
            personalPointCardView.setTheme(darkTheme);
        }

        if (shortcutAdapter != null) {
            shortcutAdapter.setTheme(darkTheme);
        }
    }

    public void setWorkState(Boolean state) {
        personalPointCardView.updateWorkState(state);
    }
}
