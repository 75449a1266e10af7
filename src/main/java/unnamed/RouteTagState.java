/*
 * Works out a route's warning state for a map marker. init stores the context and route, loadFlags
 * sets four flags from the route's warning layers and the route options, and updateTitle derives
 * the message and title from those flags. init must therefore run before the getters and
 * buildMarkerOptions are used; the constructor loads two typefaces and then calls it.
 * buildMarkerOptions packs the title, the message and day and night icons from createIcon. Calling
 * init again recomputes all of this for another route or context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import org.zenvevex.belrotro.core.BaseApplication;

public class RouteTagState {

    public final Typeface boldTypeface;
    public final Typeface regularTypeface;
    public Context context;
    public RouteDetails route;
    public boolean isNight = false;
    public boolean hasTraffic;
    public boolean hasAirPollution;
    public boolean hasWeatherAlert;
    public boolean hasIncident;
    public String title;
    public String message;


    public RouteTagState(Context context, RouteDetails route, boolean isNight) {
        this.boldTypeface = FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD);
        this.regularTypeface = FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD);
        init(context, route, isNight);
    }

    /**
     * The route options. The weather alert flag stands for the straight route and the incident
     * flag for toll roads.
     */
    public final DriveSettings getRepository() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    /**
     * The parameter, not the isNight field, picks the palette. Any raised flag gives a bordered
     * warning badge on a background; otherwise the badge is a plain bitmap tinted in the normal
     * colour.
     */
    public Drawable createIcon(boolean isNight) {
        var builder = new BadgeDrawable.Builder(context);
        builder.setBadgeResource(IconResources.badgeIcon);
        int color;
        int badgeColor;
        if (isNight) {
            color = context.getResources().getColor(ColorRes.warningNight);
            badgeColor = context.getResources().getColor(ColorRes.normalNight);
        } else {
            color = context.getResources().getColor(ColorRes.warningDay);
            badgeColor = context.getResources().getColor(ColorRes.normalDay);
        }
        if (hasAnyFlag()) {
            builder.setBadgeColorFilter(color);
            builder.setBorderColor(color);
            builder.setBackgroundColor(context.getResources().getColor(ColorRes.warningBackground));
            // Size is rounded to whole pixels; border width and offsets stay fractional.
            builder.setBadgeSize(Math.round(context.getResources().getDimension(DimenIds.badgeSize)));
            builder.setBorderWidth(context.getResources().getDimension(DimenIds.borderWidth));
            builder.setVerticalOffset(context.getResources().getDimension(DimenIds.verticalOffset));
            builder.setHorizontalOffset(context.getResources().getDimension(DimenIds.horizontalOffset));
            var badgeDrawable = builder.build();
            return badgeDrawable.createBackgroundDrawable();
        } else {

            builder.setBadgeColorFilter(badgeColor);
            var badgeDrawable = builder.build();
            return badgeDrawable.createBitmapDrawable();
        }

    }

    public MarkerOptions buildMarkerOptions() {
        MarkerOptions options = new MarkerOptions();
        options.setTitle(title);
        options.setMessage(message);
        // Both variants are rendered now, so the marker carries a day and a night icon.
        options.setIcon(DrawableUtils.toBitmap(createIcon(false)));
        options.setNightIcon(DrawableUtils.toBitmap(createIcon(true)));

        return options;

    }

    /**
     * Branches run from most to fewest flags and the first match wins, so some combinations drop a
     * flag: incident, weather and traffic without air return incidentWeather. With no flag set the
     * result is null.
     */
    public final String getStatusText() {
        if (hasIncident && hasWeatherAlert && hasAirPollution && hasTraffic) {
            return context.getString(StringIds.incidentWeatherAirTraffic);
        } else if (hasWeatherAlert && hasAirPollution && hasTraffic) {
            return context.getString(StringIds.weatherAirTraffic);
        } else if (hasIncident && hasAirPollution && hasTraffic) {
            return context.getString(StringIds.incidentAirTraffic);
        } else if (hasIncident && hasWeatherAlert) {
            return context.getString(StringIds.incidentWeather);
        } else if (hasIncident && hasAirPollution) {
            return context.getString(StringIds.incidentAir);
        } else if (hasWeatherAlert && hasAirPollution) {
            return context.getString(StringIds.weatherAir);
        } else if (hasIncident && hasTraffic) {
            return context.getString(StringIds.incidentTraffic);
        } else if (hasWeatherAlert && hasTraffic) {
            return context.getString(StringIds.weatherTraffic);
        } else if (hasAirPollution && hasTraffic) {
            return context.getString(StringIds.airTraffic);
        } else if (hasIncident) {
            return context.getString(StringIds.incident);

        } else if (hasWeatherAlert) {
            return context.getString(StringIds.weather);

        } else if (hasAirPollution) {
            return context.getString(StringIds.air);
        } else if (hasTraffic) {
            return context.getString(StringIds.traffic);

        }
        return null;
    }

    public Boolean hasAnyFlag() {
        return hasTraffic || hasAirPollution || hasWeatherAlert || hasIncident;
    }

    public void init(Context context, RouteDetails route, boolean isNight) {
        this.context = context;
        this.route = route;
        this.isNight = isNight;
        loadFlags();
        updateTitle();
    }



    /**
     * A non-null message means at least one flag is set. Otherwise every flag is false, so a
     * traffic or air layer on the route means its route option was off, which selects layerTitle.
     */
    public final void updateTitle() {
        this.message = getStatusText();
        if (message != null) {
            title = context.getString(StringIds.warningTitle);
            return;
        }
        var mTraffic = hasLayer(OverlayType.TRAFFIC);
        var mAir = hasLayer(OverlayType.AIR_POLLUTION);
        title = (mTraffic || mAir) ? context.getString(StringIds.layerTitle) : context.getString(StringIds.defaultTitle);
    }


    public final boolean hasLayer(OverlayType layerType) {
        // With no route every layer check fails, leaving only the two option-based flags.
        if (route == null)
            return false;
        for (var layer : route.getWarnings()) {
            if (layer.getType() == layerType)
                return true;
        }
        return false;
    }

    public final void loadFlags() {
        // Traffic and air need both a matching route layer and their option. For example, a
        // traffic layer with isTrafficLimitZone false leaves hasTraffic false; the other two flags
        // follow the options alone.
        this.hasTraffic = hasLayer(OverlayType.TRAFFIC) && getRepository().isTrafficLimitZone();
        this.hasAirPollution = hasLayer(OverlayType.AIR_POLLUTION) && getRepository().isOodEvenLimitZone();
        this.hasWeatherAlert = getRepository().isStraightRoute();
        // The settings are fetched through the app graph on each of these calls.
        this.hasIncident = getRepository().isTollLimitZone();
    }


}
