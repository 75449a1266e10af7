package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * View resource ids, by the names the screens read them under.
 */
public final class IdRes {
    public static final int container = R.id.container;
    public static final int divider = R.id.divider;
    public static final int icon = R.id.icon;
    public static final int imageView = R.id.imageView;
    public static final int instruction_icon = R.id.instruction_icon;
    public static final int instruction_layout = R.id.instruction_layout;
    public static final int instruction_message = R.id.instruction_message;
    public static final int message = R.id.message;
    public static final int routing_method_card = R.id.routing_method_card;
    public static final int routing_method_container = R.id.routing_method_container;
    public static final int routing_method_icon = R.id.routing_method_icon;
    public static final int routing_method_title = R.id.routing_method_title;
    public static final int tag_guide_card = R.id.tag_guide_card;
    public static final int tag_guide_close = R.id.tag_guide_close;
    public static final int tag_guide_divider = R.id.tag_guide_divider;
    public static final int tag_guide_icon = R.id.tag_guide_icon;
    public static final int tag_guide_recycler = R.id.tag_guide_recycler;
    public static final int tag_guide_setting = R.id.tag_guide_setting;
    public static final int tag_guide_setting_icon = R.id.tag_guide_setting_icon;
    public static final int tag_guide_subtitle = R.id.tag_guide_subtitle;
    public static final int tag_guide_tag = R.id.tag_guide_tag;
    public static final int tag_guide_title = R.id.tag_guide_title;
    public static final int tag_text = R.id.tag_text;
    public static final int textView = R.id.textView;
}
