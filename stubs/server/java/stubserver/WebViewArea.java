package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Locale;

/**
 * The stand-in server's web pages for the web view module: the web app's weather page
 * (GET app.maps.example/weather?lat=&lng=&zoom=&token=&source=), which the weather sheet and the web
 * view screen open. Its weather is computed for the point: the hour at the point (solar time from its
 * longitude) gives the day's temperature curve, less 6.5 degrees a kilometre of the city's height
 * there, and the nearest city place names where it is. A token of a signed-in session greets its
 * player. The page talks to the app through its "AndroidBridge" (close) and takes the app's theme
 * through window.onThemeChanged.
 */
final class WebViewArea implements Area {

    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.on("GET", "app.maps.example", "weather", this::weather);
    }

    private Object weather(Request request) {
        double lat = request.query("lat", Double.NaN), lng = request.query("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw Reply.error(400, "lat and lng are needed");
        ZonedDateTime local = Instant.now().atOffset(ZoneOffset.UTC).toZonedDateTime()
                .plusMinutes(Math.round(lng * 4));
        double hour = local.getHour() + local.getMinute() / 60.0;
        double height = city.heightAt(lat, lng);
        // Coolest at 05:00, warmest at 15:00.
        double celsius = 16 - 8 * Math.cos((hour - 3) / 24 * 2 * Math.PI) - 6.5 * height / 1000;
        boolean day = hour >= 6 && hour < 18;
        City.Place near = city.nearestPlaces(lat, lng).get(0);
        String token = request.query("token");
        String player = token == null ? null : city.sessions.get(token);
        City.Player who = player == null ? null : city.player(player);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Weather</title></head><body>"
                + (who == null ? "" : "<p id=\"hello\">Hello " + who.name + "</p>")
                + "<h1 id=\"temperature\">" + String.format(Locale.US, "%.0f", celsius) + " &deg;C</h1>"
                + "<p id=\"sky\">" + (day ? "Clear, sunny" : "Clear night") + " near " + near.name
                + String.format(Locale.US, " (%.0f m, %02d:%02d)", height, local.getHour(), local.getMinute())
                + "</p><button id=\"close\" onclick=\"AndroidBridge.postMessage("
                + "JSON.stringify({action:'close',reason:'COMPLETED'}))\">Close</button>"
                + "<script>window.onThemeChanged=function(t){document.body.style.background="
                + "t=='d'?'#222':'#fff';document.body.style.color=t=='d'?'#eee':'#111';};</script>"
                + "</body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
