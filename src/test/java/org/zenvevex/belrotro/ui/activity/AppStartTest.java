package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.android.gms.common.api.Status;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;

/**
 * Runs the app as its host would: the Application, then the activity that the intent resolves to
 * (the launcher's by default), then each activity that one starts in turn, then the user's steps,
 * and prints the windows shown. The README's start command runs this class; an intent can be given
 * with -Dstart.action, -Dstart.data, -Dstart.extras=key=value,key:d=1.5 and -Dstart.component, the
 * device's GPS fix with -Dstart.location=lat,lng and the user's steps with -Dstart.steps. The other
 * tests run under the plain Application (robolectric.properties); this one under the app's own, with
 * the stand-in server (stubs/server) answering the app's hosts from before the Application starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppStartTest {

    static final File SERVER_LOG = new File(System.getProperty("server.log", "target/server.log"));
    private static Process server;
    /** The windows of the screens that closed. */
    private static final List<View> CLOSED = new ArrayList<>();
    /** The services the app started, by class name: each is created once, as the system does. */
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    /** The actions of the system's pickers of images and files. */
    private static final List<String> PICKS = Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
            Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES);
    /** The web views' pages: the address each was last asked to load and the page fetched from it. */
    private static final Map<WebView, String[]> PAGES = new HashMap<>();
    /** The picker the app started for a result, shown till a "pick" step answers it. */
    private static Intent picker;

    @BeforeClass
    public static void startServer() throws Exception {
        server = stubserver.StandInServer.launch(Integer.getInteger("server.port", 443), SERVER_LOG);
        // Run alone as the start, the JVM names itself a device's, so that Retrofit and OkHttp act as
        // there (Retrofit answers on the main thread); in the whole suite the other tests keep theirs.
        if ("AppStartTest".equals(System.getProperty("test"))) System.setProperty("java.vm.name", "Dalvik");
    }

    /** Stops the server and prints its log: each request and its answer. */
    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        System.out.println(new String(Files.readAllBytes(SERVER_LOG.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void launcherOpensTheMapScreen() throws InterruptedException {
        locate();
        // A phone has a WebView (Robolectric's package manager says it hasn't).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        StartDevice.online();
        Activity screen = start(launchIntent());
        settle(Integer.getInteger("start.wait", 5000));
        String steps = System.getProperty("start.steps");
        // The screens under the top one, each with the intent that opened the one above it.
        Deque<Activity> below = new ArrayDeque<>();
        Deque<Intent> opened = new ArrayDeque<>();
        for (String step : steps == null ? new String[0] : steps.split(";")) {
            act(screen, step.trim());
            settle(Integer.getInteger("start.stepWait", 2000));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && picks(next)) {
                picker = next; // the system's picker shows over the app, till a "pick" step answers it
            } else if (next != null && (next.getPackage() == null || next.getPackage().equals(screen.getPackageName()))) {
                below.push(screen);
                opened.push(next);
                screen = start(next);
            } else if (screen.isFinishing() && !below.isEmpty()) {
                // Back to the screen below, with the result of the one that closed.
                Activity closed = screen;
                CLOSED.add(closed.getWindow().getDecorView());
                screen = below.pop();
                shadowOf(screen).receiveResult(opened.pop(), shadowOf(closed).getResultCode(),
                        shadowOf(closed).getResultIntent());
            } else {
                continue;
            }
            settle(Integer.getInteger("start.stepWait", 2000));
        }
        for (View window : windows()) System.out.println(describe(window, ""));
        StartDevice.print();
        StartPush.print();
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (System.getProperty("start.action") == null && System.getProperty("start.component") == null
                && steps == null) {
            assertEquals(MainActivity.class, screen.getClass());
        }
    }

    /**
     * Does what a user does, as -Dstart.steps gives it (steps split by ';'): "tap:V" taps the
     * view V (an id's name or a shown text), "type:V=text" types into it, "enter:V" presses the
     * keyboard's action key in it, "back" presses back, "fix:lat,lng" moves the device there,
     * "open:URI" opens a link, "start:CLASS?key=value,key:d=1.5" opens the app's screen CLASS with
     * the extras written as -Dstart.extras writes them, "pick:PATH" answers the picker the app
     * started with the image file PATH ("pick" alone: a small PNG made here), "link:T" taps the
     * link T of a shown web page, and "sms" delivers the sign-in SMS (the code the server's log
     * gives) as Play services hand it to the app.
     */
    private static void act(Activity screen, String step) {
        String[] parts = step.split(":", 2);
        if (parts[0].equals("back")) {
            screen.onBackPressed();
            return;
        }
        if (parts[0].equals("fix")) {
            System.setProperty("start.location", parts[1]); // the device moves there
            return;
        }
        if (parts[0].equals("open")) {
            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])).setPackage(screen.getPackageName()));
            return;
        }
        if (parts[0].equals("start")) {
            String[] named = parts[1].split("\\?", 2);
            Intent intent = new Intent().setClassName(screen, named[0]);
            if (named.length > 1) putExtras(intent, named[1]);
            screen.startActivity(intent.setPackage(screen.getPackageName()));
            return;
        }
        if (parts[0].equals("pick")) {
            if (picker == null) throw new IllegalStateException("No picker shown for step " + step);
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(parts.length > 1 ? new File(parts[1]) : png())));
            picker = null;
            return;
        }
        if (parts[0].equals("link")) {
            follow(parts[1]);
            return;
        }
        if (parts[0].equals("sms")) {
            sms(screen);
            return;
        }
        if (parts[0].startsWith("car")) {
            StartCar.act(screen, step);
            return;
        }
        if (parts[0].equals("push")) {
            StartPush.deliver(screen, parts[1]);
            return;
        }
        String[] target = parts[1].split("=", 2);
        View view = find(target[0]);
        if (view == null && StartCompose.act(parts[0], target)) return;
        if (view == null) throw new IllegalArgumentException("No shown view " + target[0] + " for step " + step);
        switch (parts[0]) {
            case "tap":
                // A row of a list (a popup menu's too) is tapped through its list, as a touch does.
                for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                    if (row.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                break;
            case "type":
                view.requestFocus();
                ((TextView) view).setText(target[1]);
                break;
            case "enter":
                int action = ((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((TextView) view).onEditorAction(action == EditorInfo.IME_NULL ? EditorInfo.IME_ACTION_DONE : action);
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /** Whether the intent opens the system's picker of images or files, itself or in a chooser. */
    private static boolean picks(Intent intent) {
        Intent target = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        return target != null && PICKS.contains(target.getAction());
    }

    /** A small PNG picture (a red square) in a file of its own, as a picked photo. */
    private static File png() {
        try {
            File file = File.createTempFile("picked", ".png");
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0xCC2222);
            ImageIO.write(image, "png", file);
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A tap on the link shown as the text in a web page: the page's client gets its address, as a WebView hands it on. */
    private static void follow(String text) {
        Pattern anchor = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>");
        for (WebView view : webViews(windows(), new ArrayList<>())) {
            Matcher link = anchor.matcher(page(view));
            if (view.isShown() && link.find() && shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1))) return;
        }
    }

    /** Adds the web views under the given views to the list. */
    private static List<WebView> webViews(List<View> views, List<WebView> found) {
        for (View view : views) {
            if (view instanceof WebView) {
                found.add((WebView) view);
            } else if (view instanceof ViewGroup) {
                List<View> children = new ArrayList<>();
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
                webViews(children, found);
            }
        }
        return found;
    }

    /** The page a web view shows: the data it was given, else the page fetched from the address it loaded. */
    private static String page(WebView view) {
        if (shadowOf(view).getLastLoadDataWithBaseURL() != null) return shadowOf(view).getLastLoadDataWithBaseURL().data;
        return PAGES.containsKey(view) ? PAGES.get(view)[1] : "";
    }

    /**
     * Each web view of the shown windows fetches the http(s) address it was last asked to load, as
     * a device's does (through the JVM's HTTPS, so the server answers), and tells its client the page finished.
     */
    private static void load() {
        for (WebView view : webViews(windows(), new ArrayList<>())) {
            String url = shadowOf(view).getLastLoadedUrl();
            if (url == null || !url.startsWith("http") || PAGES.containsKey(view) && PAGES.get(view)[0].equals(url)) continue;
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                    PAGES.put(view, new String[] {url, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)});
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            shadowOf(view).getWebViewClient().onPageFinished(view, url);
        }
    }

    /** The SMS_RETRIEVED broadcast of the sign-in code the server made last (its log stands for the SMS). */
    private static void sms(Activity screen) {
        String send = "com.google.android.gms.auth.api.phone.permission.SEND";
        try {
            Matcher code = Pattern.compile("sign-in code for \\S+: (\\d+)").matcher(
                    new String(Files.readAllBytes(SERVER_LOG.toPath()), StandardCharsets.UTF_8));
            String text = null;
            while (code.find()) text = "Your sign-in code: " + code.group(1);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(send);
            screen.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                    .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.RESULT_SUCCESS)
                    .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", text), send);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The shown view whose id is named so, or whose text is the name, in the top window first;
     * "NAME#2" is the second such view (the rows of a list share their ids).
     */
    private static View find(String name) {
        String[] named = name.split("#(?=\\d+$)");
        int[] left = {named.length > 1 ? Integer.parseInt(named[1]) : 1};
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), named[0], left);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String name, int[] left) {
        if (!view.isShown()) return null;
        // An empty field is named by its hint, which it shows instead.
        boolean named = view instanceof TextView && (name.contentEquals(((TextView) view).getText())
                || ((TextView) view).length() == 0 && name.equals(String.valueOf(((TextView) view).getHint())));
        if (!named && view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                named = name.equals(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (named && --left[0] == 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The root views of the windows shown (activities, dialogs, sheets), bottom first. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
            shown.removeAll(CLOSED);
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent from the start.* properties, or the launcher's. */
    private static Intent launchIntent() {
        String action = System.getProperty("start.action");
        Intent intent = new Intent(action == null ? Intent.ACTION_MAIN : action);
        if (action == null) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String data = System.getProperty("start.data");
        if (data != null) intent.setData(Uri.parse(data));
        String extras = System.getProperty("start.extras");
        if (extras != null) putExtras(intent, extras);
        String component = System.getProperty("start.component");
        if (component != null) intent.setClassName(RuntimeEnvironment.getApplication(), component);
        return intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Puts the extras "key=value,key:d=1.5" into the intent. */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length > 1 ? keyValue[1] : "";
            // key:d, key:f, key:i, key:l and key:b give a double, float, int, long or boolean.
            String[] keyType = keyValue[0].split(":", 2);
            switch (keyType.length > 1 ? keyType[1] : "") {
                case "d": intent.putExtra(keyType[0], Double.parseDouble(value)); break;
                case "f": intent.putExtra(keyType[0], Float.parseFloat(value)); break;
                case "i": intent.putExtra(keyType[0], Integer.parseInt(value)); break;
                case "l": intent.putExtra(keyType[0], Long.parseLong(value)); break;
                case "b": intent.putExtra(keyType[0], Boolean.parseBoolean(value)); break;
                default: intent.putExtra(keyValue[0], value);
            }
        }
    }

    /** Creates the activity the intent resolves to and follows the activities it starts. */
    private static Activity start(Intent intent) {
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalArgumentException("No activity handles " + intent);
            try {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                // A copy: the controller names the screen in the intent it is given, and the intent as
                // started is the one a closing screen's result is handed back for.
                activity = Robolectric.buildActivity(type, new Intent(intent)).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            // Another package's screen (the system's permission dialog) shows over this one.
            if (intent != null && intent.getPackage() != null
                    && !intent.getPackage().equals(activity.getPackageName())) break;
        }
        return activity;
    }

    /**
     * Lets the app's requests come back for the given time, running what they post to the main
     * thread; the device's clock moves on with the time, so that what the app posts for later runs.
     */
    private static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            runServices();
            StartDevice.run();
            StartCar.run();
            load();
            if (fix(LocationManager.GPS_PROVIDER) != null) giveFix();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * With -Dstart.location the device has a fix: the location permission is granted, GPS is on
     * and the fix is its last known one.
     */
    private static void locate() {
        Location fix = fix(LocationManager.GPS_PROVIDER);
        if (fix == null) return;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the services the app started (its location service among them) as the system would. */
    private static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(service, 0);
            if (info == null) continue;
            ServiceController<? extends Service> running = SERVICES.computeIfAbsent(info.serviceInfo.name, name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            running.withIntent(service).startCommand(0, 1);
        }
    }

    /** Gives the fix again from GPS and the network, as a device does while the app waits. */
    private static void giveFix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER));
        shadowOf(manager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER));
    }

    /** The fix of -Dstart.location=lat,lng from the provider, taken now; null without the property. */
    private static Location fix(String provider) {
        String at = System.getProperty("start.location");
        if (at == null) return null;
        String[] latLng = at.split(",");
        Location fix = new Location(provider);
        fix.setLatitude(Double.parseDouble(latLng[0].trim()));
        fix.setLongitude(Double.parseDouble(latLng[1].trim()));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** The shown views under the given one: class, id, text and states, one a line. */
    private static String describe(View view, String indent) {
        if (!view.isShown()) return "";
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            line.append(" [").append(((TextView) view).getHint()).append(']');
        } else if (view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        } else if (view instanceof WebView && !page((WebView) view).isEmpty()) {
            // the page's text, as the web view shows it
            String html = page((WebView) view).replaceAll("(?is)<(script|style|title)\\b.*?</\\1>", "");
            line.append(" \"").append(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().replaceAll("\\s+", " ").trim()).append('"');
        }
        if (!view.isEnabled()) line.append(" disabled");
        if (view instanceof Checkable && ((Checkable) view).isChecked()) line.append(" checked");
        if (view.isSelected()) line.append(" selected");
        line.append('\n');
        line.append(StartCompose.describe(view, indent + "  "));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                line.append(describe(group.getChildAt(i), indent + "  "));
            }
        }
        return line.toString();
    }
}
