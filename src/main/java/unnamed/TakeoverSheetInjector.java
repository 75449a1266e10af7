/*
 * Injection helpers that assign a view model and a screen size provider directly to fields of a
 * TakeoverConfirmDialogBottomSheet.
 */
package unnamed;

public final class TakeoverSheetInjector {
    public static void setViewModel(TakeoverConfirmDialogBottomSheet takeoverConfirmDialogBottomSheet, TakeoverViewModel takeoverViewModel) {
        takeoverConfirmDialogBottomSheet.viewModel = takeoverViewModel;
    }
    /**
     * The provider is stored in the sheet's sizeCalculator field.
     */
    public static void setRecord(TakeoverConfirmDialogBottomSheet takeoverConfirmDialogBottomSheet, ScreenSizeProvider colorPalette3) {
        takeoverConfirmDialogBottomSheet.sizeCalculator = colorPalette3;
    }
}
