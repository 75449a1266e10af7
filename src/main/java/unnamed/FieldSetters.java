/*
 * Static assignments into ReportBottomSheet fields; the method names differ from their targets,
 * for example setTransform writes colorPalette and setScale writes viewModel.
 */
package unnamed;

public final class FieldSetters {
    public static void setTransform(ReportBottomSheet reportBottomSheet, ScreenSizeProvider colorPalette3) {
        reportBottomSheet.colorPalette = colorPalette3;
    }

    public static void setRenderer(ReportBottomSheet reportBottomSheet, FirstHandler firstHandler) {
        reportBottomSheet.settings = firstHandler;
    }

    public static void setScale(ReportBottomSheet reportBottomSheet, ReportViewModel reportViewModel) {
        reportBottomSheet.viewModel = reportViewModel;
    }
}
