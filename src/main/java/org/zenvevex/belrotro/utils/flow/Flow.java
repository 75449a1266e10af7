/*
 * Collects usage analytics for one screen session: a Flow made for a Screen gathers action ids,
 * page ids, extra key/value strings, timing and an optional location, then send turns them into a
 * PayloadFlow and resets. Callers run start, bracket each visible stretch with resume and pause to
 * build up duration, set a Source, and finally call send. Of the three screens, only the profile
 * screen has its payload passed to FlowRepository; the others are just cleared. Action, Page,
 * Screen and Source all derive from KeyValue, whose integer key is what reaches the payload. ID
 * and FlowExtra hold the shared numeric keys and extra names.
 */
package org.zenvevex.belrotro.utils.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevia.core.MapPos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.model.common.Geometry;
import org.zenvevex.belrotro.utils.StringUtils;


import com.google.gson.annotations.SerializedName;


public class Flow {

    /**
     * Extra entries by name. addExtra keeps the first value stored for a key, while addToCounter
     * rewrites its own key on each call.
     */
    private final Map<String, String> extra;
    /**
     * Recorded actions in insertion order, with at most one per id, because addAction rejects
     * elements that are already equal to one in the list.
     */
    private final List<Action> action;
    /**
     * Recorded pages in insertion order. Equality needs both the same class and the same key, so
     * two page types that share a key can both appear.
     */
    private final List<Page> page;
    private final Screen screen;
    /**
     * Accumulated visible time in milliseconds. -1 means nothing measured yet, and clear restores
     * that value.
     */
    private long duration;
    private long startTimestamp;
    private long endTimestamp;
    private Geometry userLocation;
    /**
     * Starts false on a new flow, is set false again by start, and becomes true through clear,
     * which send runs.
     */
    private boolean isReleased;
    /**
     * Wall-clock time of the last resume, which pause measures from. clear leaves it as it is.
     */
    private long resumeTime;
    private boolean isSuspend;
    /**
     * Where the user came from. clear does not reset it, so after send it carries over to the next
     * round until setSource replaces it.
     */
    private Source source;
    /**
     * Each Flow owns its own repository, so pending sends are tracked per flow.
     */
    private final FlowRepository flowRepository = new FlowRepositoryImplementation();
    /**
     * Set only through setHashId. It is not part of the payload and clear keeps it.
     */
    private String hashId;


    public Flow(Screen screen) {
        extra = new HashMap<>();
        action = new ArrayList<>();
        page = new ArrayList<>();
        // -1 marks that no paused interval has been added yet.
        this.duration = -1L;
        this.screen = screen;
    }

    /**
     * Opens a round: clears the released flag and records the start time that the payload reports.
     * It does not set resumeTime, so resume is still needed before the first pause.
     */
    public void start() {
        isReleased = false;
        startTimestamp = System.currentTimeMillis();
    }

    public void resume() {
        resumeTime = System.currentTimeMillis();
    }

    public void pause() {
        // Adds the time since the last resume. Because duration starts at -1, a pause 500 ms after
        // resume leaves 499, and a second 300 ms stretch brings it to 799.
        duration += (System.currentTimeMillis() - resumeTime);
    }

    /**
     * Only sets the flag that isSuspend reports; only clear resets it.
     */
    public void suspend() {
        isSuspend = true;
    }


    /**
     * Wipes the collected data after a send. screen, source, hashId and resumeTime stay, and
     * isReleased stays true until the next start.
     */
    private void clear() {
        action.clear();
        page.clear();
        extra.clear();
        duration = -1L;
        startTimestamp = -1L;
        endTimestamp = -1L;
        userLocation = null;
        isReleased = true;
        isSuspend = false;
    }

    public Flow userLocation(MapPos lngLat) {
        // A location is taken only when both coordinates are above zero. Otherwise, and for null,
        // any earlier location stays unchanged.
        if (lngLat != null && lngLat.getX() > 0 && lngLat.getY() > 0) {
            userLocation = new Geometry(lngLat.getX(), lngLat.getY());
        }
        return this;
    }

    /**
     * Ignores null actions, null or non-positive ids, and ids already recorded. For example, two
     * Action(5) objects with different timestamps count as equal, so only the first is kept.
     */
    public void addAction(Action action) {
        if (action != null) {
            if (action.key != null && action.key > 0 && !this.action.contains(action)) {
                this.action.add(action);
            }
        }
    }

    /**
     * Marks a flag by storing the string "true". Keys rejected by StringUtils.isNotEmpty and keys
     * already present are ignored.
     */
    public void addExtra(String key) {
        if (StringUtils.isNotEmpty(key) && !extra.containsKey(key)) {
            extra.put(key, Boolean.TRUE.toString());
        }
    }

    /**
     * Applies the same filter as addAction: null, a null key, a key of zero or below, or an equal
     * page already recorded. A plain Page from create with an unknown name has key -1, so it is
     * always dropped here.
     */
    public void addPage(Page page) {
        if (page != null) {
            if (page.key != null && page.key > 0 && !this.page.contains(page)) {
                this.page.add(page);
            }
        }
    }

    /**
     * Stores the value unless StringUtils.isNotEmpty rejects the key or the key is already
     * present. The value itself is not checked.
     */
    public void addExtra(String key, String value) {
        if (StringUtils.isNotEmpty(key) && !extra.containsKey(key)) {
            extra.put(key, value);
        }
    }

    /**
     * Keeps a count as a decimal string. An absent key becomes "1", and "4" becomes "5". A stored
     * value that fails to parse, such as the "true" written by addExtra(key), is logged and
     * counting restarts, giving "1". Unlike the addExtra methods, the key is not checked.
     */
    public void addToCounter(String key) {
        if (!extra.containsKey(key)) {
            extra.put(key, String.valueOf(1));
            return;
        }
        String count = extra.get(key);
        int current = 0;
        if (count != null) {
            try {
                current = Integer.parseInt(count);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        extra.put(key, String.valueOf(current + 1));
    }

    /**
     * Matches by action class and id, not by timestamp.
     */
    public boolean hasAction(Action action) {
        return this.action.contains(action);
    }

    /**
     * Reports the flag set by suspend until clear runs.
     */
    public boolean isSuspend() {
        return isSuspend;
    }

    /**
     * True from construction or start until the next clear.
     */
    public boolean isNotReleased() {
        return !isReleased;
    }

    /**
     * Stamps the end time on each call, then copies the screen and source keys, timings, location
     * and extra map into a PayloadFlow. Only the integer ids of actions and pages are kept, in
     * their recorded order. source must be set, because its key is read directly.
     */
    public PayloadFlow getPayloadFlow() {
        endTimestamp = System.currentTimeMillis();
        // These checks only log; the payload is built whatever they find.
        if (startTimestamp < 0) Logger.tag("Flow").debug("You must call Flow.start() method first");
        if (duration < 0) Logger.tag("Flow").debug("You must call Flow.stop() method first");

        return new PayloadFlow.Builder()
                .setScreen(screen.key)
                .setSource(source.key)
                .setStartTimestamp(startTimestamp)
                .setEndTimestamp(endTimestamp)
                .setUserLocation(userLocation)
                .setDuration(duration)
                .setAction(action.stream().map(action -> action.key).collect(Collectors.toList()))
                .setPage(page.stream().map(page -> page.key).collect(Collectors.toList()))
                .setExtra(extra)
                .build();
    }

    /**
     * Flows compare by screen alone, so two profile flows are equal whatever they recorded.
     * hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Flow flow = (Flow) o;

        return screen.equals(flow.screen);
    }

    @Override
    public int hashCode() {
        return screen.hashCode();
    }

    /**
     * Needs a source and a positive duration, which takes a pause at least 2 ms after resume given
     * the -1 start. send does not consult it.
     */
    public boolean isValid() {
        return duration > 0 && source != null;
    }

    /**
     * Chainable. The source survives clear, so setting it once covers later rounds.
     */
    public Flow setSource(Source source) {
        this.source = source;
        return this;
    }

    /**
     * Dispatches on the screen's string value. Only the profile screen builds a payload and hands
     * it to the repository; the add-photo and info-box screens, and any other value, go straight
     * to clear.
     */
    public void send() {
        switch (screen.value) {
            case Screen.ADD_PHOTO:
                break;
            case Screen.PROFILE:
                flowRepository.profileFinished(getPayloadFlow());
                break;
            case Screen.INFO_BOX:
                break;
        }
        clear();
    }

    public Flow setHashId(String hashId) {
        this.hashId = hashId;
        return this;
    }

    public static Action createAction(int actionId) {
        return new Action(actionId);
    }

    /**
     * Each factory call builds a new Flow with its own collections and repository.
     */
    public static Flow infoBox() {
        return new Flow(Screen.infoBox());
    }

    public static Flow addPhoto() {
        return new Flow(Screen.addPhoto());
    }

    public static Flow profile() {
        return new Flow(Screen.profile());
    }

    /**
     * Entry point of a flow. It is Parcelable so it can travel in Android parcels, and its key
     * fills the payload's source field.
     */
    public static class Source extends KeyValue<Integer, String> implements Parcelable {
        private static final String DRAWER = "drawer";
        private static final String MAIN = "main";
        private static final String PUSH = "push";
        private static final String LEADER_BOARD = "leaderBoard";
        private static final String EXPLORE = "explore";
        private static final String LONG_PRESS = "long_press";
        private static final String INFO_BOX_EXPANDED = "infoBox_expanded";

        private static final String SEARCH = "search";
        private static final String PROFILE = "profile";
        private static final String PERSONAL_POINT = "personal_point";
        private static final String ADD_POINT = "add_point";
        private static final String COMMENT = "comment";
        private static final String UNKNOWN = "unknown";

        private Source() {
            // default constructor
        }

        /**
         * Reads in the same order writeToParcel writes: the int key first, then the value string.
         */
        public Source(Parcel in) {
            key = in.readInt();
            value = in.readString();
        }

        public static final Creator<Source> CREATOR = new Creator<Source>() {
            @Override
            public Source createFromParcel(Parcel in) {
                return new Source(in);
            }

            @Override
            public Source[] newArray(int size) {
                return new Source[size];
            }
        };

        /**
         * Maps a known name to its numeric key, for example "explore" to 11 and "search" to 8.
         * "unknown" and any other name give key 0, and value keeps the name as passed. A null name
         * throws NullPointerException, as any switch on a null String does.
         */
        public Source(@FlowSource String source) {
            value = source;
            switch (source) {
                case PUSH:
                    key = 1;
                    break;
                case DRAWER:
                    key = 2;
                    break;
                case MAIN:
                    key = 3;
                    break;
                case LEADER_BOARD:
                    key = 4;
                    break;
                case INFO_BOX_EXPANDED:
                    key = 5;
                    break;
                case LONG_PRESS:
                    key = 6;
                    break;
                case EXPLORE:
                    key = 11;
                    break;

                case SEARCH:
                    key = 8;
                    break;
                case PROFILE:
                    key = 9;
                    break;
                case PERSONAL_POINT:
                    key = 10;
                    break;
                case ADD_POINT:
                    key = 12;
                    break;
                case COMMENT:
                    key = 13;
                    break;

                default:
                    key = 0;

            }
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Source source = (Source) o;

            // Unlike KeyValue, this also compares the name, so equal keys with different names are
            // not equal. Both fields must be non-null on this side.
            return key.equals(source.key) && value.equals(source.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }

        public static Source longPress() {
            return new Source(Source.LONG_PRESS);
        }

        public static Source push() {
            return new Source(Source.PUSH);
        }

        public static Source main() {
            return new Source(Source.MAIN);
        }

        public static Source drawer() {
            return new Source(Source.DRAWER);
        }

        public static Source leaderBoard() {
            return new Source(Source.LEADER_BOARD);
        }

        public static Source explore() {
            return new Source(Source.EXPLORE);
        }

        public static Source expandedInfoBox() {
            return new Source(Source.INFO_BOX_EXPANDED);
        }

        public static Source search() {
            return new Source(Source.SEARCH);
        }

        public static Source profile() {
            return new Source(Source.PROFILE);
        }

        public static Source personalPoint() {
            return new Source(Source.PERSONAL_POINT);
        }

        public static Source addPoint() {
            return new Source(Source.ADD_POINT);
        }

        public static Source comment() {
            return new Source(Source.COMMENT);
        }

        /**
         * Gives key 0 with the value "unknown".
         */
        public static Source create() {
            return new Source(Source.UNKNOWN);
        }

        public static Source create(@FlowSource String source) {
            return new Source(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null key is written as 0, and the Parcel constructor reads it back as key 0.
            dest.writeInt(key == null ? 0 : key);
            dest.writeString(value);
        }
    }

    /**
     * A page visited within a flow. Each subclass fixes its key from ID and its name, and create
     * maps a name to the matching subclass.
     */
    public static class Page extends KeyValue<Integer, String> {
        private static final String REPORT_NETWORK = "reportnetwork";
        private static final String REVIEW = "review";
        private static final String OVERVIEW = "overview";
        private static final String REVIEWS = "reviews";
        private static final String EDIT_POINT = "editpoint";
        private static final String ADD_POINT = "addpoint";
        private static final String CONTRIBUTIONS = "contributions";
        private static final String BADGES = "badges";
        private static final String ACTIVITIES = "activities";
        private static final String INFO_BOX_EXPANDED = "info_box_expanded";
        private static final String PROFILE = "profile";
        private static final String PT = "pt";
        private static final String PHOTO = "photos";
        private static final String PVC = "pvc";
        private static final String POINT_VALIDATION = "point_validation";

        private Page(Integer key) {
            this.key = key;
        }

        /**
         * Key -1 stands for a missing or unknown name. addPage drops it because keys must be
         * positive.
         */
        public Page() {
            key = -1;
            value = null;
        }

        private Page(Integer key, String value) {
            this.key = key;
            this.value = value;
        }

        public static Page expandedInfoBox() {
            return new ExpandedInfoBox();
        }

        public static class ExpandedInfoBox extends Page {
            public ExpandedInfoBox() {
                super(ID.EXPANDABLE_INFO_BOX, INFO_BOX_EXPANDED);
            }

        }

        public static class Pt extends Page {
            public Pt() {
                super(ID.PT, PT);
            }
        }

        public static class Profile extends Page {
            public Profile() {
                super(ID.PROFILE, PROFILE);
            }
        }

        public static class ReportNetwork extends Page {
            public ReportNetwork() {
                super(ID.REPORT_NETWORK, REPORT_NETWORK);
            }
        }

        public static class Review extends Page {
            public Review() {
                super(ID.REVIEW, REVIEW);
            }
        }

        public static class Overviews extends Page {
            public Overviews() {
                super(ID.OVERVIEW, OVERVIEW);
            }
        }

        public static class Reviews extends Page {
            public Reviews() {
                // Shares ID.REVIEW with Review, so both report 11 in the payload, and only their
                // classes tell them apart when compared.
                super(ID.REVIEW, REVIEWS);
            }
        }

        public static class EditPoint extends Page {
            public EditPoint() {
                super(ID.EDIT_POINT, EDIT_POINT);
            }
        }

        public static class AddPoint extends Page {
            public AddPoint() {
                super(ID.ADD_POINT, ADD_POINT);
            }
        }

        public static class PVC extends Page {
            public PVC() {
                super(ID.PVC, PVC);
            }
        }

        public static class PointValidation extends Page {
            public PointValidation() {
                super(ID.POINT_VALIDATION, POINT_VALIDATION);
            }
        }

        public static class Contribution extends Page {
            public Contribution() {
                super(ID.CONTRIBUTION, CONTRIBUTIONS);
            }
        }

        public static class Badges extends Page {
            public Badges() {
                super(ID.BADGES, BADGES);
            }
        }

        public static class Photos extends Page {
            public Photos() {
                super(ID.PHOTO, PHOTO);
            }
        }

        public static class Activities extends Page {
            public Activities() {
                super(ID.ACTIVITIES, ACTIVITIES);
            }
        }

        /**
         * Names rejected by StringUtils.isNotEmpty, and names with no case below, give a plain
         * Page with key -1. Known names return their subclass, so "reviews" gives Reviews with key
         * 11.
         */
        public static Page create(@FlowPage String page) {
            if (!StringUtils.isNotEmpty(page)) {
                return new Page();
            } else {
                switch (page) {
                    case REVIEW:
                        return new Review();
                    case OVERVIEW:
                        return new Overviews();
                    case ACTIVITIES:
                        return new Activities();
                    case REVIEWS:
                        return new Reviews();
                    case REPORT_NETWORK:
                        return new ReportNetwork();
                    case EDIT_POINT:
                        return new EditPoint();
                    case ADD_POINT:
                        return new AddPoint();
                    case BADGES:
                        return new Badges();
                    case PROFILE:
                        return new Profile();
                    case CONTRIBUTIONS:
                        return new Contribution();
                    case PVC:
                        return new PVC();
                    case POINT_VALIDATION:
                        return new PointValidation();
                    case PHOTO:
                        return new Photos();
                    case PT:
                        return new Pt();
                    default:
                        return new Page();
                }
            }
        }

        /**
         * Builds a plain Page with the given key and a null value. It is never equal to a subclass
         * instance with the same key, because equality compares classes.
         */
        public static Page create(int page) {
            return new Page(page);
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface FlowPage {
        }
    }

    /**
     * Base for the keyed types. Gson writes key as "id" and skips value, which is transient, so
     * only the number is serialized.
     */
    public static class KeyValue<I extends Number, S> {
        @SerializedName("id")
        public I key;
        public transient S value;


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            KeyValue<?, ?> keyValue = (KeyValue<?, ?>) o;

            return key.equals(keyValue.key);
        }

        @Override
        public int hashCode() {
            // Returns 31 plus the key, so key 5 hashes to 36. This stays consistent with equals,
            // which also depends only on the key.
            return 31 + key.intValue();
        }

        @Override
        public String toString() {
            return String.valueOf(key);
        }
    }

    /**
     * The screen a flow belongs to, with keys 1 for info box, 2 for profile and 3 for add photo.
     * send switches on the value string.
     */
    public static class Screen extends KeyValue<Integer, String> {
        private static final String INFO_BOX = "infoBox";
        private static final String PROFILE = "profile";
        private static final String ADD_PHOTO = "add_photo";


        private Screen(Integer key, String value) {
            this.key = key;
            this.value = value;
        }

        private Screen() {
            // default constructor
        }

        public static class Profile extends Screen {
            public Profile() {
                super(2, PROFILE);
            }
        }

        public static class AddPhoto extends Screen {
            public AddPhoto() {
                super(3, ADD_PHOTO);
            }
        }

        public static class InfoBox extends Screen {
            public InfoBox() {
                super(1, INFO_BOX);
            }
        }


        public static Screen infoBox() {
            return new Screen.InfoBox();
        }

        public static Screen addPhoto() {
            return new Screen.AddPhoto();
        }

        public static Screen profile() {
            return new Screen.Profile();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlowSource {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlowScreen {
    }

    /**
     * Names for entries in the extra map, passed to addExtra or addToCounter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlowExtra {
        String PLAYER_ID = "player_id";
        String IS_PERSONAL_POINT = "is_personal_point";
        String SELECT_TAB = "select_tab";
        String Is_OFFLINE = "is_offline";
        String ITEM_CLICK = "item_click";
    }

    /**
     * Numeric keys for actions and pages. Page subclasses take their keys from here, and NON is
     * -1.
     */
    public interface ID {
        int FINISH_NAVIGATION = 9;
        int SHARE = 7;
        int ROUTING = 6;
        int GO = 5;
        int SAVE = 4;
        int COPY = 3;
        int LIKE_REVIEW = 2;
        int REPORT_REVIEW = 1;
        int REPORT_NETWORK = 12;
        int ADD_POINT = 14;
        int EDIT_POINT = 15;
        int CONTRIBUTION = 16;
        int BADGES = 17;
        int NON = -1;
        int WORK_HOUR = 13;
        int REVIEW = 11;
        int START_NAVIGATION = 8;
        int PHOTO = 31;
        int STOP_NAVIGATION = 10;
        int ACTIVITIES = 18;
        int OVERVIEW = 19;
        int EXPANDABLE_INFO_BOX = 20;
        int PROFILE = 21;
        int PVC = 22;
        int POINT_VALIDATION = 23;
        int PT = 24;
        int REPORT_PHOTO = 25;
        int OPEN_UPLOAD_PHOTO = 26;
        int DISMISS_UPLOAD_PHOTO = 27;
        int OPEN_PHOTO_CHOOSER = 28;
        int START_SEND_PHOTO_ID = 29;
        int FINISH_SEND_PHOTO_ID = 30;

    }
}
