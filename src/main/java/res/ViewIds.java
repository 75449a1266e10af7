package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class ViewIds {
    public static final int closeBtn = R.id.closeBtn;
    public static final int stepListContainer = R.id.stepListContainer;
    public static final int stepListRecyclerView = R.id.stepListRecyclerView;
}
