/*
 * Builds the list of alert types whose settings are switched off. getAllowedLayers adds the types
 * of each setting group that is disabled. isLayerAllowed reads the current settings from the
 * PhotoApi source and checks whether the type is in that list, so it is true only for types whose
 * setting is off.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class MapLayerFilter {

    public final PhotoApi settingsSource;

    public MapLayerFilter(PhotoApi settingsSource) {
        this.settingsSource = settingsSource;
    }

    public final List<AlertType> getAllowedLayers(AlertSetting setting) {
        // The list is filled while mutable and then finished by ListBuilderFactory.build. For
        // example, police and crash both disabled gives the four police types followed by the
        // three crash types.
        List<AlertType> list = ListBuilderFactory.newList();

        if (!setting.isPoliceAlertEnabled()) {
            list.addAll(ArraysKt.asList(new AlertType[]{AlertType.ReportEventPoliceHidden.INSTANCE, AlertType.ReportEventPoliceVisible.INSTANCE, AlertType.ReportEventPoliceOtherSide.INSTANCE, AlertType.ReportEventPoliceVan.INSTANCE}));
        }

        if (!setting.isSpeedCameraAlertEnabled()) {
            list.add(AlertType.ReportMapCameraSpeed.INSTANCE);
        }

        if (!setting.isTrafficLightAlertEnabled()) {
            list.add(AlertType.ReportMapCameraRedLight.INSTANCE);
        }

        if (!setting.isCrashAlertEnabled()) {
            list.addAll(ArraysKt.asList(new AlertType[]{AlertType.ReportEventCrashMajor.INSTANCE, AlertType.ReportEventCrashMinor.INSTANCE, AlertType.ReportEventCrashOtherSide.INSTANCE}));
        }

        if (!setting.isSpeedBumpAlertEnabled()) {
            list.add(AlertType.ReportMapSpeedBumpP.INSTANCE);
        }

        if (!setting.isPoliceRoadAlertEnabled()) {
            list.add(AlertType.ReportEventPoliceRoad.INSTANCE);
        }

        return ListBuilderFactory.build(list);
    }

    public final boolean isLayerAllowed(AlertType alertType) {
        // Settings are read and the list is rebuilt on every call. The settings value must be an
        // AlertSetting for the cast to succeed.
        return this.getAllowedLayers((AlertSetting) this.settingsSource.getSettings().getValue()).contains(alertType);
    }
}
