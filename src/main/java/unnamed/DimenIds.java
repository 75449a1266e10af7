package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Dimen resource ids, by the names the screens read them under.
 * Raw resource ids. They must match the packaged resources exactly.
 * Dimension resource ids kept as constants for shared spacing.
 */
public final class DimenIds {
    public static final int COLLAPSED_GUIDE_WIDTH = R.dimen.COLLAPSED_GUIDE_WIDTH;
    public static final int EXPANDED_GUIDE_WIDTH = R.dimen.EXPANDED_GUIDE_WIDTH;
    public static final int MAX_IMAGE_SIZE = R.dimen.MAX_IMAGE_SIZE;
    public static final int SHEET_MARGIN_END = R.dimen.SHEET_MARGIN_END;
    public static final int SHEET_MARGIN_START = R.dimen.SHEET_MARGIN_START;
    public static final int badgeSize = R.dimen.badgeSize;
    public static final int bannerGap = R.dimen.bannerGap;
    public static final int bannerPadding = R.dimen.bannerPadding;
    public static final int borderWidth = R.dimen.borderWidth;
    public static final int bottomSheetSize = R.dimen.bottomSheetSize;
    public static final int card_stroke_width = R.dimen.card_stroke_width;
    public static final int contentTopMargin = R.dimen.contentTopMargin;
    public static final int contentTopMarginError = R.dimen.contentTopMarginError;
    public static final int dot_margin = R.dimen.dot_margin;
    public static final int dot_size = R.dimen.dot_size;
    public static final int e = R.dimen.e;
    public static final int extraLargeSpacing = R.dimen.extraLargeSpacing;
    public static final int f = R.dimen.f;
    public static final int fabMaxImageSize = R.dimen.fabMaxImageSize;
    public static final int g = R.dimen.g;
    public static final int h = R.dimen.h;
    public static final int headerCornerRadius = R.dimen.headerCornerRadius;
    public static final int horizontalOffset = R.dimen.horizontalOffset;
    public static final int inputCornerRadius = R.dimen.inputCornerRadius;
    public static final int inputPadding = R.dimen.inputPadding;
    public static final int inputPaddingStart = R.dimen.inputPaddingStart;
    public static final int inputStrokeWidth = R.dimen.inputStrokeWidth;
    public static final int inputTextVerticalPadding = R.dimen.inputTextVerticalPadding;
    public static final int largeSpacing = R.dimen.largeSpacing;
    public static final int largeSpacingRes = R.dimen.large_spacing_res;
    public static final int layer_sheet_margin = R.dimen.layer_sheet_margin;
    public static final int mediumSpacing = R.dimen.mediumSpacing;
    public static final int navigationBarHeight = R.dimen.navigationBarHeight;
    public static final int p = R.dimen.p;
    public static final int padding = R.dimen.padding;
    public static final int paddingLarge = R.dimen.paddingLarge;
    public static final int popup_elevation = R.dimen.popup_elevation;
    public static final int q = R.dimen.q;
    public static final int resultsCardElevation = R.dimen.resultsCardElevation;
    public static final int search_result_bottom_spacing = R.dimen.search_result_bottom_spacing;
    public static final int search_result_divider_gap = R.dimen.search_result_divider_gap;
    public static final int searchbar_button_size = R.dimen.searchbar_button_size;
    public static final int searchbar_button_size_compact = R.dimen.searchbar_button_size_compact;
    public static final int searchbar_corner_radius = R.dimen.searchbar_corner_radius;
    public static final int searchbar_height = R.dimen.searchbar_height;
    public static final int searchbar_height_compact = R.dimen.searchbar_height_compact;
    public static final int searchbar_icon_size = R.dimen.searchbar_icon_size;
    public static final int searchbar_icon_size_compact = R.dimen.searchbar_icon_size_compact;
    public static final int searchbar_main_corner_radius = R.dimen.searchbar_main_corner_radius;
    public static final int searchbar_main_height = R.dimen.searchbar_main_height;
    public static final int sectionSpacing = R.dimen.sectionSpacing;
    public static final int seekBarSize1 = R.dimen.seekBarSize1;
    public static final int seekBarSize2 = R.dimen.seekBarSize2;
    public static final int seekBarSize3 = R.dimen.seekBarSize3;
    public static final int sheetCornerRadius = R.dimen.sheetCornerRadius;
    public static final int sheetOffset = R.dimen.sheetOffset;
    public static final int smallSpacing = R.dimen.smallSpacing;
    public static final int smallSpacingRes = R.dimen.small_spacing_res;
    public static final int stateSpinnerHeight = R.dimen.stateSpinnerHeight;
    public static final int text_dot_size = R.dimen.text_dot_size;
    public static final int u = R.dimen.u;
    public static final int verticalOffset = R.dimen.verticalOffset;
}
