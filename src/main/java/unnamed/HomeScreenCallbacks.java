/*
 * Declares what a home screen host must provide. Getters supply the current Coordinate4326 values,
 * zoom level and SearchOptions. Display methods render titles, headers, search results, details,
 * messages, errors, pages and loading state. Click handlers each receive the View that was
 * clicked.
 */
package unnamed;

import android.view.View;
import org.zenvevex.belrotro.infobox.model.infobox.ActionItem;

public interface HomeScreenCallbacks {
    Coordinate4326 getRouteInfo();

    Coordinate4326 getLocationFlow();

        Float getZoomLevel();

    SearchOptions getMapState();

        /**
         * Invoked when the FAB of the map fragment is clicked.
         *
         * @param fab The FAB that was clicked
         */
        void choiceOnMapResultFabClickListener(View fab);


    void renderTitle(TitleData data);

    void bindUser(NormalizedPath data);

    void showResult(SearchResult res, SearchMeta meta);

    void bindHeader(HeaderData data);



    void showMessage(String msg);

    void showError(Throwable e);

    void showPage(Page page);

    void hideProgress();

    void setLoading(boolean loading);

    void workExistClickListener(View view);

    void homeExistClickListener(View view);

    void homeNotExistClickListener(View view);

    void personalPointClickListener(View view);

    void workNotExistClickListener(View view);

    void onRetry();

    /**
     * Like showResult, but also passes an Extra along with the result and its metadata.
     */
    void showResultWithExtra(SearchResult res, SearchMeta meta, Extra extra);

    void updateItem(ItemData data);

    void clearSelection();

    void removeListener(ActionItem item);

    void showDetails(SearchDetail result);

    void setOnClick(ActionItem action);

    void setFilter(PhoneRecord phone);

    void applyTheme(Theme theme);

    void dismissDialog();
}
