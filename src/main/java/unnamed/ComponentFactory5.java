/*
 * Static factories that build geocoder clients from an Android Activity or Context plus
 * ClientOptions. Each client kind has a pair of methods, one per host type. Every method checks
 * the host with Checker.assertNonNull before it constructs anything. No state is kept between
 * calls, so each call returns a fresh instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.utils.Checker;

import java.util.Locale;

public class ComponentFactory5 {
    /**
     * Also takes a Locale, which goes to LocalizedGeocoder along with the host and options; the
     * other factories take no locale.
     */
    public static GeocoderApi createLocalizedForActivity(Activity activity, Locale locale, ClientOptions clientOptions) {
        // Only the host is checked; locale and clientOptions reach the constructor as given.
        Checker.assertNonNull(activity);
        return new LocalizedGeocoder(activity, locale, clientOptions);
    }

    public static GeocoderApi createLocalizedForContext(Context context, Locale locale, ClientOptions clientOptions) {
        Checker.assertNonNull(context);
        return new LocalizedGeocoder(context, locale, clientOptions);
    }

    /**
     * The Activity and Context overloads pass the same arguments; only the static type of the
     * host, and so the constructor overload chosen, differs.
     */
    public static GeocoderClient createForActivity(Activity activity, ClientOptions clientOptions) {
        Checker.assertNonNull(activity);
        return new GeocoderImpl(activity, clientOptions);
    }

    public static GeocoderClient createForContext(Context context, ClientOptions clientOptions) {
        Checker.assertNonNull(context);
        return new GeocoderImpl(context, clientOptions);
    }

    public static GeocoderClient2 createClient2ForActivity(Activity activity, ClientOptions clientOptions) {
        Checker.assertNonNull(activity);
        return new GeocoderImpl2(activity, clientOptions);
    }

    public static GeocoderClient2 createClient2ForContext(Context context, ClientOptions clientOptions) {
        Checker.assertNonNull(context);
        return new GeocoderImpl2(context, clientOptions);
    }

    public static GeocoderClient3 createClient3ForActivity(Activity activity, ClientOptions clientOptions) {
        Checker.assertNonNull(activity);
        return new GeocoderImpl3(activity, clientOptions);
    }

    public static GeocoderClient3 createClient3ForContext(Context context, ClientOptions clientOptions) {
        Checker.assertNonNull(context);
        return new GeocoderImpl3(context, clientOptions);
    }

    public static GeocoderClient4 createClient4ForActivity(Activity activity, ClientOptions clientOptions) {
        Checker.assertNonNull(activity);
        return new GeocoderImpl4(activity, clientOptions);
    }

    public static GeocoderClient4 createClient4ForContext(Context context, ClientOptions clientOptions) {
        Checker.assertNonNull(context);
        return new GeocoderImpl4(context, clientOptions);
    }
}
