/*
 * Assigns a view model and a screen-size provider straight into the public fields of a
 * BatterySaverConfirmSheet.
 */
package unnamed;

public final class StateSetters2 {

    public static void setParams(BatterySaverConfirmSheet sheet,
            PlaceStateSource viewModel) {
        sheet.viewModel = viewModel;
    }

    public static void setSink(BatterySaverConfirmSheet sheet, ScreenSizeProvider screenSizer) {
        sheet.screenSizer = screenSizer;
    }
}
