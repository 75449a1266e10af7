package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The stand-in server's endpoints for the search screens' reports: the search result impressions
 * (`search/v1/impression`), one session a search: its key names a search stored by SearchArea, and every
 * item must be one of that search's results; each session is stored under kind `searchImpressions`; and the
 * report that a search history item was picked again (PUT v3/search/{searchId}/history), stored under
 * `searchHistoryReports`.
 */
final class SearchScreensArea implements Area {

    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.post("search/v1/impression", this::impression);
        routes.put("v3/search/{searchId}/history", this::historyReport);
    }

    /** True once stored; 404 for a search id the server never gave. */
    private Object historyReport(Request request) {
        String searchId = request.name("searchId");
        if (city.stored("searches").stream().noneMatch(search -> search.get("id").getAsString().equals(searchId))) {
            throw Reply.error(404, "no search " + searchId);
        }
        JsonObject report = new JsonObject();
        report.addProperty("searchId", searchId);
        city.store("searchHistoryReports", report);
        return Boolean.TRUE;
    }

    /** Stores the session and answers how many sessions were stored; 400 without items, 404 for an unknown search or result. */
    private Object impression(Request request) {
        JsonObject session = request.json();
        if (!session.has("key") || !session.has("items") || session.getAsJsonArray("items").isEmpty()) {
            throw Reply.error(400, "an impression session needs a key and items");
        }
        JsonObject search = null;
        List<JsonObject> searches = city.stored("searches");
        synchronized (searches) {
            for (JsonObject stored : searches) {
                if (stored.get("id").getAsString().equals(session.get("key").getAsString())) search = stored;
            }
        }
        if (search == null) throw Reply.error(404, "no search " + session.get("key").getAsString());
        for (JsonElement item : session.getAsJsonArray("items")) {
            if (!search.getAsJsonArray("results").contains(item.getAsJsonObject().get("id"))) {
                throw Reply.error(404, "no result " + item.getAsJsonObject().get("id").getAsString() + " in search " + search.get("id").getAsString());
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("sessions", city.store("searchImpressions", session));
        return stored;
    }
}
