/*
 * Hands a LanePresenter to a LaneListView by writing the view's public field directly, with no
 * other setup.
 */
package unnamed;

import org.zenvevex.belrotro.addresspanel.ui.custom.LaneListView;

public final class LaneListBinder {

    public static void setLanePresenter(LaneListView view, LanePresenter presenter){
        view.lanePresenter = presenter;
    }

}
