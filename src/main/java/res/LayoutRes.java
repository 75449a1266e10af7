package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutRes {
    public static final int filterItem = R.layout.filterItem;
    public static final int iconItem = R.layout.iconItem;
    public static final int instruction_item = R.layout.instruction_item;
    public static final int item_routing_method = R.layout.item_routing_method;
    public static final int item_tag = R.layout.item_tag;
    public static final int multipleFilterItem = R.layout.multipleFilterItem;
    public static final int pedestrian_instruction_item = R.layout.pedestrian_instruction_item;
    public static final int singleFilterItem = R.layout.singleFilterItem;
    public static final int tag_guide_bottom_sheet = R.layout.tag_guide_bottom_sheet;
    public static final int textItem = R.layout.textItem;
}
