package org.zenvevex.belrotro.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.location.Location;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import androidx.car.app.AppInfo;
import androidx.car.app.CarContext;
import androidx.car.app.FailureResponse;
import androidx.car.app.HandshakeInfo;
import androidx.car.app.IAppHost;
import androidx.car.app.IAppManager;
import androidx.car.app.ICarApp;
import androidx.car.app.ICarHost;
import androidx.car.app.IOnDoneCallback;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.ISurfaceCallback;
import androidx.car.app.SurfaceContainer;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.Alert;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Distance;
import androidx.car.app.model.Header;
import androidx.car.app.model.Item;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.model.Template;
import androidx.car.app.model.TemplateWrapper;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.model.MapWithContentTemplate;
import androidx.car.app.navigation.model.Maneuver;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.PlaceListNavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.serialization.BundlerException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowSigningInfo;

/**
 * The start's car host (AppStartTest): "car" binds the app's car service as a car host binds it
 * (the handshake, the session's create, start and resume, the app and navigation hosts, the
 * surface), "car:T" presses the row or action shown as T on the car's screen (an action with no
 * title by its icon's name), "car:type=text" types the text into a shown search, and "car:geo:..."
 * hands the car a navigation intent as the host does for "navigate to". Each screen the car shows
 * is printed as the host gets it, in lines beginning "Car ", with the host's toasts and alerts. The
 * car's fix is the device's (-Dstart.location), which the app's location service gives the car.
 */
final class StartCar {

    /** The car host's package, installed as a host is: one signature, allowed to render templates. */
    private static final String HOST = "car.host";
    private static final int HOST_UID = 10_321;
    private static ICarApp app;
    private static IAppManager appManager;
    /** The surface callback the app set and not yet given the car's screen. */
    private static ISurfaceCallback surface;
    /** The app asked the host to fetch its screen again. */
    private static boolean invalidated;
    /** The screen the car shows now, and its lines as printed. */
    private static Template shown;
    private static String printed = "";

    private static final IAppHost.Stub APP_HOST = new IAppHost.Stub() {
        @Override public void invalidate() { invalidated = true; }
        @Override public void showToast(CharSequence text, int duration) { System.out.println("Car toast \"" + text + "\""); }
        @Override public void setSurfaceCallback(ISurfaceCallback callback) { surface = callback; }
        @Override public void sendLocation(Location location) { }
        @Override public void showAlert(Bundleable alert) { printAlert(alert); }
        @Override public void dismissAlert(int id) { System.out.println("Car alert dismissed"); }
        @Override public Bundleable openMicrophone(Bundleable request) { return null; }
    };

    private static final INavigationHost.Stub NAVIGATION_HOST = new INavigationHost.Stub() {
        @Override public void navigationStarted() { System.out.println("Car navigation started"); }
        @Override public void navigationEnded() { System.out.println("Car navigation ended"); }
        @Override public void updateTrip(Bundleable trip) { }
    };

    private static final ICarHost.Stub CAR_HOST = new ICarHost.Stub() {
        @Override public void startCarApp(Intent intent) { }
        @Override public void finish() { System.out.println("Car app finished"); }
        @Override public IBinder getHost(String type) {
            return CarContext.APP_SERVICE.equals(type) ? APP_HOST : CarContext.NAVIGATION_SERVICE.equals(type) ? NAVIGATION_HOST : null;
        }
    };

    private StartCar() {
    }

    /** A "car..." step. */
    static void act(Activity screen, String step) {
        String what = step.equals("car") ? null : step.substring("car:".length());
        if (what == null) {
            bind();
        } else if (app == null) {
            throw new IllegalStateException("No car bound for step " + step + " (a \"car\" step binds it)");
        } else if (what.startsWith("geo:")) {
            call(done -> app.onNewIntent(new Intent(CarContext.ACTION_NAVIGATE, Uri.parse(what)), done));
        } else if (what.startsWith("type=") && shown instanceof SearchTemplate) {
            ((SearchTemplate) shown).getSearchCallbackDelegate().sendSearchTextChanged(what.substring(5), new OnDoneCallback() { });
        } else {
            press(what, step);
        }
        shadowOf(Looper.getMainLooper()).idle();
        run();
    }

    /** While the start waits: the host gives the surface the app asked for and fetches the screen it invalidated. */
    static void run() {
        if (app == null) return;
        if (surface != null) {
            ISurfaceCallback callback = surface;
            surface = null;
            call(done -> callback.onSurfaceAvailable(Bundleable.create(new SurfaceContainer(null, 800, 480, 160)), done));
        }
        if (!invalidated) return;
        invalidated = false;
        shown = ((TemplateWrapper) call(done -> appManager.getTemplate(done))).getTemplate();
        String lines = describe(shown);
        if (!lines.equals(printed)) System.out.print(lines);
        printed = lines;
    }

    /**
     * Binds the car service as a host does: the service's binder, the handshake at the API level
     * both know, then the session created with the service's intent, started and resumed.
     */
    private static void bind() {
        Application context = RuntimeEnvironment.getApplication();
        installHost();
        Intent intent = new Intent("androidx.car.app.CarAppService").setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null) throw new IllegalStateException("No car service in the manifest");
        intent.setClassName(context, info.serviceInfo.name);
        try {
            Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), intent).create().get();
            app = ICarApp.Stub.asInterface(service.onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        AppInfo appInfo = (AppInfo) call(done -> app.getAppInfo(done));
        ShadowBinder.setCallingUid(HOST_UID); // the host calls in from its own process
        try {
            HandshakeInfo handshake = new HandshakeInfo(HOST, appInfo.getLatestCarAppApiLevel());
            call(done -> app.onHandshakeCompleted(Bundleable.create(handshake), done));
        } finally {
            ShadowBinder.setCallingUid(Process.myUid());
        }
        call(done -> app.onAppCreate(CAR_HOST, intent, context.getResources().getConfiguration(), done));
        call(done -> app.onAppStart(done));
        call(done -> app.onAppResume(done));
        appManager = (IAppManager) call(done -> app.getManager(CarContext.APP_SERVICE, done));
        invalidated = true;
    }

    /** The car host's package on the phone, as the system lists it: signed, granted the template renderer's permission. */
    private static void installHost() {
        PackageInfo host = new PackageInfo();
        host.packageName = HOST;
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = HOST;
        host.applicationInfo.uid = HOST_UID;
        host.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        host.signingInfo = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(host.signingInfo)).setSignatures(host.signatures);
        host.requestedPermissions = new String[] {"android.car.permission.TEMPLATE_RENDERER"};
        host.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
    }

    /** Presses the row (a toggle's row flips it) or action shown as the name on the car's screen. */
    private static void press(String name, String step) {
        for (Object part : parts(shown)) {
            if (part instanceof Row && name.equals(text(((Row) part).getTitle()))) {
                Row row = (Row) part;
                if (row.getToggle() != null) {
                    row.getToggle().getOnCheckedChangeDelegate().sendCheckedChange(!row.getToggle().isChecked(), new OnDoneCallback() { });
                } else if (row.getOnClickDelegate() != null) {
                    row.getOnClickDelegate().sendClick(new OnDoneCallback() { });
                }
                return;
            }
            if (part instanceof Action && name.equals(name((Action) part)) && ((Action) part).getOnClickDelegate() != null) {
                ((Action) part).getOnClickDelegate().sendClick(new OnDoneCallback() { });
                return;
            }
        }
        throw new IllegalArgumentException("No car row or action " + name + " shown for step " + step);
    }

    /** The rows and actions of the template, in the order they are printed. */
    private static List<Object> parts(Template template) {
        List<Object> parts = new ArrayList<>();
        if (template instanceof MapWithContentTemplate) {
            parts.addAll(strip(((MapWithContentTemplate) template).getActionStrip()));
            parts.addAll(strip(((MapWithContentTemplate) template).getMapController() == null ? null
                    : ((MapWithContentTemplate) template).getMapController().getMapActionStrip()));
            template = ((MapWithContentTemplate) template).getContentTemplate();
        }
        if (template instanceof MessageTemplate) {
            parts.addAll(((MessageTemplate) template).getActions());
            parts.addAll(strip(((MessageTemplate) template).getActionStrip()));
        } else if (template instanceof PlaceListNavigationTemplate) {
            parts.addAll(items(((PlaceListNavigationTemplate) template).getItemList()));
            parts.addAll(strip(((PlaceListNavigationTemplate) template).getActionStrip()));
            parts.addAll(strip(((PlaceListNavigationTemplate) template).getMapActionStrip()));
        } else if (template instanceof NavigationTemplate) {
            parts.addAll(strip(((NavigationTemplate) template).getActionStrip()));
            parts.addAll(strip(((NavigationTemplate) template).getMapActionStrip()));
        } else if (template instanceof SearchTemplate) {
            parts.addAll(items(((SearchTemplate) template).getItemList()));
            parts.addAll(strip(((SearchTemplate) template).getActionStrip()));
        } else if (template instanceof ListTemplate) {
            parts.addAll(items(((ListTemplate) template).getSingleList()));
            parts.addAll(strip(((ListTemplate) template).getActionStrip()));
        }
        return parts;
    }

    private static List<Item> items(ItemList list) {
        return list == null ? Collections.emptyList() : list.getItems();
    }

    private static List<Action> strip(ActionStrip strip) {
        return strip == null ? Collections.emptyList() : strip.getActions();
    }

    /** The car's screen, a line a part: its kind and title, then its rows and actions, and a navigation's step and estimate. */
    private static String describe(Template template) {
        StringBuilder lines = new StringBuilder("Car ").append(template.getClass().getSimpleName());
        Template content = template instanceof MapWithContentTemplate ? ((MapWithContentTemplate) template).getContentTemplate() : template;
        if (content != template) lines.append(" with ").append(content.getClass().getSimpleName());
        if (content instanceof MessageTemplate) {
            lines.append(title(((MessageTemplate) content).getHeader())).append(": ").append(text(((MessageTemplate) content).getMessage()));
        } else if (content instanceof PlaceListNavigationTemplate) {
            lines.append(title(((PlaceListNavigationTemplate) content).getHeader()));
            if (((PlaceListNavigationTemplate) content).isLoading()) lines.append(" loading");
        } else if (content instanceof ListTemplate) {
            lines.append(title(((ListTemplate) content).getHeader()));
            if (((ListTemplate) content).isLoading()) lines.append(" loading");
        } else if (content instanceof SearchTemplate) {
            SearchTemplate search = (SearchTemplate) content;
            lines.append(" \"").append(search.getInitialSearchText()).append('"');
            if (search.isLoading()) lines.append(" loading");
        } else if (content instanceof NavigationTemplate) {
            NavigationTemplate navigation = (NavigationTemplate) content;
            if (navigation.getNavigationInfo() instanceof RoutingInfo) {
                RoutingInfo info = (RoutingInfo) navigation.getNavigationInfo();
                if (info.isLoading()) lines.append(" loading");
                if (info.getCurrentStep() != null) {
                    lines.append("\nCar   step: ").append(step(info.getCurrentStep())).append(" in ").append(distance(info.getCurrentDistance()));
                }
            }
            TravelEstimate estimate = navigation.getDestinationTravelEstimate();
            if (estimate != null) {
                lines.append("\nCar   destination: ").append(distance(estimate.getRemainingDistance()))
                        .append(", ").append(estimate.getRemainingTimeSeconds()).append(" s");
            }
        }
        lines.append('\n');
        for (Object part : parts(template)) {
            if (part instanceof Row) {
                Row row = (Row) part;
                lines.append("Car   row \"").append(text(row.getTitle())).append('"');
                for (CarText line : row.getTexts()) lines.append(" \"").append(text(line)).append('"');
                if (row.getImage() != null) lines.append(" (").append(icon(row.getImage())).append(')');
                if (row.getToggle() != null) lines.append(row.getToggle().isChecked() ? " on" : " off");
                lines.append('\n');
            } else if (part instanceof Action) {
                lines.append("Car   action \"").append(name((Action) part)).append("\"\n");
            } else {
                lines.append("Car   ").append(part).append('\n');
            }
        }
        return lines.toString();
    }

    private static void printAlert(Bundleable bundle) {
        try {
            Alert alert = (Alert) bundle.get();
            StringBuilder line = new StringBuilder("Car alert \"").append(text(alert.getTitle())).append('"');
            if (alert.getSubtitle() != null) line.append(" \"").append(text(alert.getSubtitle())).append('"');
            for (Action action : alert.getActions()) line.append(" [").append(name(action)).append(']');
            System.out.println(line);
        } catch (BundlerException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String title(Header header) {
        return header == null || header.getTitle() == null ? "" : " \"" + text(header.getTitle()) + "\"";
    }

    /** The manoeuvre's kind (Maneuver's TYPE_ name), its cue and road. */
    private static String step(Step step) {
        String kind = "";
        if (step.getManeuver() != null) {
            for (Field type : Maneuver.class.getFields()) {
                try {
                    if (type.getName().startsWith("TYPE_") && type.getInt(null) == step.getManeuver().getType()) kind = type.getName().substring(5).toLowerCase();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return kind + " \"" + text(step.getCue()) + "\" road \"" + text(step.getRoad()) + "\"";
    }

    private static String distance(Distance distance) {
        if (distance == null) return "?";
        String[] units = {"", "m", "km", "km", "mi", "mi", "ft", "yd"};
        int unit = distance.getDisplayUnit();
        return distance.getDisplayDistance() + " " + (unit < units.length ? units[unit] : "unit " + unit);
    }

    /** An action's title, else its kind (back, app icon) or its icon's name. */
    private static String name(Action action) {
        if (action.getTitle() != null) return text(action.getTitle());
        if (action.getIcon() != null) return icon(action.getIcon());
        return Action.typeToString(action.getType()).toLowerCase();
    }

    private static String icon(CarIcon icon) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(icon.getIcon().getResId());
        } catch (RuntimeException e) {
            return "icon";
        }
    }

    private static String text(CarText text) {
        return text == null ? "" : text.toString();
    }

    /** A call into the car app, run on the main thread as the app's binder runs it; the answer it gives, or its failure thrown. */
    private static Object call(Call call) {
        Object[] answer = new Object[1];
        try {
            call.call(new IOnDoneCallback.Stub() {
                @Override public void onSuccess(Bundleable response) throws RemoteException {
                    try {
                        answer[0] = response == null ? null : response.get();
                    } catch (BundlerException e) {
                        throw new IllegalStateException(e);
                    }
                }
                @Override public void onFailure(Bundleable failure) throws RemoteException {
                    try {
                        throw new IllegalStateException("The car app failed: " + ((FailureResponse) failure.get()).getStackTrace());
                    } catch (BundlerException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        } catch (RemoteException | BundlerException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    /** One call of the car app's binder, answered through the callback. */
    private interface Call {
        void call(IOnDoneCallback done) throws RemoteException, BundlerException;
    }
}
