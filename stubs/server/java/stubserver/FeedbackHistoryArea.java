package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's endpoints for feedback and the player's history: the feedback
 * (v1/feedback/), navigation usage (v2.1/navigation/usage/), the language list
 * (player-mapper/language/v1.0/locales) and "my actions", the module/method endpoint (api/) whose
 * historyLog pages, newest first, the feedback sent here and the place questions answered
 * (PlaceArea's "pointAnswers").
 */
final class FeedbackHistoryArea implements Area {

    /** Rows of one history page. */
    private static final int PAGE = 20;

    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.post("v1/feedback", this::feedback);
        routes.post("v2.1/navigation/usage", this::usage);
        routes.get("player-mapper/language/v1.0/locales", this::locales);
        routes.post("api", this::module);
    }

    /** A rank from 1 to 5 and a comment; it shows in the history. */
    private Object feedback(Request request) {
        JsonObject feedback = request.json();
        int rank = feedback.has("rank") ? feedback.get("rank").getAsInt() : 0;
        if (rank < 1 || rank > 5) throw Reply.error(400, "rank must be 1 to 5");
        city.store("feedback", feedback);
        city.store("actions", action("Feedback", System.currentTimeMillis() / 1000, rank + "/5", "0", "Sent feedback ranked %s"));
        return Reply.json(200, new JsonObject());
    }

    /** A navigation's usage report: its elapsed time (ms) must not be negative. */
    private Object usage(Request request) {
        JsonObject usage = request.json();
        if (!usage.has("timeDifference") || usage.get("timeDifference").getAsLong() < 0) {
            throw Reply.error(400, "timeDifference is needed");
        }
        city.store("navigationUsage", usage);
        return Reply.json(200, new JsonObject());
    }

    /** The languages offered: the asker's (Accept-Language), then the city's Persian and English. */
    private Object locales(Request request) {
        List<String> locales = new ArrayList<>();
        String accept = request.header("Accept-Language");
        if (accept != null && !accept.isEmpty()) locales.add(accept.split("[-,;]")[0].toLowerCase(Locale.ROOT));
        for (String language : new String[] {"fa", "en"}) if (!locales.contains(language)) locales.add(language);
        JsonObject answer = new JsonObject();
        answer.add("locales", Reply.GSON.toJsonTree(locales));
        return answer;
    }

    /** The module/method endpoint: historyLog answers a page (1 first) of the stored actions. */
    private Object module(Request request) {
        Map<String, String> form = request.form();
        if (!"historyLog".equals(form.get("method"))) throw Reply.error(400, "no method " + form.get("method"));
        int page;
        try {
            page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            throw Reply.error(400, "page is no number");
        }
        List<JsonObject> actions = new ArrayList<>();
        List<JsonObject> sent = city.stored("actions");
        synchronized (sent) {
            actions.addAll(sent);
        }
        List<JsonObject> answers = city.stored("pointAnswers");
        synchronized (answers) {
            for (JsonObject answer : answers) {
                City.Place place = city.place(answer.get("place").getAsString());
                actions.add(action("PointAnswer", Instant.parse(answer.get("date").getAsString()).getEpochSecond(),
                        place == null ? "" : place.name, "", "Answered a question about %s"));
            }
        }
        actions.sort((a, b) -> Long.compare(b.get("creationdatetime").getAsLong(), a.get("creationdatetime").getAsLong()));
        JsonArray rows = new JsonArray();
        for (JsonObject action : actions.subList(Math.min(actions.size(), (page - 1) * PAGE), Math.min(actions.size(), page * PAGE))) {
            rows.add(action);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        JsonObject answer = new JsonObject();
        answer.add(form.getOrDefault("resName", "res"), data);
        return answer;
    }

    /** A history row: its type, time (epoch seconds), the title its description's %s takes, its score. */
    private static JsonObject action(String type, long time, String title, String score, String description) {
        JsonObject action = new JsonObject();
        action.addProperty("action", type);
        action.addProperty("creationdatetime", time);
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        action.add("data", data);
        action.addProperty("score", score);
        action.addProperty("historyDesc", description);
        action.addProperty("url", "");
        return action;
    }
}
