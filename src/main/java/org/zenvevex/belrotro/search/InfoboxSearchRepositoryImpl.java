/*
 * Saves points chosen on the map into search history through a datasource built on the search
 * database's history DAO. Before saving, the title is normalised: a blank title, or one equal to
 * the generic selected-point label, is swapped for the unknown-road string.
 */
package org.zenvevex.belrotro.search;

import android.content.Context;

import com.rallevia.core.MapPos;

import nm.SearchHistoryRepository;

import org.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import ck0.SearchHistoryEntry;

import zj0.HistoryDatasource;
import zj0.HistoryDatasourceImpl;

public class InfoboxSearchRepositoryImpl implements SearchHistoryRepository {
    private HistoryDatasource historyDatasource;

    public InfoboxSearchRepositoryImpl(Context context) {
        // Every instance shares the DAO from the database singleton, so all of them write to the
        // same history store.
        historyDatasource = new HistoryDatasourceImpl(SearchDataBase.getInstance().getSearchHistoryDao());
    }

    @Override
    public void saveSearchHistory(Context context, String title, String edge, String typeTitle, String icon,
                                  String hub, MapPos markerMapPos, float markerZoom) {
        // The zoom is cut to an int, so 15.8 is stored as 15, and the source tag is always the
        // fixed string "LongPress".
        historyDatasource.saveHistory(new SearchHistoryEntry(processPointTitle(title, context), edge,
                "LongPress", (int) markerZoom, markerMapPos, typeTitle, icon, hub));
    }

    private String processPointTitle(String title, Context context) {
        // Without a context the fallback string cannot be loaded, so an invalid title becomes null
        // instead of the unknown-road text.
        if (context == null) return StringUtils.isValidString(title) ? title : null;
        if (StringUtils.isValidString(title)
                && !title.equals(context.getString(R.string.infobox_module_selected_point)))
            return title;
        else return context.getString(R.string.unknown_road);
    }
}
