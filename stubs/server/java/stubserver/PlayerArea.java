package stubserver;

import static stubserver.PlaceArea.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's endpoints for login, profile, leader board, badges, inbox, questions and
 * explore. Sign-in is a plain stand-in: a code asked for a phone number is made and written to the
 * log, and its first right answer gives a session for the number's player (a new one for a new
 * number); a temporary login gives a guest player per device id. Profiles, activities, badges and
 * ranks are counted from the city's players and what PlaceArea stored for them (kinds "reviews",
 * "photos", map error "reports", "crowdsourcing", "abuseReports" and the "points" each earned);
 * the inbox holds the city's messages and those made here for a player's events (a photo taken
 * down after a report, a new badge); explore lists the places around a point with their stored
 * photos and reviews (its likes, reports and photo details are PlaceArea's endpoints).
 */
final class PlayerArea implements Area {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] LEVELS = {"Newcomer", "Explorer", "Guide", "Expert", "Master"};
    /** The first folder id, above the messages' ids: the main list holds folder and message rows by id. */
    private static final int FOLDERS = 900000;
    /** The list of reviews around the point that explore's experiences tab asks for. */
    private static final String EXPERIENCES = "eca6d16a-fcaa-50b3-8267-3a177c6ca56f";
    /** The kinds of what a player did that the activities tab lists. */
    private static final String[] DONE = {"reviews", "photos", "reports", "crowdsourcing"};
    /** Badges: id, title, category, the kind counted ("score" counts points) and the count that earns it. */
    private static final String[][] BADGES = {
            {"review-1", "First review", "Reviews", "reviews", "1"}, {"review-10", "Critic", "Reviews", "reviews", "10"},
            {"photo-1", "First photo", "Photos", "photos", "1"}, {"photo-10", "Photographer", "Photos", "photos", "10"},
            {"report-1", "First map report", "Map reports", "reports", "1"},
            {"report-10", "Map keeper", "Map reports", "reports", "10"},
            {"score-500", "500 points", "Score", "score", "500"}, {"score-2000", "2000 points", "Score", "score", "2000"}};

    private City city;
    /** Phone number to the code last made for it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Device id to its guest player's id. */
    private final Map<String, String> guests = new ConcurrentHashMap<>();
    /** Player id to the profile fields the city's players have no place for (set by an edit). */
    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    /** "player/message" keys of messages read, and of messages deleted. */
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Set<String> deleted = ConcurrentHashMap.newKeySet();
    /** Messages made for players' events, by "player/event" key. */
    private final Map<String, City.Message> events = new LinkedHashMap<>();

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        routes.get("iran-map-api/v3/verification/sms/request", this::requestCode);
        routes.post("iran-map-api/v3/verification/sms/verify", this::verifyCode);
        routes.post("iran-map-api/v3/verification/temp/login", r -> session(guest(r.form().get("uuid")), true));
        routes.post("iran-map-api/v3/verification/google/verify", r -> {
            throw Reply.error(403, "Signing in with Google is not available; sign in with your phone number.");
        });
        routes.post("iran-map-api/v3/user/register", r -> keep("users", r, Reply.GSON.toJsonTree(r.form()).getAsJsonObject()));
        routes.post("player/v1.0", r -> keep("flowEvents", r, r.json()));
        routes.post("iran-map-api/gamification/login-dialog/log",
                r -> keep("loginDialogLogs", r, Reply.GSON.toJsonTree(r.query).getAsJsonObject()));
        routes.post("iran-map-api/gamification/survey/", this::answer);

        routes.get("iran-map-api/gamification/v2.0/player/contributionPage", this::profile);
        routes.get("iran-map-api/gamification/v2.0/player/simple-profile", r -> ok(obj("username", r.signedIn().name,
                "userIdentifier", first(r.signedIn().phone, ""), "userLevel", LEVELS[level(r.signedIn())],
                "userAvatar", avatar(r.signedIn()), "userBadge", "")));
        routes.get("iran-map-api/gamification/v2.0/player/edit-profile", r -> ok(editable(r.signedIn())));
        routes.put("iran-map-api/gamification/v2.0/player/profile", this::edit);
        routes.put("iran-map-api/gamification/v1/player/profile/picture", this::editPicture);
        routes.get("iran-map-api/gamification/v1/player/profile/picture/{id}", this::picture);
        routes.get("iran-map-api/gamification/v2.0/player/activities", this::activities);
        routes.get("iran-map-api/gamification/v2.0/player/contribution", this::contributionCards);
        routes.get("gamification/v1/leaderboard/titles", r -> obj("tabs", List.of(obj("title", "This week", "type", 1),
                obj("title", "This month", "type", 2), obj("title", "All time", "type", 3))));
        routes.get("gamification/v1/leaderboard", this::leaderBoard);
        routes.get("glory/badges", this::badges);
        routes.get("glory/badges/details", this::badgeDetails);
        routes.get("iran-map-api/gamification/v2.0/player/badges", this::legacyBadges);

        routes.get("inbox/v3/messages", r -> inbox(r, "inbox"));
        routes.get("inbox/v3/messages/{folder}", r -> inbox(r, folderName(r.name("folder"))));
        routes.get("inbox/v2/unread", this::unread);
        routes.get("inbox/v2/{id}", this::message);
        routes.delete("inbox/v2/{id}", r -> {
            deleted.add(key(r.signedIn(), message(r.signedIn(), r.name("id"))));
            return ok(null);
        });
        routes.patch("inbox/v3/read-all", r -> {
            messages(r.signedIn()).forEach(message -> read.add(key(r.signedIn(), message)));
            return ok(null);
        });
        routes.get("iran-map-api/gamification/feedback/reject-photo", this::takenDown);

        routes.get("explore/v2/root/{x},{y}", this::exploreRoot);
        routes.get("explore/v2/expanded/{x},{y}", this::exploreExpanded);
        routes.get("explore/getTitle/{x},{y}", this::exploreTitle);
        routes.get("explore/getHeader/{x},{y}", r -> obj("items", r.query("page", 0) > 0 ? List.of()
                : around(r).keySet().stream().map(c -> obj("name", title(c), "image", "", "categoryId", c)).toList()));
    }

    // Sign-in

    private Object requestCode(Request request) {
        String phone = request.query("mobileNumber");
        if (phone == null || !phone.matches("09\\d{9}")) throw Reply.error(400, "The mobile number is not valid.");
        String code = String.format("%05d", RANDOM.nextInt(100000));
        codes.put(phone, code);
        StandInServer.log("sign-in code for " + phone + ": " + code);
        return Reply.bytes(200, "application/json", new byte[0]);
    }

    private Object verifyCode(Request request) {
        Map<String, String> form = request.form();
        String phone = form.get("mobileNumber");
        if (phone == null || form.get("verificationCode") == null || !codes.remove(phone, form.get("verificationCode"))) {
            throw Reply.error(400, "The code is wrong or has expired.");
        }
        synchronized (city.players) {
            for (City.Player known : city.players) {
                if (phone.equals(known.phone)) return session(known, false);
            }
            City.Player player = newPlayer();
            player.phone = phone;
            return session(player, false);
        }
    }

    /** The guest player of the device, made on its first temporary login (each time for a device without id). */
    private City.Player guest(String device) {
        synchronized (city.players) {
            City.Player player = device == null ? null : city.player(guests.getOrDefault(device, ""));
            if (player == null) {
                player = newPlayer();
                if (device != null) guests.put(device, player.id);
            }
            return player;
        }
    }

    /** A new player with the next free number; callers hold the players' lock. */
    private City.Player newPlayer() {
        long last = 0;
        for (City.Player known : city.players) last = Math.max(last, PlaceArea.number(known));
        City.Player player = new City.Player();
        player.id = "u" + (last + 1);
        player.name = "Player " + (last + 1);
        player.username = "player" + (last + 1);
        player.bio = "";
        city.players.add(player);
        return player;
    }

    /** A new session for the player, which becomes the device's (see {@link City#playerOf}). */
    private JsonObject session(City.Player player, boolean temporary) {
        String token = UUID.randomUUID().toString();
        city.sessions.put(token, player.id);
        city.deviceSession = token;
        return obj("accessToken", token, "refreshToken", UUID.randomUUID().toString(), "expiresIn", 30L * 24 * 3600,
                "email", string(profile(player), "email"), "isTempUser", temporary);
    }

    private Object answer(Request request) {
        JsonObject answer = request.json();
        if (answer.get("answerId") == null || string(answer, "questionId") == null) throw Reply.error(400, "No answer.");
        keep("answers", request, answer);
        return obj("description", "Thank you, your answer was saved.", "link", "", "linkTitle", "");
    }

    // Profile

    private Object profile(Request request) {
        City.Player me = request.signedIn();
        City.Player player = request.query("playerId") == null ? me : player(request.query("playerId"));
        JsonObject profile = profile(player);
        String[] fields = {"firstName", "lastName", "nickName", "bio", "birthDate", "email"};
        int filled = 0;
        for (String field : fields) {
            if (!first(string(profile, field), "").isEmpty()) filled++;
        }
        List<JsonObject> tabs = new ArrayList<>();
        String[][] slugs = {{"activities", "Activities"}, {"reviews", "Reviews"}, {"photos", "Photos"},
                {"badges", "Badges"}, {"contributions", "Contribute"}};
        for (String[] slug : slugs) {
            if (player == me || !slug[0].equals("contributions")) tabs.add(obj("slug", slug[0], "title", slug[1]));
        }
        int rank = ranking(0).indexOf(player);
        return ok(obj("level", level(player) + 1, "askCompleteProfile", player == me && filled < fields.length,
                "completeProfileScore", filled * 100 / fields.length, "levelColor", "#2E7D32", "levelTextColor", "#FFFFFF",
                "imageUrl", avatar(player), "badgeImageUrl", "", "headerImageUrl", "", "name", player.name,
                "levelTitle", LEVELS[level(player)], "score", score(player, 0), "contributionScore", points(player, 0),
                "navigationScore", 0, "displayRank", rank < 0 ? "-" : "#" + (rank + 1), "tabs", tabs,
                "loginWith", player.phone == null ? "GUEST" : "PHONE", "firstName", string(profile, "firstName"),
                "lastName", string(profile, "lastName"), "nickName", string(profile, "nickName"), "bio", string(profile, "bio"),
                "newHeaderUrl", "", "defaultTab", "activities", "editProfileEntryPoint", "FROM_MENU_OPTIONS"));
    }

    private JsonObject editable(City.Player player) {
        JsonObject data = profile(player).deepCopy();
        data.remove("picture");
        data.addProperty("imageUrl", avatar(player));
        data.addProperty("mobileNumber", player.phone);
        data.addProperty("askEmail", first(string(data, "email"), "").isEmpty());
        data.addProperty("askMobileNumber", player.phone == null);
        return data;
    }

    /** Stores the edited fields (a null one is not sent, so kept); the name, nickname, bio and number show at once. */
    private Object edit(Request request) {
        City.Player player = request.signedIn();
        JsonObject edit = request.json();
        String phone = string(edit, "mobileNumber");
        synchronized (city.players) {
            for (City.Player other : city.players) {
                if (other != player && phone != null && phone.equals(other.phone)) {
                    return obj("code", 1, "messages", List.of("This mobile number belongs to another player."));
                }
            }
            JsonObject profile = profile(player);
            for (String field : new String[] {"firstName", "lastName", "nickName", "bio", "birthDate", "email", "gender"}) {
                if (edit.has(field)) profile.add(field, edit.get(field));
            }
            profiles.put(player.id, profile);
            String name = (first(string(profile, "firstName"), "") + " " + first(string(profile, "lastName"), "")).trim();
            if (!name.isEmpty()) player.name = name;
            player.username = first(string(profile, "nickName"), player.username);
            player.bio = string(profile, "bio");
            if (phone != null) player.phone = phone;
        }
        return ok(null);
    }

    private Object editPicture(Request request) {
        City.Player player = request.signedIn();
        String picture = request.form().get("picture");
        try {
            if (Base64.getMimeDecoder().decode(picture).length == 0) throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            return obj("code", 1, "messages", List.of("The picture could not be read."));
        }
        JsonObject profile = profile(player);
        profile.addProperty("picture", picture);
        profiles.put(player.id, profile);
        return ok(null);
    }

    private Object picture(Request request) {
        String picture = string(profile(player(request.name("id"))), "picture");
        if (picture == null) throw Reply.error(404, "No picture.");
        return Reply.bytes(200, "image/jpeg", Base64.getMimeDecoder().decode(picture));
    }

    /** The player's edited fields, else those read from the city's player. */
    private JsonObject profile(City.Player player) {
        JsonObject profile = profiles.get(player.id);
        if (profile != null) return profile;
        String[] names = (player.name == null ? "" : player.name).split(" ", 2);
        return obj("firstName", names[0], "lastName", names.length > 1 ? names[1] : "", "nickName", player.username,
                "bio", player.bio);
    }

    private String avatar(City.Player player) {
        return string(profile(player), "picture") == null ? ""
                : "https://app.maps.example/iran-map-api/gamification/v1/player/profile/picture/" + PlaceArea.number(player);
    }

    /** The player's stored reviews, photos, map reports and points added or edited, newest first, as activity rows. */
    private Object activities(Request request) {
        City.Player player = request.signedIn();
        List<JsonObject> done = new ArrayList<>();
        for (String kind : DONE) {
            for (JsonObject item : mine(kind, player)) {
                JsonObject row = item.deepCopy();
                row.addProperty("kind", kind);
                done.add(row);
            }
        }
        done.sort(Comparator.comparingLong(PlayerArea::when).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : page(done, (int) request.query("page", 0), (int) request.query("count", 10))) {
            City.Place place = city.place(String.valueOf(string(item, "place")));
            String name = place == null ? "a place" : place.name;
            String kind = string(item, "kind");
            String action = first(string(item, "action"), "edit");
            String title = kind.equals("reviews") ? "Reviewed " + name : kind.equals("photos") ? "Added a photo of " + name
                    : kind.equals("reports") ? "Reported a map error on " + string(item, "way")
                    : title(action) + (action.endsWith("e") ? "d " : "ed ") + name;
            rows.add(obj("title", title, "subTitle", first(string(item, "comment", "caption", "description"), date(when(item))),
                    "icon", "", "x", place == null ? item.get("lng") : place.lng,
                    "y", place == null ? item.get("lat") : place.lat, "pointHashedId", place == null ? null : place.id, "details", Map.of("Date", date(when(item)))));
        }
        return ok(obj("activityModels", rows));
    }

    /** Cards asking about the nearest places (to the map's centre, else the user) the player has not reviewed. */
    private Object contributionCards(Request request) {
        City.Player player = request.signedIn();
        double lat = header(request, "cLat", header(request, "uLat", city.center[0]));
        double lng = header(request, "cLng", header(request, "uLng", city.center[1]));
        Set<String> reviewed = new TreeSet<>();
        mine("reviews", player).forEach(review -> reviewed.add(string(review, "place")));
        List<JsonObject> cards = new ArrayList<>();
        for (City.Place place : city.nearestPlaces(lat, lng)) {
            if (reviewed.contains(place.id) || cards.size() == 5) continue;
            cards.add(obj("type", "ACTION", "title", "How is " + place.name + "?", "body", "You are "
                    + distance(City.meters(lat, lng, place.lat, place.lng)) + " from this " + place.category
                    + ". Write a review or add a photo.", "action", "geo:" + place.lat + "," + place.lng + "?q="
                    + place.name.replace(' ', '+'), "icon", "", "hasCallToAction", true, "buttonTitle", "Show on the map"));
        }
        return ok(obj("contributionModels", cards));
    }

    // Leader board and badges

    /** Players with a phone number ranked by their points over the type's period (1 week, 2 month, else all time). */
    private Object leaderBoard(Request request) {
        int type = (int) request.query("type", 3);
        long days = type == 1 ? 7 : type == 2 ? 30 : 0;
        List<City.Player> ranked = ranking(days);
        int page = (int) request.query("page", 0);
        int count = (int) request.query("count", 20);
        List<JsonObject> items = new ArrayList<>();
        for (City.Player player : page(ranked, page, count)) {
            items.add(obj("playerId", PlaceArea.number(player), "value", String.valueOf(score(player, days)),
                    "name", player.name, "rank", String.valueOf(ranked.indexOf(player) + 1),
                    "playerLevelTitle", LEVELS[level(player)], "pic", avatar(player)));
        }
        City.Player me = request.player();
        int position = ranked.indexOf(me);
        return ok(obj("items", items, "currentPosition", position < 0 ? -1 : position + 1,
                "currentScore", me == null ? 0 : score(me, days), "currentPlayerId", me == null ? -1 : PlaceArea.number(me),
                "displayCurrentPosition", position < 0 ? "-" : "#" + (position + 1)));
    }

    private List<City.Player> ranking(long days) {
        List<City.Player> ranked = new ArrayList<>();
        synchronized (city.players) {
            for (City.Player player : city.players) {
                if (player.phone != null) ranked.add(player);
            }
        }
        ranked.sort(Comparator.comparingInt((City.Player player) -> score(player, days)).reversed());
        return ranked;
    }

    /** The badges of the player asked for (else the signed-in one) by category; page 0 holds them all. */
    private Object badges(Request request) {
        City.Player player = request.query("playerId") == null ? request.signedIn() : player(request.query("playerId"));
        Map<String, List<JsonObject>> categories = new LinkedHashMap<>();
        if (request.query("page", 0) == 0) {
            for (JsonObject medal : medals(player)) {
                categories.computeIfAbsent(string(medal, "category"), c -> new ArrayList<>()).add(medal);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        categories.forEach((title, medals) -> list.add(obj("title", title, "medals", medals)));
        return obj("medalCategoryList", list, "hasOldBadges", legacy(player) != null);
    }

    /** The badge with the others of its category, as the badge's page shows them. */
    private Object badgeDetails(Request request) {
        City.Player player = request.query("playerId") == null ? request.signedIn() : player(request.query("playerId"));
        List<JsonObject> medals = medals(player);
        JsonObject chosen = medals.stream().filter(medal -> string(medal, "id").equals(request.query("badgeId")))
                .findFirst().orElseThrow(() -> Reply.error(404, "No such badge."));
        medals.removeIf(medal -> !string(medal, "category").equals(string(chosen, "category")));
        return obj("title", string(chosen, "category"), "medalDetails", medals, "selectedIndex", medals.indexOf(chosen));
    }

    /** Badges of the old scheme: one for the points a player of the data file brought along. */
    private Object legacyBadges(Request request) {
        City.Player player = request.query("playerId") == null ? request.signedIn() : player(request.query("playerId"));
        JsonObject badge = legacy(player);
        return ok(obj("playerBadgesList", badge == null ? List.of()
                : List.of(obj("title", "Old badges", "badgeList", List.of(badge)))));
    }

    private JsonObject legacy(City.Player player) {
        return player.phone == null || player.points <= 0 ? null : obj("id", 1, "title", "Early contributor",
                "description", player.points + " points before the new badges", "url", "");
    }

    /** Every badge with the player's progress towards it (0 to 100). */
    private List<JsonObject> medals(City.Player player) {
        List<JsonObject> medals = new ArrayList<>();
        for (String[] badge : BADGES) {
            int goal = Integer.parseInt(badge[4]);
            int count = badge[3].equals("score") ? score(player, 0) : mine(badge[3], player).size();
            medals.add(obj("id", badge[0], "title", badge[1], "category", badge[2],
                    "subtitle", Math.min(count, goal) + " / " + goal, "description", "Earned with " + goal + " "
                    + (badge[3].equals("score") ? "points" : badge[2].toLowerCase(Locale.ROOT)) + ".", "imageUrl", "", "iconUrl", "",
                    "status", count >= goal ? "ACTIVE" : count > 0 ? "PROGRESSIVE" : "LOCKED",
                    "progress", Math.min(100f, 100f * count / goal), "primaryTextColor", "#FFFFFF",
                    "primaryBackgroundColor", count >= goal ? "#2E7D32" : "#9E9E9E", "clickable", true));
        }
        return medals;
    }

    // Inbox

    /** The folder's messages, newest first; the main list ("inbox") starts with a row per other folder. */
    private Object inbox(Request request, String folder) {
        City.Player player = request.signedIn();
        List<City.Message> messages = messages(player);
        List<JsonObject> rows = new ArrayList<>();
        for (String other : folder.equals("inbox") ? folders().subList(1, folders().size()) : List.<String>of()) {
            List<City.Message> in = messages.stream().filter(message -> message.folder.equals(other)).toList();
            long unread = in.stream().filter(message -> !read.contains(key(player, message))).count();
            rows.add(obj("id", FOLDERS + folders().indexOf(other), "type", 1, "title", title(other),
                    "subtitle", in.isEmpty() ? "" : in.get(0).title, "creationDateTime", in.isEmpty() ? "" : in.get(0).date,
                    "folderUnreadCount", unread, "read", unread == 0));
        }
        for (City.Message message : messages) {
            if (!message.folder.equals(folder)) continue;
            rows.add(obj("id", number(message.id), "type", 0, "title", message.title, "subtitle", message.body,
                    "iconUrl", "", "bannerUrl", "", "creationDateTime", message.date, "folderUnreadCount", 0,
                    "read", read.contains(key(player, message))));
        }
        return page(rows, (int) request.query("page", 0), (int) request.query("size", 20));
    }

    /** The message, which the player has now read; its body as HTML with its link. */
    private Object message(Request request) {
        City.Player player = request.signedIn();
        City.Message message = message(player, request.name("id"));
        read.add(key(player, message));
        String link = first(message.link, "").isEmpty() ? "" : "<p><a href=\"" + message.link + "\">Open</a></p>";
        return ok(obj("id", number(message.id), "title", message.title, "content", "<html><body><h3>" + message.title
                + "</h3><p>" + message.body + "</p>" + link + "</body></html>", "iconUrl", "", "read", true,
                "creationDateTime", message.date, "excerpt", message.body, "category", message.folder,
                "categoryId", FOLDERS + folders().indexOf(message.folder), "shareLink", ""));
    }

    private Object unread(Request request) {
        City.Player player = request.signedIn();
        List<City.Message> messages = messages(player);
        return obj("lastMessageId", messages.stream().mapToLong(message -> number(message.id)).max().orElse(0),
                "unread", messages.stream().filter(message -> !read.contains(key(player, message))).count());
    }

    /** The player's photos taken down, by place, for the message made for them. */
    private Object takenDown(Request request) {
        City.Player player = request.signedIn();
        message(player, request.query("messageId"));
        Map<String, JsonObject> byPlace = new LinkedHashMap<>();
        for (JsonObject photo : mine("photos", player)) {
            JsonObject report = report(photo);
            if (report == null) continue;
            City.Place place = city.place(String.valueOf(string(photo, "place")));
            String url = "https://" + request.header("Host") + "/poi-photo/file/" + string(photo, "uuid");
            byPlace.computeIfAbsent(place == null ? "A place" : place.name, name -> obj("pointName", name,
                    "photoInfo", new JsonArray())).getAsJsonArray("photoInfo").add(obj("reason", "Reported as "
                    + string(report, "reason").replace('-', ' '), "thumbnailUrl", url, "time", date(when(report)), "url", url));
        }
        return Reply.json(200, obj("pointsWithRejectedPhotos", byPlace.values()));
    }

    /** The player's messages not deleted, newest first: the city's and those made for the player's events. */
    private List<City.Message> messages(City.Player player) {
        List<City.Message> messages = new ArrayList<>();
        for (City.Message message : city.messages) {
            if (message.player.equals("*") || message.player.equals(player.id)) messages.add(message);
        }
        synchronized (events) {
            for (JsonObject photo : mine("photos", player)) {
                if (report(photo) != null) {
                    City.Message message = event(player, "photo/" + string(photo, "uuid"), "Your photo was taken down",
                            "A photo you added was reported and taken down.", null);
                    message.link = "belrotro://inbox.belrotro.org/photo-rejected?messageId=" + number(message.id);
                }
            }
            for (JsonObject medal : medals(player)) {
                if (string(medal, "status").equals("ACTIVE")) {
                    event(player, "badge/" + string(medal, "id"), "New badge: " + string(medal, "title"),
                            "You earned the badge \"" + string(medal, "title") + "\".", "belrotro://profile.belrotro.org/");
                }
            }
            events.forEach((key, message) -> {
                if (message.player.equals(player.id)) messages.add(message);
            });
        }
        messages.removeIf(message -> deleted.contains(key(player, message)));
        messages.sort(Comparator.comparing((City.Message message) -> message.date).reversed());
        return messages;
    }

    /** The message made once for the player's event. */
    private City.Message event(City.Player player, String event, String title, String body, String link) {
        return events.computeIfAbsent(player.id + "/" + event, k -> {
            City.Message message = new City.Message();
            message.id = "e" + (100000 + events.size() + 1);
            message.player = player.id;
            message.folder = "inbox";
            message.title = title;
            message.body = body;
            message.link = link;
            message.date = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            return message;
        });
    }

    private City.Message message(City.Player player, String id) {
        return messages(player).stream().filter(message -> String.valueOf(number(message.id)).equals(id)).findFirst()
                .orElseThrow(() -> Reply.error(404, "No such message."));
    }

    /** Every folder name, "inbox" first; a folder's id is FOLDERS plus its index here. */
    private List<String> folders() {
        Set<String> names = new TreeSet<>();
        city.messages.forEach(message -> names.add(message.folder));
        names.remove("inbox");
        List<String> folders = new ArrayList<>(List.of("inbox"));
        folders.addAll(names);
        return folders;
    }

    private String folderName(String id) {
        try {
            return folders().get(Integer.parseInt(id) - FOLDERS);
        } catch (RuntimeException e) {
            throw Reply.error(404, "No such folder.");
        }
    }

    private static String key(City.Player player, City.Message message) {
        return player.id + "/" + message.id;
    }

    /** The first report of the photo (an "abuseReports" item naming it as "target"), which takes it down. */
    private JsonObject report(JsonObject photo) {
        return copy("abuseReports").stream().filter(report -> string(photo, "uuid").equals(string(report, "target")))
                .findFirst().orElse(null);
    }

    // Explore

    /** Lists of the places around the point, one a category, nearest category first. */
    private Object exploreRoot(Request request) {
        if (request.query("page", 0) > 0) return Reply.bytes(204, "application/json", new byte[0]);
        return obj("items", lists(request));
    }

    private List<JsonObject> lists(Request request) {
        List<JsonObject> lists = new ArrayList<>();
        around(request).forEach((category, places) -> lists.add(block("BRIEF_LIST", obj("id", category,
                "title", title(category), "showMore", places.size() > 3 ? obj("headerTitle", title(category),
                        "itemTitle", "See all", "itemStyle", "TEXT") : null, "orientationType", "HORIZONTAL",
                "items", places.stream().limit(3).map(place -> block("POI_ITEM", poi(place, request))).toList()))));
        return lists;
    }

    /**
     * A category's places around the point (by distance, or rating for "rate"), or the experiences
     * around it: the reviews, newest first, then the places by category.
     */
    private Object exploreExpanded(Request request) {
        String id = String.valueOf(request.query("id"));
        Map<String, List<City.Place>> around = around(request);
        List<JsonObject> blocks = new ArrayList<>();
        if (id.equals(EXPERIENCES)) {
            List<JsonObject> reviews = new ArrayList<>();
            around.values().forEach(places -> places.forEach(place -> reviews.addAll(of("reviews", place))));
            reviews.sort(Comparator.comparingLong(PlayerArea::when).reversed());
            reviews.forEach(review -> blocks.add(block("EXPERIENCE_ITEM", experience(review, request))));
            blocks.addAll(lists(request));
        } else if (city.places.stream().anyMatch(place -> place.category.equals(id))) {
            List<City.Place> places = new ArrayList<>(around.getOrDefault(id, List.of()));
            if ("rate".equals(request.query("orderBy"))) places.sort(Comparator.comparingDouble(this::rate).reversed());
            places.forEach(place -> blocks.add(block("POI_ITEM", poi(place, request))));
        } else {
            throw Reply.error(404, "No such list.");
        }
        List<JsonObject> page = page(blocks, (int) request.query("page", 0), 10);
        if (page.isEmpty()) return Reply.bytes(204, "application/json", new byte[0]);
        return obj("id", id, "title", id.equals(EXPERIENCES) ? "Experiences" : title(id), "items", page,
                "sortOptions", id.equals(EXPERIENCES) ? List.of()
                        : List.of(obj("title", "Nearest", "slug", "distance"), obj("title", "Best rated", "slug", "rate")));
    }

    /** The area's name: the street nearest to the point. */
    private Object exploreTitle(Request request) {
        double[] at = at(request);
        City.Snap snap = city.nearestWay(at[0], at[1], false);
        return obj("title", snap.meters < 1000 ? "Around " + snap.way.name + ", " + city.name : "Far from " + city.name,
                "polygon", obj("id", "way-" + snap.way.id));
    }

    /** The places within about a screen (1000 px) of the point at the asked zoom, by category, nearest first. */
    private Map<String, List<City.Place>> around(Request request) {
        double[] at = at(request);
        double radius = 156543.03 * Math.cos(Math.toRadians(at[0])) / Math.pow(2, request.query("zoom", 16.5)) * 1000;
        Map<String, List<City.Place>> byCategory = new LinkedHashMap<>();
        for (City.Place place : city.nearestPlaces(at[0], at[1])) {
            if (City.meters(at[0], at[1], place.lat, place.lng) <= radius) {
                byCategory.computeIfAbsent(place.category, c -> new ArrayList<>()).add(place);
            }
        }
        return byCategory;
    }

    /** The asked point from the path: the map's centre, which the app sends in web mercator metres. */
    private static double[] at(Request request) {
        try {
            return latLng(Double.parseDouble(request.name("x")), Double.parseDouble(request.name("y")));
        } catch (NumberFormatException e) {
            throw Reply.error(400, "No point.");
        }
    }

    /** [lat, lng] of x, y in web mercator metres, or in degrees (then the latitude first, as the app's API names them). */
    private static double[] latLng(double x, double y) {
        if (Math.abs(x) <= 90 && Math.abs(y) <= 180) return new double[] {x, y};
        return new double[] {Math.toDegrees(2 * Math.atan(Math.exp(y / 6378137)) - Math.PI / 2), Math.toDegrees(x / 6378137)};
    }

    /** The place as explore shows it; its distance from the user's position if sent (0,0: none), else from the point. */
    private JsonObject poi(City.Place place, Request request) {
        double[] at = at(request);
        if (request.query("currentX", 0) != 0 || request.query("currentY", 0) != 0) {
            at = latLng(request.query("currentX", 0), request.query("currentY", 0));
        }
        double rate = rate(place);
        List<JsonObject> photos = photos(place, null, request);
        return obj("hashedId", place.id, "name", place.name, "size", photos.isEmpty() ? "NO_PHOTO"
                : photos.size() == 1 ? "LANDSCAPE_FIT" : "GALLERY", "description", title(place.category)
                + (first(place.hours, "").isEmpty() ? "" : ", open " + place.hours), "lat", place.lat, "lng", place.lng,
                "rate", rate > 0 ? String.format(Locale.US, "%.1f", rate) : "", "vote", String.valueOf(of("reviews", place).size()),
                "distance", distance(City.meters(at[0], at[1], place.lat, place.lng)), "address", place.address,
                "photos", photos);
    }

    private JsonObject experience(JsonObject review, Request request) {
        City.Player author = city.player(String.valueOf(string(review, "player")));
        City.Place place = city.place(string(review, "place"));
        City.Player me = request.player();
        JsonArray likes = review.getAsJsonArray("likes");
        boolean liked = me != null && likes != null
                && likes.asList().stream().anyMatch(like -> me.id.equals(string(like.getAsJsonObject(), "player")));
        JsonObject point = poi(place, request);
        point.addProperty("layer", place.category);
        return obj("id", string(review, "uuid"), "author", obj("id", author == null ? 0 : PlaceArea.number(author),
                "avatarUrl", author == null ? "" : avatar(author), "levelUrl", "", "levelName",
                author == null ? "" : LEVELS[level(author)], "name", author == null ? "" : author.name),
                "comment", obj("text", string(review, "comment"), "uuid", string(review, "uuid"),
                        "dateOfWriting", date(when(review)), "like", obj("count", likes == null ? 0 : likes.size(),
                                "likedByMe", liked)), "point", point, "photos", photos(place, author, request),
                "share", obj("url", "https://" + request.header("Host") + "/poi-review/" + string(review, "uuid") + "/detail"));
    }

    /** The place's stored photos (of the author only, when given) not taken down. */
    private List<JsonObject> photos(City.Place place, City.Player author, Request request) {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonObject photo : of("photos", place)) {
            if (report(photo) != null || author != null && !author.id.equals(string(photo, "player"))) continue;
            String url = "https://" + request.header("Host") + "/poi-photo/file/" + string(photo, "uuid");
            photos.add(obj("url", url, "thumbnailUrl", url, "uuid", string(photo, "uuid")));
        }
        return photos;
    }

    /** The mean rate of the place's stored reviews, 0 without any. */
    private double rate(City.Place place) {
        return of("reviews", place).stream().filter(review -> string(review, "rate") != null)
                .mapToDouble(review -> review.get("rate").getAsDouble()).filter(rate -> rate > 0).average().orElse(0);
    }

    private static JsonObject block(String type, JsonObject data) {
        return obj("type", type, "data", data);
    }

    // What PlaceArea stored: items with the player's id under "player", the place's under "place" and
    // the time under "date" (an ISO instant; one without a date was stored during this run).

    private List<JsonObject> copy(String kind) {
        List<JsonObject> list = city.stored(kind);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private List<JsonObject> mine(String kind, City.Player player) {
        return copy(kind).stream().filter(item -> player.id.equals(string(item, "player"))).toList();
    }

    private List<JsonObject> of(String kind, City.Place place) {
        return copy(kind).stream().filter(item -> place.id.equals(string(item, "place"))).toList();
    }

    /** The points the player earned (stored "points") in the last days (0: since the server started). */
    private int points(City.Player player, long days) {
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * 24 * 3600 * 1000;
        return mine("points", player).stream().filter(item -> when(item) >= since)
                .mapToInt(item -> item.get("points").getAsInt()).sum();
    }

    /** The points over the period: for all time with those the data file gives the player. */
    private int score(City.Player player, long days) {
        return (days == 0 ? player.points : 0) + points(player, days);
    }

    private int level(City.Player player) {
        return Math.min(LEVELS.length - 1, Math.max(0, score(player, 0)) / 250);
    }

    /** The player by the number the app knows it by. */
    private City.Player player(String number) {
        synchronized (city.players) {
            for (City.Player player : city.players) {
                if (String.valueOf(PlaceArea.number(player)).equals(number)) return player;
            }
        }
        throw Reply.error(404, "No such player.");
    }

    /** The digits of a message id as the number the app knows it by. */
    private static long number(String id) {
        return Long.parseLong(id.replaceAll("\\D", ""));
    }

    private static long when(JsonObject item) {
        String date = string(item, "date");
        if (date == null) return System.currentTimeMillis();
        try {
            return date.length() == 10 ? LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                    : OffsetDateTime.parse(date).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String date(long millis) {
        return Instant.ofEpochMilli(millis).toString().substring(0, 10);
    }

    private static String distance(double meters) {
        return meters < 1000 ? Math.round(meters / 10) * 10 + " m" : String.format(Locale.US, "%.1f km", meters / 1000);
    }

    private static String title(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The first of the fields that holds a value, as text. */
    private static String string(JsonObject item, String... fields) {
        for (String field : fields) {
            JsonElement value = item == null ? null : item.get(field);
            if (value != null && value.isJsonPrimitive()) return value.getAsString();
        }
        return null;
    }

    private static double header(Request request, String name, double fallback) {
        try {
            return Double.parseDouble(request.header(name));
        } catch (NullPointerException | NumberFormatException e) {
            return fallback;
        }
    }

    private static String first(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    /** Stores what the request sent, with the signed-in player if any, and answers an empty object. */
    private Object keep(String kind, Request request, JsonObject item) {
        City.Player player = request.player();
        item.addProperty("player", player == null ? null : player.id);
        item.addProperty("date", Instant.now().toString());
        city.store(kind, item);
        return new JsonObject();
    }

    /** The envelope the app's gamification answers come in: code 0 and the data. */
    private static JsonObject ok(Object data) {
        return obj("code", 0, "messages", List.of(), "data", data);
    }
}
