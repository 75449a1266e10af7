package stubserver;

import static stubserver.PlaceArea.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's endpoints for location sharing (kikojast/v1/...), as the signed-in player:
 * the player (their code is their phone number; a player without one, a guest, is unknown: 404),
 * friends found by phone number among the city's players, requests (a request both ways is a
 * friendship), the player's shared location, and friends' last locations, each with its age in
 * minutes. The city's "kikojast" section gives the requests and locations there were before.
 * Answers are the app's ResponseModel: {code, messages, data}.
 */
final class KiKojastArea implements Area {

    private City city;
    /** "from>to" player id pairs: from asked to share locations with to. */
    private final Set<String> requests = ConcurrentHashMap.newKeySet();
    /** Player id to the last location shared: lat, lng, accuracy and when (ms). */
    private final Map<String, double[]> locations = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        if (city.kikojast != null) {
            for (JsonElement pair : city.kikojast.getAsJsonArray("requests")) {
                requests.add(pair.getAsJsonArray().get(0).getAsString() + ">" + pair.getAsJsonArray().get(1).getAsString());
            }
            for (Map.Entry<String, JsonElement> shared : city.kikojast.getAsJsonObject("locations").entrySet()) {
                JsonArray at = shared.getValue().getAsJsonArray();
                locations.put(shared.getKey(), new double[] {at.get(0).getAsDouble(), at.get(1).getAsDouble(),
                        at.get(2).getAsDouble(), System.currentTimeMillis()});
            }
        }
        routes.get("kikojast/v1/me", r -> {
            City.Player me = me(r);
            return answer(obj("code", me.phone, "name", me.name, "state", true,
                    "url", "https://" + r.header("Host") + "/kikojast/" + me.phone));
        });
        routes.get("kikojast/v1/friends", this::friends);
        routes.post("kikojast/v1/friends", this::add);
        routes.post("kikojast/v1/friends/{id}/accept", this::accept);
        routes.post("kikojast/v1/location", this::share);
    }

    /** The signed-in player, who must have a phone number to share locations. */
    private City.Player me(Request request) {
        City.Player me = request.signedIn();
        if (me.phone == null || me.phone.isEmpty()) throw fail(404, "Sign in with your phone number to share your location.");
        return me;
    }

    private Object friends(Request request) {
        City.Player me = me(request);
        JsonArray friends = new JsonArray();
        for (City.Player other : city.players) {
            if (other != me && (asked(me, other) || asked(other, me))) friends.add(friend(me, other));
        }
        return answer(friends);
    }

    /** Asks the player with the phone number (the payload's code); their earlier request makes it a friendship. */
    private Object add(Request request) {
        City.Player me = me(request);
        String phone = phone(request.json().get("code"));
        City.Player other = null;
        for (City.Player player : city.players) {
            if (!phone.isEmpty() && phone.equals(phone(player.phone))) other = player;
        }
        if (other == null) throw fail(404, "No player has this phone number.");
        if (other == me) throw fail(406, "This is your own phone number.");
        if (!requests.add(me.id + ">" + other.id)) throw fail(409, "You have already asked this friend.");
        return answer(friend(me, other));
    }

    private Object accept(Request request) {
        City.Player me = me(request);
        List<City.Player> players = city.players;
        int index = (int) number(request.name("id")) - 1;
        City.Player other = index >= 0 && index < players.size() ? players.get(index) : null;
        if (other == null || !asked(other, me)) throw fail(404, "No request from this player.");
        requests.add(me.id + ">" + other.id);
        return answer(friend(me, other));
    }

    private Object share(Request request) {
        City.Player me = me(request);
        JsonObject body = request.json();
        JsonObject coordinate = body.getAsJsonObject("coordinate");
        double lng = coordinate == null ? Double.NaN : coordinate.get("x").getAsDouble();
        double lat = coordinate == null ? Double.NaN : coordinate.get("y").getAsDouble();
        if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) throw fail(400, "No valid coordinate.");
        double accuracy = body.has("accuracy") ? body.get("accuracy").getAsDouble() : -1;
        locations.put(me.id, new double[] {lat, lng, accuracy, System.currentTimeMillis()});
        return answer(location(me.id));
    }

    private boolean asked(City.Player from, City.Player to) {
        return requests.contains(from.id + ">" + to.id);
    }

    /**
     * The other player as the app's Friend: Accepted when both asked, Requested when only the player
     * did, Pending when the other waits for the player; a friend's last location only when accepted.
     */
    private JsonObject friend(City.Player me, City.Player other) {
        boolean mine = asked(me, other), theirs = asked(other, me);
        String status = mine && theirs ? "Accepted" : mine ? "Requested" : "Pending";
        boolean shown = mine && theirs && locations.containsKey(other.id);
        JsonObject friend = obj("id", city.players.indexOf(other) + 1, "name", other.name, "status", status,
                "state", shown, "color", String.format("#%06X", other.id.hashCode() & 0xFFFFFF));
        if (shown) friend.add("locationResponse", location(other.id));
        return friend;
    }

    private JsonObject location(String player) {
        double[] at = locations.get(player);
        return obj("time", (System.currentTimeMillis() - (long) at[3]) / 60000, "accuracy", Math.round(at[2]),
                "coordinate", obj("x", at[1], "y", at[0]));
    }

    private static Object answer(Object data) {
        return obj("code", 0, "messages", new JsonArray(), "data", data);
    }

    private static Reply fail(int status, String message) {
        return Reply.json(status, obj("code", status, "messages", List.of(message)));
    }

    /** A phone number's digits without the country code or leading 0 ("" for none). */
    private static String phone(Object value) {
        String text = value instanceof JsonElement ? ((JsonElement) value).getAsString() : value == null ? "" : value.toString();
        return text.replaceAll("\\D", "").replaceFirst("^(0098|98|0)", "");
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
