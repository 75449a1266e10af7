package app.core.base.util;

import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Decides whether it is night at a map position, from today's sunrise and sunset there.
 */
public final class DayNightUtils {

    private DayNightUtils() {
    }

    /**
     * True between sunset and sunrise at the position (a map position in EPSG:3857). Without a
     * position, 18:00 through 05:59 local time counts as night.
     */
    public static boolean isNight(MapPos position) {
        Calendar now = Calendar.getInstance();
        if (position == null) {
            int hour = now.get(Calendar.HOUR_OF_DAY);
            return hour < 6 || hour >= 18;
        }
        MapPos wgs84 = new EPSG3857().toWgs84(position);
        double[] sun = sunriseSunsetUtc(now.get(Calendar.DAY_OF_YEAR), wgs84.getY(), wgs84.getX());
        if (sun == null) {
            // polar day or night: the sun's noon height decides
            return Math.abs(wgs84.getY() - declination(now.get(Calendar.DAY_OF_YEAR))) > 90;
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(now.getTimeInMillis());
        double hourUtc = utc.get(Calendar.HOUR_OF_DAY) + utc.get(Calendar.MINUTE) / 60.0;
        double rise = (sun[0] + 24) % 24;
        double set = (sun[1] + 24) % 24;
        boolean day = rise < set ? hourUtc >= rise && hourUtc < set : hourUtc >= rise || hourUtc < set;
        return !day;
    }

    private static double declination(int dayOfYear) {
        return -23.44 * Math.cos(Math.toRadians(360.0 / 365 * (dayOfYear + 10)));
    }

    /**
     * Sunrise and sunset in UTC hours for the day of the year at lat/lon, or null when the sun
     * neither rises nor sets that day.
     */
    private static double[] sunriseSunsetUtc(int dayOfYear, double lat, double lon) {
        double decl = Math.toRadians(declination(dayOfYear));
        double latRad = Math.toRadians(lat);
        // -0.833 degrees: refraction and the sun's radius
        double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(latRad) * Math.sin(decl))
                / (Math.cos(latRad) * Math.cos(decl));
        if (cosHourAngle < -1 || cosHourAngle > 1) {
            return null;
        }
        double hourAngle = Math.toDegrees(Math.acos(cosHourAngle)) / 15.0;
        double b = Math.toRadians(360.0 / 365 * (dayOfYear - 81));
        double equationOfTime = (9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b)) / 60.0;
        double solarNoon = 12 - lon / 15.0 - equationOfTime;
        return new double[]{solarNoon - hourAngle, solarNoon + hourAngle};
    }
}
