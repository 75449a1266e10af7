package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's table of endpoints: a method, a path pattern ({@code {name}} stands for
 * one path segment, or a part of one) and, where two hosts serve the same path differently, the
 * host. A request that matches no endpoint answers 404.
 */
final class Routes {

    /** Computes an answer: a {@link Reply}, or any other object, sent as JSON with status 200. */
    interface Handler {
        Object answer(Request request);
    }

    private static final class Route {
        final String method;
        final String host;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String host, String pattern, Handler handler) {
            this.method = method;
            this.host = host;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher name = NAME.matcher(trim(pattern));
            int last = 0;
            while (name.find()) {
                regex.append(Pattern.quote(trim(pattern).substring(last, name.start()))).append("([^/]*?)");
                names.add(name.group(1));
                last = name.end();
            }
            this.path = Pattern.compile(regex.append(Pattern.quote(trim(pattern).substring(last))).toString());
        }

        /** The path's named parts if the path matches, else null. */
        Map<String, String> match(String value) {
            Matcher matcher = path.matcher(value);
            if (!matcher.matches()) return null;
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < names.size(); i++) values.put(names.get(i), matcher.group(i + 1));
            return values;
        }
    }

    private static final Pattern NAME = Pattern.compile("\\{([^}]+)}");

    private final List<Route> routes = new ArrayList<>();

    void get(String pattern, Handler handler) {
        on("GET", null, pattern, handler);
    }

    void post(String pattern, Handler handler) {
        on("POST", null, pattern, handler);
    }

    void put(String pattern, Handler handler) {
        on("PUT", null, pattern, handler);
    }

    void delete(String pattern, Handler handler) {
        on("DELETE", null, pattern, handler);
    }

    void patch(String pattern, Handler handler) {
        on("PATCH", null, pattern, handler);
    }

    /** An endpoint of one host only (null: any host); it goes before the endpoints of any host. */
    void on(String method, String host, String pattern, Handler handler) {
        Route route = new Route(method, host, pattern, handler);
        if (host == null) routes.add(route); else routes.add(0, route);
    }

    Reply answer(Request request) {
        String path = trim(request.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.host != null && !route.host.equals(request.host)) continue;
            Map<String, String> names = route.match(path);
            if (names == null) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            request.names.putAll(names);
            Object answer = route.handler.answer(request);
            return answer instanceof Reply ? (Reply) answer : Reply.json(200, answer);
        }
        throw Reply.error(pathKnown ? 405 : 404, "no endpoint for " + request.method + " " + request.path);
    }

    private static String trim(String path) {
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        return trimmed.endsWith("/") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
    }
}
