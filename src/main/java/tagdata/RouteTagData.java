package tagdata;

import android.content.Context;
import android.graphics.Bitmap;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.state.base.fragment.RouteSettingsTextHelper;
import org.belrotro.routing.state.base.model.SettingModel;
import org.belrotro.routing.utils.BitmapHelper;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.DriveSettings;

/**
 * The route settings row of the tag guide for an answer: the settings title, or the zone
 * settings that are on (for the zones the route touches) as its tag, with the settings icon in
 * day and night colours.
 */
public class RouteTagData {

    private final SettingModel tags;

    public RouteTagData(Context context, RouteDetails routeDetails, boolean nightMode) {
        DriveSettings settings = BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
        boolean inTrafficZone = routeDetails.isOriginInTrafficZone() || routeDetails.isDestinationInTrafficZone();
        boolean inOddEvenZone = routeDetails.isOriginInOddEvenZone() || routeDetails.isDestinationInOddEvenZone();
        for (int i = 0; i < routeDetails.getRouteInstructions().size(); i++) {
            inTrafficZone |= routeDetails.getCrossTrafficZone(i);
            inOddEvenZone |= routeDetails.getCrossOddEvenZone(i);
        }
        String tag = RouteSettingsTextHelper.buildZoneSettingsText(context,
                inOddEvenZone && settings.isOodEvenLimitZone(), inTrafficZone && settings.isTrafficLimitZone());
        Bitmap icon = BitmapHelper.getBitmap(context, R.drawable.ic_setting_icons);
        tags = new SettingModel(context.getString(R.string.routing_module_route_settings), tag,
                BitmapHelper.tintBitmap(icon, context.getResources().getColor(R.color.setting_color_day)),
                BitmapHelper.tintBitmap(icon, android.graphics.Color.WHITE));
    }

    public SettingModel getTags() {
        return tags;
    }
}
