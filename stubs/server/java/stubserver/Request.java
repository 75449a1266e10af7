package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request to the stand-in server: method, host, path, query, headers and body, read once. */
final class Request {

    final String method;
    final String host;
    final String path;
    final Map<String, String> query;
    final byte[] body;
    /** The values of the matched endpoint's {name} parts. */
    final Map<String, String> names = new HashMap<>();
    private final Map<String, List<String>> headers;
    private final City city;

    Request(HttpExchange exchange, City city) throws IOException {
        this.method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        this.path = exchange.getRequestURI().getPath();
        this.query = decode(exchange.getRequestURI().getRawQuery());
        this.headers = exchange.getRequestHeaders();
        this.body = exchange.getRequestBody().readAllBytes();
        this.city = city;
    }

    /** The named part of the path. */
    String name(String name) {
        return names.get(name);
    }

    /** The query parameter, or null. */
    String query(String name) {
        return query.get(name);
    }

    /** The query parameter as a number, or the fallback when it is missing or no number. */
    double query(String name, double fallback) {
        try {
            return Double.parseDouble(query.get(name));
        } catch (NullPointerException | NumberFormatException e) {
            return fallback;
        }
    }

    String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (an empty one for an empty body); 400 if it is no JSON object. */
    JsonObject json() {
        if (body.length == 0) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(text());
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw Reply.error(400, "the body is no JSON object");
    }

    /** The body as form fields (application/x-www-form-urlencoded). */
    Map<String, String> form() {
        return decode(text());
    }

    /** The signed-in player (see City.playerOf), or null. */
    City.Player player() {
        return city.playerOf(this);
    }

    /** The signed-in player, or the answer that the app reads as "log in first". */
    City.Player signedIn() {
        City.Player player = player();
        if (player == null) throw Reply.error(401, "log in first");
        return player;
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            values.putIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    @Override
    public String toString() {
        StringBuilder line = new StringBuilder(method).append(' ').append(host).append(path);
        if (!query.isEmpty()) line.append('?').append(query);
        if (body.length > 0) {
            String shown = header("Content-Type") != null && header("Content-Type").startsWith("multipart")
                    ? body.length + " bytes" : text();
            line.append(' ').append(shown.length() > 300 ? shown.substring(0, 300) + "…" : shown);
        }
        return line.toString();
    }
}
