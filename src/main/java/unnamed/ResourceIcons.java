package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class ResourceIcons {
    public static final int CHECK_ICON = R.drawable.CHECK_ICON;
    public static final int DROPDOWN_ICON = R.drawable.DROPDOWN_ICON;
    public static final int ICON = R.drawable.ICON;
    public static final int categoryIcon1 = R.drawable.categoryIcon1;
    public static final int categoryIcon10 = R.drawable.categoryIcon10;
    public static final int categoryIcon11 = R.drawable.categoryIcon11;
    public static final int categoryIcon12 = R.drawable.categoryIcon12;
    public static final int categoryIcon13 = R.drawable.categoryIcon13;
    public static final int categoryIcon14 = R.drawable.categoryIcon14;
    public static final int categoryIcon15 = R.drawable.categoryIcon15;
    public static final int categoryIcon16 = R.drawable.categoryIcon16;
    public static final int categoryIcon17 = R.drawable.categoryIcon17;
    public static final int categoryIcon18 = R.drawable.categoryIcon18;
    public static final int categoryIcon19 = R.drawable.categoryIcon19;
    public static final int categoryIcon2 = R.drawable.categoryIcon2;
    public static final int categoryIcon20 = R.drawable.categoryIcon20;
    public static final int categoryIcon21 = R.drawable.categoryIcon21;
    public static final int categoryIcon22 = R.drawable.categoryIcon22;
    public static final int categoryIcon23 = R.drawable.categoryIcon23;
    public static final int categoryIcon24 = R.drawable.categoryIcon24;
    public static final int categoryIcon25 = R.drawable.categoryIcon25;
    public static final int categoryIcon26 = R.drawable.categoryIcon26;
    public static final int categoryIcon27 = R.drawable.categoryIcon27;
    public static final int categoryIcon28 = R.drawable.categoryIcon28;
    public static final int categoryIcon29 = R.drawable.categoryIcon29;
    public static final int categoryIcon3 = R.drawable.categoryIcon3;
    public static final int categoryIcon30 = R.drawable.categoryIcon30;
    public static final int categoryIcon31 = R.drawable.categoryIcon31;
    public static final int categoryIcon32 = R.drawable.categoryIcon32;
    public static final int categoryIcon33 = R.drawable.categoryIcon33;
    public static final int categoryIcon34 = R.drawable.categoryIcon34;
    public static final int categoryIcon35 = R.drawable.categoryIcon35;
    public static final int categoryIcon36 = R.drawable.categoryIcon36;
    public static final int categoryIcon38 = R.drawable.categoryIcon38;
    public static final int categoryIcon39 = R.drawable.categoryIcon39;
    public static final int categoryIcon4 = R.drawable.categoryIcon4;
    public static final int categoryIcon40 = R.drawable.categoryIcon40;
    public static final int categoryIcon41 = R.drawable.categoryIcon41;
    public static final int categoryIcon43 = R.drawable.categoryIcon43;
    public static final int categoryIcon44 = R.drawable.categoryIcon44;
    public static final int categoryIcon45 = R.drawable.categoryIcon45;
    public static final int categoryIcon46 = R.drawable.categoryIcon46;
    public static final int categoryIcon47 = R.drawable.categoryIcon47;
    public static final int categoryIcon48 = R.drawable.categoryIcon48;
    public static final int categoryIcon49 = R.drawable.categoryIcon49;
    public static final int categoryIcon5 = R.drawable.categoryIcon5;
    public static final int categoryIcon50 = R.drawable.categoryIcon50;
    public static final int categoryIcon51 = R.drawable.categoryIcon51;
    public static final int categoryIcon52 = R.drawable.categoryIcon52;
    public static final int categoryIcon53 = R.drawable.categoryIcon53;
    public static final int categoryIcon58 = R.drawable.categoryIcon58;
    public static final int categoryIcon59 = R.drawable.categoryIcon59;
    public static final int categoryIcon6 = R.drawable.categoryIcon6;
    public static final int categoryIcon60 = R.drawable.categoryIcon60;
    public static final int categoryIcon61 = R.drawable.categoryIcon61;
    public static final int categoryIcon62 = R.drawable.categoryIcon62;
    public static final int categoryIcon63 = R.drawable.categoryIcon63;
    public static final int categoryIcon64 = R.drawable.categoryIcon64;
    public static final int categoryIcon7 = R.drawable.categoryIcon7;
    public static final int categoryIcon9 = R.drawable.categoryIcon9;
    public static final int ic_more = R.drawable.ic_more;
    public static final int ic_selected = R.drawable.ic_selected;
    public static final int ic_tag_selected = R.drawable.ic_tag_selected;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int logo_error = R.drawable.logo_error;
}
