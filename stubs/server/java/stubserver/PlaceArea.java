package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in server's endpoints for place card, reviews, photos, contributions, points and map
 * error reports. What players do is stored in the city under the signed-in player and the place,
 * by kind: "reviews", "replies" (each names its review as "parent"), "uploads", "photos", map
 * error "reports", "abuseReports" (of reviews, replies and photos), "crowdsourcing" (points added,
 * edited, closed), the "points" each earned, and logs. A photo's bytes are kept here and served
 * at the URL handed out. A point added here joins city.places, where nearestPlaces and search find it.
 */
final class PlaceArea implements Area {

    /**
     * The server's rule: the reports (of reviews, replies and photos) a player may send a day; the next
     * one that day answers 429 with its message, which the app shows and keeps as its report limit.
     */
    static final int REPORTS_A_DAY = 3;
    static final int PAGE = 10;
    static final int REVIEW_POINTS = 5;
    static final int PHOTO_POINTS = 10;
    static final int POINT_POINTS = 20;
    static final int REPORT_POINTS = 2;
    /** The server's report reasons: id, slug, title, whether a description is required. */
    private static final Object[][] REASONS = {{1, "spam", "Spam or advertising", false},
            {2, "offensive", "Offensive or rude", false}, {3, "wrong-place", "Not about this place", false},
            {4, "other", "Something else", true}};
    private static final String[][] CLOSE_REASONS = {{"closed", "Closed for good"},
            {"moved", "Moved elsewhere"}, {"duplicate", "Listed twice"}, {"never-existed", "Never existed"}};
    /** The server's tag groups for a point: title, then slug:title of each tag (the first group is multi-select). */
    private static final String[][] TAGS = {{"Facilities", "parking:Parking", "wifi:Wi-Fi", "wheelchair:Wheelchair access"},
            {"Payment", "card:Card accepted", "cash:Cash only"}};

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private City city;

    @Override
    public void register(Routes routes, City city) {
        this.city = city;
        // Fixed paths first: a {id} pattern of the same length would take them.
        routes.post("poi-review/suggestion/", r -> suggestions(r, "userLocation"));
        routes.post("poi-photo/suggestion/", r -> suggestions(r, "photoLocation"));
        routes.post("poi-review/like/", r -> like(r, find(str(r.json(), "pointReviewLogUUID"), "reviews", "replies")));
        routes.post("poi-photo/like/", r -> like(r, find(str(r.json(), "uuid"), "photos")));
        routes.get("poi-review/report/reasons/", r -> obj("reasons", reasons()));
        routes.post("poi-review/report/v2/", r -> report(r, str(r.json(), "uuid"), number(r.json(), "reasonId"),
                str(r.json(), "description")));
        routes.post("poi-photo/report/", r -> report(r, str(r.json(), "photoLogUUID"), number(r.json(), "reportCode"), ""));
        routes.post("poi-review/log/share", r -> log(r, "shares"));
        routes.post("poi-photo/log/share", r -> log(r, "shares"));
        routes.post("applug/infobox/share", r -> log(r, "medalShares"));
        routes.post("report/v1/", r -> log(r, "crowdReports"));
        routes.post("crowdsourcing-report/report/network/v2.0/", this::mapError);
        routes.get("poi-review/profile", r -> obj("reviews", profileReviews(r)));
        routes.get("poi-photo/profile", this::profilePhotos);
        routes.get("poi-photo/file/{id}", r -> file(r.name("id")));
        routes.get("poi-review/check-reviewable/{id}", r -> obj("data", obj("addressInfo",
                obj("address", place(r.name("id")).address), "selectable", true)));
        routes.get("poi-review/{id}/status", this::status);
        routes.get("poi-review/{id}/my", this::myReview);
        routes.post("poi-review/{id}", r -> review(r, false));
        routes.put("poi-review/{id}", r -> review(r, true));
        routes.delete("poi-review/{id}", r -> remove(r, "reviews", "replies"));
        routes.get("poi-review/{id}/detail", r -> reviewItem(r, find(r.name("id"), "reviews", "replies"), true));
        routes.get("poi-review/{id}/reply", this::replies);
        routes.post("poi-review/{id}/reply", this::reply);
        routes.get("poi-review/{id}/likes", r -> likers(r, find(r.name("id"), "reviews", "replies")));
        routes.get("poi-photo/{id}/likes", r -> likers(r, find(r.name("id"), "photos")));
        routes.get("poi-photo/{id}/appreciate", this::earlyAppreciate);
        routes.get("poi-photo/{id}/details", this::photoDetails);
        routes.post("poi-photo/{id}/upload", this::upload);
        routes.post("poi-photo/{id}/add", this::addPhotos);
        routes.delete("poi-photo/v2/{id}", r -> remove(r, "photos"));
        routes.post("crowdsourcing/point/v2.1/", this::addPoint);
        routes.put("crowdsourcing/point/v2.1/{id}", this::editPoint);
        routes.get("crowdsourcing/point/v1.0/{id}", r -> obj("data", editable(place(r.name("id")))));
        routes.put("crowdsourcing/point/v2.1/{id}/work_hours", this::workHours);
        routes.delete("crowdsourcing/point/v2.1/{id}", this::closePoint);
        routes.get("crowdsourcing/point/v1.0/{id}/close-reasons", r -> closeReasons(place(r.name("id"))));
        routes.get("layers/tags-of/{id}", r -> obj("tagGroups", tagGroups()));
        routes.post("crowdsourcing/data-validity/questions/", this::questions);
        routes.post("crowdsourcing/data-validity/answer/", this::answer);
    }

    // ---- reviews and replies

    private Object review(Request r, boolean update) {
        City.Player me = signedIn(r);
        City.Place place = place(r.name("id"));
        JsonObject body = r.json();
        int rate = number(body, "rate");
        String comment = str(body, "comment").trim();
        JsonArray payloads = body.has("photoPayloads") && body.get("photoPayloads").isJsonArray()
                ? body.getAsJsonArray("photoPayloads") : new JsonArray();
        if (rate < 0 || rate > 5) throw fail(400, "A rate is one to five stars");
        if (rate == 0 && comment.isEmpty() && payloads.size() == 0) throw fail(400, "Write a review or give stars");
        JsonObject review = mine(me, place);
        if (review != null && !update) throw fail(409, "You have reviewed this place; edit your review");
        boolean added = review == null;
        if (added) review = item(me, place, null);
        int points = (added ? REVIEW_POINTS : 0) + PHOTO_POINTS * addPhotos(r, me, place, payloads, str(review, "uuid"));
        review.addProperty("comment", comment);
        review.addProperty("rate", rate);
        review.addProperty("date", now());
        if (added) city.store("reviews", review);
        award(me, points);
        return ok(appreciate(me, update ? "Your edit of the review of" : "Your review of", place.name, points));
    }

    private Object myReview(Request r) {
        JsonObject review = mine(signedIn(r), place(r.name("id")));
        if (review == null) return Reply.bytes(204, "application/json", new byte[0]);
        return obj("comment", review.get("comment"), "rate", review.get("rate"), "photos", photosOf(r, review, false));
    }

    /** Whether the add-photo flow asks the player for a review of the place. */
    private Object status(Request r) {
        City.Place place = place(r.name("id"));
        City.Player me = r.player();
        boolean ask = me != null && mine(me, place) == null;
        return obj("position", ask ? "IN_FLOW_WITH_RATE" : "DONT_SHOW", "descriptiveText", "How was " + place.name + "?");
    }

    private Object reply(Request r) {
        City.Player me = signedIn(r);
        JsonObject review = find(r.name("id"), "reviews", "replies");
        String comment = str(r.json(), "comment").trim();
        if (comment.isEmpty()) throw fail(400, "Write a reply");
        String parent = review.get("parent").isJsonNull() ? str(review, "uuid") : str(review, "parent");
        JsonObject reply = item(me, city.place(str(review, "place")), parent);
        reply.addProperty("comment", comment);
        reply.addProperty("rate", 0);
        city.store("replies", reply);
        return ok(reviewItem(r, reply, false));
    }

    private Object replies(Request r) {
        String uuid = find(r.name("id"), "reviews", "replies").get("uuid").getAsString();
        List<JsonObject> all = where("replies", x -> uuid.equals(str(x, "parent")));
        int page = (int) r.query("page", 0);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : page(all, page)) replies.add(reviewItem(r, reply, false));
        return obj("replies", replies, "nextPage", (page + 1) * PAGE < all.size() ? page + 1 : -1);
    }

    /** A review or reply as the app's ReviewItem reads it, with its latest reply when asked. */
    private JsonObject reviewItem(Request r, JsonObject review, boolean withReply) {
        City.Player me = r.player();
        City.Player author = city.player(str(review, "player"));
        City.Place place = city.place(str(review, "place"));
        String uuid = str(review, "uuid");
        List<JsonObject> replies = where("replies", x -> uuid.equals(str(x, "parent")));
        JsonObject item = obj("type", review.get("parent").isJsonNull() ? "review" : "reply",
                "title", author.name, "subtitle", place == null ? null : place.name, "uuid", uuid,
                "author", author(author), "rate", review.get("rate"), "date", day(review),
                "comment", review.get("comment"), "likeCount", review.getAsJsonArray("likes").size(),
                "isMyComment", me != null && me.id.equals(author.id), "status", "ACCEPTED",
                "isLikedByMe", liked(me, review), "replyCount", replies.size(), "photos", photosOf(r, review, true),
                "share", share(r, review, place));
        if (withReply && !replies.isEmpty()) item.add("reply", reviewItem(r, replies.get(replies.size() - 1), false));
        return item;
    }

    private Object profileReviews(Request r) {
        City.Player player = profilePlayer(r);
        City.Player me = r.player();
        JsonArray reviews = new JsonArray();
        for (JsonObject review : page(newest(where("reviews", x -> player.id.equals(str(x, "player")))),
                (int) r.query("page", 0))) {
            City.Place place = city.place(str(review, "place"));
            String uuid = str(review, "uuid");
            reviews.add(obj("share", share(r, review, place), "point", point(place, "hashedId"),
                    "date", day(review), "uuid", uuid, "comment", review.get("comment"), "rate", review.get("rate"),
                    "repliesCount", where("replies", x -> uuid.equals(str(x, "parent"))).size(),
                    "likesCount", review.getAsJsonArray("likes").size(), "likedByMe", liked(me, review),
                    "photos", photosOf(r, review, false)));
        }
        return reviews;
    }

    // ---- photos

    /** Keeps the multipart body's file part until the photo is added; answers the upload's id. */
    private Object upload(Request r) {
        City.Player me = signedIn(r);
        City.Place place = place(r.name("id"));
        byte[] bytes = filePart(r);
        int[] size = size(bytes);
        String uuid = UUID.randomUUID().toString();
        files.put(uuid, bytes);
        city.store("uploads", obj("uuid", uuid, "player", me.id, "place", place.id, "source", r.header("source"),
                "width", size[0], "height", size[1]));
        return ok(uuid);
    }

    private Object addPhotos(Request r) {
        City.Player me = signedIn(r);
        City.Place place = place(r.name("id"));
        JsonArray photos;
        try {
            photos = JsonParser.parseString(r.text()).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail(400, "the body is no list of photos");
        }
        if (photos.size() == 0) throw fail(400, "No photo to add");
        int points = PHOTO_POINTS * addPhotos(r, me, place, photos, null);
        award(me, points);
        return ok(appreciate(me, photos.size() + " photo(s) of", place.name, points));
    }

    /** Turns the player's uploads named in the list ({uuid, caption}) into photos of the place; answers how many. */
    private int addPhotos(Request r, City.Player me, City.Place place, JsonArray list, String review) {
        List<JsonObject> uploads = new ArrayList<>();
        for (JsonElement element : list) {
            String uuid = str(element.getAsJsonObject(), "uuid");
            List<JsonObject> found = where("uploads", x -> uuid.equals(str(x, "uuid")) && me.id.equals(str(x, "player"))
                    && place.id.equals(str(x, "place")));
            if (found.isEmpty()) throw fail(400, "No upload of yours for " + place.name + " named " + uuid);
            found.get(0).add("caption", element.getAsJsonObject().get("caption"));
            uploads.add(found.get(0));
        }
        for (JsonObject upload : uploads) {
            remove("uploads", x -> x == upload);
            JsonObject photo = item(me, place, null);
            for (String key : new String[] {"uuid", "caption", "width", "height", "source"}) photo.add(key, upload.get(key));
            photo.addProperty("url", url(r, "poi-photo/file/" + str(upload, "uuid")));
            photo.addProperty("thumbnailUrl", str(photo, "url"));
            photo.addProperty("review", review);
            city.store("photos", photo);
        }
        return uploads.size();
    }

    private Object photoDetails(Request r) {
        JsonObject photo = find(r.name("id"), "photos");
        City.Player me = r.player();
        City.Player author = city.player(str(photo, "player"));
        List<JsonObject> review = where("reviews", x -> str(x, "uuid").equals(str(photo, "review")));
        JsonElement url = photo.get("url");
        return obj("uuid", photo.get("uuid"), "author", author(author), "caption", photo.get("caption"), "date", day(photo),
                "status", "ACCEPTED", "isLikedByMe", liked(me, photo), "isMyPicture", me != null && me.id.equals(author.id),
                "likeCount", photo.getAsJsonArray("likes").size(), "thumbnailUrl", url, "url", url,
                "source", photo.get("source"), "photoComment", review.isEmpty() ? null : obj("uuid", review.get(0).get("uuid"),
                        "comment", review.get(0).get("comment"), "rate", review.get(0).get("rate")));
    }

    /** The player's photos, newest first, in sections of one place and day. */
    private Object profilePhotos(Request r) {
        City.Player player = profilePlayer(r);
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject photo : newest(where("photos", x -> player.id.equals(str(x, "player"))))) {
            JsonObject last = sections.isEmpty() ? null : sections.get(sections.size() - 1);
            City.Place place = city.place(str(photo, "place"));
            if (last == null || !str(last.getAsJsonObject("point"), "hashedID").equals(str(photo, "place"))
                    || !str(last, "date").equals(day(photo))) {
                last = obj("point", point(place, "hashedID"), "date", day(photo), "photos", new JsonArray());
                sections.add(last);
            }
            JsonElement url = photo.get("url");
            last.getAsJsonArray("photos").add(obj("uuid", photo.get("uuid"), "thumbnailUrl", url, "url", url,
                    "date", day(photo), "size", obj("width", photo.get("width"), "height", photo.get("height"))));
        }
        return obj("photos", page(sections, (int) r.query("page", 0)), "lastPageNumber", Math.max(0, (sections.size() - 1) / PAGE));
    }

    /** The review's photos: as the card's Photo when full, else as {uuid, thumbnailUrl, url}. */
    private JsonArray photosOf(Request r, JsonObject review, boolean full) {
        JsonArray photos = new JsonArray();
        City.Player me = r.player();
        for (JsonObject photo : where("photos", x -> str(review, "uuid").equals(str(x, "review")))) {
            JsonElement url = photo.get("url");
            JsonObject item = obj("uuid", photo.get("uuid"), "thumbnailUrl", url, "url", url);
            if (full) {
                item = obj("type", "photo", "uuid", photo.get("uuid"), "thumbnailUrl", url, "url", url, "caption", photo.get("caption"), "date", day(photo), "timeDifference", day(photo),
                        "author", author(city.player(str(photo, "player"))), "likeCount", photo.getAsJsonArray("likes").size(),
                        "isLikedByMe", liked(me, photo), "isMyPicture", me != null && me.id.equals(str(photo, "player")),
                        "size", obj("width", photo.get("width"), "height", photo.get("height")));
            }
            photos.add(item);
        }
        return photos;
    }

    private Reply file(String uuid) {
        byte[] bytes = files.get(uuid);
        if (bytes == null || where("photos", x -> uuid.equals(str(x, "uuid"))).isEmpty()) throw fail(404, "No photo " + uuid);
        return Reply.bytes(200, bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg", bytes);
    }

    /** The bytes of the multipart body's file part. */
    private static byte[] filePart(Request r) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(r.header("Content-Type")));
        if (!boundary.find()) throw fail(400, "the body is no multipart form");
        // One char a byte, so indexes in the text are indexes in the body.
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        String separator = "--" + boundary.group(1);
        for (int at = text.indexOf(separator); at >= 0; ) {
            int head = text.indexOf("\r\n\r\n", at);
            int end = text.indexOf("\r\n" + separator, at + separator.length());
            if (head < 0 || end < 0) break;
            if (text.substring(at, head).contains("filename=")) return Arrays.copyOfRange(r.body, head + 4, end);
            at = end + 2;
        }
        throw fail(400, "the form holds no file");
    }

    /** Width and height of the image, 0 when it can't be read. */
    private static int[] size(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? new int[2] : new int[] {image.getWidth(), image.getHeight()};
        } catch (Exception | LinkageError e) {
            return new int[2];
        }
    }

    // ---- likes, reports, deletes, logs

    private Object like(Request r, JsonObject item) {
        City.Player me = signedIn(r);
        boolean liked = r.json().has("liked") && r.json().get("liked").getAsBoolean();
        JsonArray likes = item.getAsJsonArray("likes");
        synchronized (likes) {
            for (int i = likes.size() - 1; i >= 0; i--) {
                if (me.id.equals(str(likes.get(i).getAsJsonObject(), "player"))) likes.remove(i);
            }
            if (liked) likes.add(obj("player", me.id, "date", now()));
            return ok(obj("uuid", item.get("uuid"), "liked", liked, "likeCount", likes.size()));
        }
    }

    private Object likers(Request r, JsonObject item) {
        JsonArray likers = new JsonArray();
        if (!"NORMAL".equals(r.query("type"))) return obj("playersWhoLiked", likers);
        List<JsonObject> likes = new ArrayList<>();
        item.getAsJsonArray("likes").forEach(like -> likes.add(like.getAsJsonObject()));
        for (JsonObject like : page(newest(likes), (int) r.query("page", 0))) {
            JsonObject data = author(city.player(str(like, "player")));
            data.addProperty("date", day(like));
            likers.add(obj("type", "NORMAL", "data", data));
        }
        return obj("playersWhoLiked", likers);
    }

    /** Stores the player's report of a review, reply or photo; past the day's count answers 429. */
    private Object report(Request r, String target, int reason, String description) {
        City.Player me = signedIn(r);
        if (where("abuseReports", x -> me.id.equals(str(x, "player")) && day(x).equals(day(now()))).size() >= REPORTS_A_DAY) {
            throw fail(429, "You have sent " + REPORTS_A_DAY + " reports today; send more tomorrow");
        }
        find(target, "reviews", "replies", "photos");
        Object[] why = Arrays.stream(REASONS).filter(x -> x[0].equals(reason)).findFirst()
                .orElseThrow(() -> fail(400, "No report reason " + reason));
        if ((Boolean) why[3] && description.trim().isEmpty()) throw fail(400, "Write what is wrong");
        city.store("abuseReports", obj("player", me.id, "target", target, "reason", why[1], "description", description, "date", now()));
        return new JsonPrimitive("Reported as " + why[2]);
    }

    private static JsonArray reasons() {
        JsonArray reasons = new JsonArray();
        for (Object[] reason : REASONS) {
            reasons.add(obj("id", reason[0], "slug", reason[1], "title", reason[2], "description", null,
                    "reason", obj("hasDescription", reason[3], "isDescriptionRequired", reason[3])));
        }
        return reasons;
    }

    /** Deletes the player's own review (with its replies), reply or photo. */
    private Object remove(Request r, String... kinds) {
        City.Player me = signedIn(r);
        JsonObject item = find(r.name("id"), kinds);
        if (!me.id.equals(str(item, "player"))) throw fail(403, "Only its author can delete it");
        String uuid = str(item, "uuid");
        for (String kind : kinds) remove(kind, x -> uuid.equals(str(x, "uuid")) || uuid.equals(str(x, "parent")));
        files.remove(uuid);
        return new JsonPrimitive("Deleted " + uuid);
    }

    /** Stores the body (a share log, a medal share, a crowd report while driving) with the player, if any. */
    private Object log(Request r, String kind) {
        JsonObject entry = r.json();
        City.Player me = r.player();
        entry.addProperty("player", me == null ? null : me.id);
        entry.addProperty("date", now());
        return ok(obj("stored", city.store(kind, entry)));
    }

    /** A map error report, stored with the way nearest its location. */
    private Object mapError(Request r) {
        JsonObject report = r.json();
        JsonObject at = report.has("location") && report.get("location").isJsonObject() ? report.getAsJsonObject("location") : null;
        if (at == null) throw fail(400, "The report has no location");
        double[] point = latLng(at.get("lng").getAsDouble(), at.get("lat").getAsDouble());
        City.Snap snap = city.nearestWay(point[0], point[1], true);
        City.Player me = r.player();
        report.addProperty("player", me == null ? null : me.id);
        report.addProperty("way", snap.way.name);
        report.addProperty("lat", point[0]);
        report.addProperty("lng", point[1]);
        report.addProperty("date", now());
        city.store("reports", report);
        award(me, me == null ? 0 : REPORT_POINTS);
        return appreciate(me, "Your map report at", snap.way.name, me == null ? 0 : REPORT_POINTS);
    }

    // ---- points

    private Object addPoint(Request r) {
        City.Player me = signedIn(r);
        JsonObject body = r.json();
        String name = str(body, "name").trim();
        JsonObject geometry = body.has("geometry") && body.get("geometry").isJsonObject() ? body.getAsJsonObject("geometry") : null;
        if (name.isEmpty() || geometry == null || geometry.getAsJsonArray("coordinates").size() < 2) {
            throw fail(400, "A point needs a name and a place on the map");
        }
        JsonArray xy = geometry.getAsJsonArray("coordinates");
        double[] point = latLng(xy.get(0).getAsDouble(), xy.get(1).getAsDouble());
        City.Place place = new City.Place();
        place.name = name;
        place.category = str(body, "category");
        place.address = str(body, "address");
        place.phone = str(body, "phone");
        place.hours = str(body, "workHours");
        place.lat = point[0];
        place.lng = point[1];
        JsonArray duplicates = new JsonArray();
        for (City.Place other : city.nearestPlaces(place.lat, place.lng)) {
            if (City.meters(place.lat, place.lng, other.lat, other.lng) > 50) break;
            if (!other.category.equals(place.category) && !other.name.equalsIgnoreCase(name)) continue;
            duplicates.add(obj("address", other.address, "crowdId", other.id, "layerTitle", other.category, "title", other.name,
                    "levelZoom", 17, "location", obj("type", "Point", "coordinates", new double[] {other.lng, other.lat})));
        }
        // Sent online beside a like place, the point waits: the app shows the likes and sends it again as SUBMIT_ANYWAY.
        if (duplicates.size() > 0 && "ONLINE".equals(str(body, "mode"))) return ok(obj("duplicates", duplicates));
        // Else it is added, and the answer names no likes.
        JsonObject entry = obj("action", "add", "player", me.id, "point", body, "date", now());
        synchronized (city) {
            place.id = "n" + (1 + where("crowdsourcing", x -> "add".equals(str(x, "action"))).size());
            entry.addProperty("place", place.id);
            city.store("crowdsourcing", entry);
            List<City.Place> places = new ArrayList<>(city.places);
            places.add(place);
            // A new list, so whoever walks the old one is not disturbed.
            city.places = places;
        }
        award(me, POINT_POINTS);
        return ok(obj("appreciateResponseModel", appreciate(me, "The new point", name, POINT_POINTS),
                "duplicates", new JsonArray(), "hasAddPhotoPage", true, "hashId", place.id));
    }

    /** Applies an edit's metadata (name, address, phone, website, workHours, geometry "POINT(x y)") and layer. */
    private Object editPoint(Request r) {
        City.Player me = signedIn(r);
        City.Place place = place(r.name("id"));
        JsonObject body = r.json();
        if (body.has("metadata") && body.get("metadata").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("metadata")) {
                String slug = str(element.getAsJsonObject(), "slug");
                String value = str(element.getAsJsonObject(), "values");
                if ("name".equals(slug) && !value.trim().isEmpty()) place.name = value.trim();
                if ("address".equals(slug)) place.address = value;
                if ("phone".equals(slug)) place.phone = value;
                if ("workHours".equals(slug)) place.hours = value;
                Matcher xy = Pattern.compile("POINT\\s*\\(\\s*(\\S+)\\s+(\\S+)\\s*\\)").matcher(value);
                if ("geometry".equals(slug) && xy.find()) {
                    double[] point = latLng(Double.parseDouble(xy.group(1)), Double.parseDouble(xy.group(2)));
                    place.lat = point[0];
                    place.lng = point[1];
                }
            }
        }
        if (!str(body, "layerSlug").isEmpty()) place.category = str(body, "layerSlug");
        return pointChange(me, place, "edit", body, "Your edit of");
    }

    private Object workHours(Request r) {
        City.Player me = signedIn(r);
        City.Place place = place(r.name("id"));
        JsonObject body = r.json();
        place.hours = str(body, "workHour");
        return pointChange(me, place, "workHours", body, "The working hours of");
    }

    /** A request to close the place for one of the server's close reasons; the place stays until it is checked. */
    private Object closePoint(Request r) {
        City.Player me = signedIn(r);
        City.Place place = place(r.name("id"));
        String type = String.valueOf(r.query("type"));
        if (Arrays.stream(CLOSE_REASONS).noneMatch(x -> x[0].equals(type))) throw fail(400, "No close reason " + type);
        return pointChange(me, place, "close", obj("type", type), "Your report on");
    }

    private Object pointChange(City.Player me, City.Place place, String action, JsonObject body, String what) {
        city.store("crowdsourcing", obj("action", action, "player", me.id, "place", place.id, "point", body, "date", now()));
        award(me, POINT_POINTS);
        return ok(obj("appreciateResponseModel", appreciate(me, what, place.name, POINT_POINTS)));
    }

    /** The place as the point editor reads it, with the tags last chosen for it. */
    private JsonObject editable(City.Place place) {
        JsonElement tags = new JsonArray();
        for (JsonObject change : where("crowdsourcing", x -> place.id.equals(str(x, "place")))) {
            JsonElement chosen = change.getAsJsonObject("point").get("selectedTags");
            if (chosen != null && chosen.isJsonArray()) tags = chosen;
        }
        JsonArray metadata = new JsonArray();
        String[][] fields = {{"name", place.name}, {"address", place.address}, {"phone", place.phone},
                {"workHours", place.hours}, {"geometry", "POINT(" + place.lng + " " + place.lat + ")"}};
        for (String[] field : fields) metadata.add(obj("slug", field[0], "values", field[1]));
        return obj("metadata", metadata, "actualDateTime", System.currentTimeMillis(), "layerSlug", place.category,
                "layerTitle", place.category, "menuAction", null, "selectedTags", tags);
    }

    private static JsonArray closeReasons(City.Place place) {
        JsonArray reasons = new JsonArray();
        for (String[] reason : CLOSE_REASONS) reasons.add(obj("id", reason[0], "title", reason[1] + ": " + place.name, "link", null));
        return reasons;
    }

    private static JsonArray tagGroups() {
        JsonArray groups = new JsonArray();
        for (String[] group : TAGS) {
            JsonArray tags = new JsonArray();
            for (int i = 1; i < group.length; i++) {
                String[] tag = group[i].split(":", 2);
                tags.add(obj("displayType", "CHIP", "slug", tag[0], "title", tag[1]));
            }
            groups.add(obj("title", group[0], "multiSelect", groups.size() == 0, "tags", tags));
        }
        return groups;
    }

    // ---- point data questions

    /** Questions on the stored fields of the places nearest the asked location ("place:field" ids). */
    private Object questions(Request r) {
        JsonObject body = r.json();
        City.Player me = r.player();
        double[] at = at(body, "requestedLocation", "userLocation");
        JsonArray questions = new JsonArray();
        for (City.Place place : city.nearestPlaces(at[0], at[1]).subList(0, Math.min(3, city.places.size()))) {
            String[][] asks = {{"hours", place.hours, "Is " + place.name + " open " + place.hours + "?"},
                    {"phone", place.phone, "Is " + place.phone + " the phone of " + place.name + "?"},
                    {"address", place.address, "Is " + place.name + " at " + place.address + "?"},
                    {"category", place.category, "Is " + place.name + " a " + place.category + "?"}};
            for (String[] ask : asks) {
                if (ask[1] == null || ask[1].isEmpty()) continue;
                String id = place.id + ":" + ask[0];
                List<JsonObject> answers = where("pointAnswers", x -> id.equals(str(x, "questionId")));
                JsonObject mine = answers.stream().filter(x -> me != null && me.id.equals(str(x, "player")))
                        .reduce((first, last) -> last).orElse(new JsonObject());
                JsonArray options = new JsonArray();
                for (int option = 1; option <= 3; option++) {
                    int chosen = option;
                    float votes = answers.isEmpty() ? 0 : (float) answers.stream()
                            .filter(x -> number(x, "selectedOptionId") == chosen).count() / answers.size();
                    options.add(obj("id", option, "title", option == 1 ? "Yes" : option == 2 ? "No" : "Ask me later",
                            "votes", votes, "viewType", option == 3 ? "TEXT" : "BUTTON", "actionType", option == 3 ? "ASK_LATER" : null,
                            "isSelected", number(mine, "selectedOptionId") == option,
                            "answerTimeStamp", number(mine, "selectedOptionId") == option ? mine.get("timeStamp") : null));
                }
                questions.add(obj("id", id, "title", ask[2], "subTitle", place.address, "options", options,
                        // In map metres, as the request's positions and the screen's map read them.
                        "location", obj("type", "Point", "coordinates", mercator(place.lat, place.lng)),
                        "isAnswered", mine.has("player"), "askLater", false));
            }
        }
        return ok(obj("questions", questions));
    }

    private Object answer(Request r) {
        City.Player me = signedIn(r);
        JsonObject answer = r.json();
        String[] id = str(answer, "questionId").split(":", 2);
        if (id.length < 2 || city.place(id[0]) == null || !id[1].matches("hours|phone|address|category")) {
            throw fail(404, "No question " + str(answer, "questionId"));
        }
        if (number(answer, "selectedOptionId") < 1 || number(answer, "selectedOptionId") > 3) throw fail(400, "No such option");
        answer.addProperty("player", me.id);
        answer.addProperty("place", id[0]);
        answer.addProperty("date", now());
        city.store("pointAnswers", answer);
        award(me, REPORT_POINTS);
        return ok(null);
    }

    // ---- suggestions and rewards

    /** The places nearest the request's location (the other one, then the city's centre), those matching the term. */
    private Object suggestions(Request r, String location) {
        JsonObject body = r.json();
        City.Player me = r.player();
        double[] at = at(body, location, "userLocation");
        String term = str(body, "term").trim().toLowerCase();
        JsonArray points = new JsonArray();
        for (City.Place place : city.nearestPlaces(at[0], at[1])) {
            if (points.size() == PAGE) break;
            if (!(place.name + " " + place.address + " " + place.category).toLowerCase().contains(term)) continue;
            points.add(obj("hashedId", place.id, "name", place.name, "address", place.address, "iconUrl", null,
                    "latitude", place.lat, "longitude", place.lng, "reviewable", me == null || mine(me, place) == null));
        }
        return obj("points", points);
    }

    /** The first of the body's {x, y} locations given, as [lat, lng]; the city's centre without any. */
    private double[] at(JsonObject body, String... keys) {
        for (String key : keys) {
            if (body.has(key) && body.get(key).isJsonObject()) {
                return latLng(body.getAsJsonObject(key).get("x").getAsDouble(), body.getAsJsonObject(key).get("y").getAsDouble());
            }
        }
        return city.center;
    }

    /** What adding {@code size} items of the source's kind at the place would earn. */
    private Object earlyAppreciate(Request r) {
        City.Place place = city.place(r.name("id"));
        City.Player me = r.player();
        int size = (int) Math.max(1, r.query("size", 1));
        boolean review = String.valueOf(r.query("source")).toLowerCase().contains("comment");
        return appreciate(me, review ? "A review of" : size + " photo(s) of", place == null ? "this place" : place.name,
                review ? REVIEW_POINTS : size * PHOTO_POINTS);
    }

    /** Stores the points the player earned ("points", which the player's score adds up). */
    private void award(City.Player me, int points) {
        if (me != null && points > 0) city.store("points", obj("player", me.id, "points", points, "date", now()));
    }

    /** The thanks for a contribution worth the points, with the player's score. */
    private JsonObject appreciate(City.Player me, String what, String name, int points) {
        int total = me == null ? 0 : me.points;
        if (me != null) for (JsonObject award : where("points", x -> me.id.equals(str(x, "player")))) total += number(award, "points");
        JsonArray rewards = new JsonArray();
        if (points > 0) rewards.add(obj("title", what + " " + name, "amount", points));
        return obj("appreciate", "Thank you! " + what + " " + name + ": +" + points + " points.", "appreciateTitle", "+" + points + " points",
                "appreciateImageUrl", null, "hint", "Your score: " + total, "rewards", rewards,
                "categories", Collections.singletonList(obj("totalScore", String.valueOf(total), "title", "Contributions",
                        "details", rewards)));
    }

    // ---- shared bits

    private City.Place place(String id) {
        City.Place place = city.place(id);
        if (place == null) throw fail(404, "No place " + id);
        return place;
    }

    /** The player whose profile is asked (playerId, the number in the player's id), else the signed-in one. */
    private City.Player profilePlayer(Request r) {
        String id = r.query("playerId");
        if (id == null) return signedIn(r);
        for (City.Player player : city.players) {
            if (id.equals(String.valueOf(number(player)))) return player;
        }
        throw fail(404, "No player " + id);
    }

    private JsonObject mine(City.Player me, City.Place place) {
        List<JsonObject> found = where("reviews", x -> me.id.equals(str(x, "player")) && place.id.equals(str(x, "place")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new review, reply or photo of the player at the place. */
    private static JsonObject item(City.Player me, City.Place place, String parent) {
        return obj("uuid", UUID.randomUUID().toString(), "player", me.id, "place", place == null ? null : place.id,
                "parent", parent, "date", now(), "likes", new JsonArray());
    }

    /** The item of the first of the kinds that holds the uuid; 404 when none does. */
    private JsonObject find(String uuid, String... kinds) {
        for (String kind : kinds) {
            List<JsonObject> found = where(kind, x -> str(x, "uuid").equals(uuid));
            if (!found.isEmpty()) return found.get(0);
        }
        throw fail(404, "No " + kinds[0] + " " + uuid);
    }

    private List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> list = city.stored(kind);
        List<JsonObject> found = new ArrayList<>();
        synchronized (list) {
            for (JsonObject item : list) if (test.test(item)) found.add(item);
        }
        return found;
    }

    private void remove(String kind, Predicate<JsonObject> test) {
        List<JsonObject> list = city.stored(kind);
        synchronized (list) {
            list.removeIf(test);
        }
    }

    private static boolean liked(City.Player me, JsonObject item) {
        if (me == null) return false;
        for (JsonElement like : item.getAsJsonArray("likes")) {
            if (me.id.equals(str(like.getAsJsonObject(), "player"))) return true;
        }
        return false;
    }

    private static JsonObject author(City.Player player) {
        return obj("playerId", number(player), "name", player.name, "level", String.valueOf(1 + player.points / 100),
                "avatarUrl", null, "profileUrl", "belrotro://profile.belrotro.org?playerId=" + number(player), "badgeUrl", null);
    }

    private static JsonObject point(City.Place place, String idKey) {
        return obj(idKey, place.id, "name", place.name, "coordinate", obj("x", place.lng, "y", place.lat));
    }

    private JsonObject share(Request r, JsonObject review, City.Place place) {
        return obj("text", city.player(str(review, "player")).name + " on " + (place == null ? "a place" : place.name)
                + ": " + str(review, "comment"), "url", url(r, "poi-review/" + str(review, "uuid") + "/detail"));
    }

    /** A URL on the host (and port) the request came to. */
    private static String url(Request r, String path) {
        return "https://" + r.header("Host") + "/" + path;
    }

    private static <T> List<T> page(List<T> all, int page) {
        return all.subList(Math.min(all.size(), Math.max(0, page) * PAGE), Math.min(all.size(), (Math.max(0, page) + 1) * PAGE));
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Collections.reverse(sorted);
        return sorted;
    }

    /** The number in a player's id ("u1" is 1), which the app knows players by. */
    static long number(City.Player player) {
        return Long.parseLong(player.id.replaceAll("\\D", ""));
    }

    /** A WGS84 [lat, lng] from x, y given in degrees (x the longitude) or in web mercator metres. */
    private static double[] latLng(double x, double y) {
        if (Math.abs(x) <= 180 && Math.abs(y) <= 90) return new double[] {y, x};
        double r = 6378137;
        return new double[] {Math.toDegrees(2 * Math.atan(Math.exp(y / r)) - Math.PI / 2), Math.toDegrees(x / r)};
    }

    private static double[] mercator(double lat, double lng) {
        double r = 6378137;
        return new double[] {r * Math.toRadians(lng), r * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2))};
    }

    private static City.Player signedIn(Request r) {
        City.Player me = r.player();
        if (me == null) throw fail(401, "Log in first");
        return me;
    }

    /** The time now as stored ("date"): an ISO instant, which the player area's activities sort by. */
    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The day of a stored item's date (or of a date), as the app shows it. */
    private static String day(Object item) {
        String date = item instanceof JsonObject ? str((JsonObject) item, "date") : String.valueOf(item);
        return date.substring(0, Math.min(10, date.length()));
    }

    private static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The answer the app's ResponseModel / GeneralResponseModel reads: code 0 and the data. */
    private static JsonObject ok(Object data) {
        return obj("code", 0, "messages", new JsonArray(), "data", data);
    }

    /** An error whose body carries the message as ResponseModel's "messages" and as "message". */
    static Reply fail(int status, String message) {
        return Reply.json(status, obj("code", status, "message", message, "messages", Collections.singletonList(message)));
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], Reply.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }
}
