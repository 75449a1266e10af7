/*
 * Collects one analytics flow for a screen and reports it as a FlowEvent. A caller runs start(),
 * fills in trigger, location, page steps, actions and params, then finish(), which stamps stopTime
 * and calls header(); header builds the event through build(), hands it to the reporter only for
 * the "profile" screen, then resets the session for reuse. ReporterImpl posts events through
 * PlayerApi on the io scheduler. The nested Screen, PageStep, Trigger and Action types are IdEntry
 * values whose numeric id is what gets serialized, while the label stays local.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.rallevia.core.MapPos;

import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.utils.StringUtils;

public class FlowSession {
    public final Reporter    reporter = new ReporterImpl();
    public final Screen      screen;
    public final List<PageStep> pageSteps = new ArrayList<>();
    public final List<Action> actions = new ArrayList<>();
    public final Map<String, String> params = new HashMap<>();

    /**
     * -1 marks a flow not yet stopped; build() only warns about it.
     */
    public long stopTime  = -1;
    /**
     * 0 on a new session and -1 after reset(); build() warns only when it is negative, so a fresh
     * session that skipped start() is not flagged.
     */
    public long startTime;
    public long endTime;

    public Coordinate4326 location;
    public Trigger trigger;

    public FlowSession(Screen screen) {
        this.screen = screen;
    }

    public static FlowSession create() {
        return new FlowSession(Screen.createDefault());
    }

    /**
     * Keys failing StringUtils.isNotEmpty are dropped, and a key already present keeps its first
     * value: putParam("a", "1") then putParam("a", "2") leaves "1".
     */
    public void putParam(String key, String val) {
        if (StringUtils.isNotEmpty(key) && !params.containsKey(key))
            params.put(key, val);
    }

    /**
     * Only actions with a positive id are kept, so the -1 of a default Action is refused;
     * duplicates are judged by IdEntry.equals, which needs the same class and id, so Review and
     * Reviews, both id 11, can both be added.
     */
    public void addAction(Action action) {
        if (action != null && action.id != null && action.id > 0 && !actions.contains(action))
            actions.add(action);
    }

    /**
     * Clears what a flow collected but keeps screen and trigger, so the next build reuses the same
     * trigger unless withTrigger changes it.
     */
    public final void reset() {
        pageSteps.clear();
        actions.clear();
        params.clear();
        stopTime = -1;
        // startTime becomes -1, so the next build() warns unless start() runs again; endTime is
        // overwritten by build() anyway.
        startTime = endTime = -1;
        location = null;
    }

    /**
     * Sessions are equal when their screens are equal, whatever they have collected; hashCode
     * follows the same rule.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        FlowSession session = (FlowSession) obj;
        return screen.equals(session.screen);
    }

    /**
     * trigger is dereferenced here, so withTrigger must have set it before build(); missing
     * start() or finish() calls only log warnings and the event is still built.
     */
    public FlowEvent build() {
        // endTime is the moment of building, which is the finish moment only when build runs
        // through finish().
        endTime = System.currentTimeMillis();
        if (startTime < 0) Logger.tag("FlowSession").warn("You must call Flow.start() method first");
        if (stopTime < 0) Logger.tag("FlowSession").warn("You must call Flow.stop() method first");

        // Page steps and actions go in as lists of their ids; their labels are not sent.
        return new FlowEvent.FlowEventBuilder()
                // screen
                .screen(screen.id)

                // reason
                .trigger(trigger.id)

                // time
                .startTime(startTime)
                .endTime(endTime)

                // location
                .location(location)

                // visited page id's, stop time
                .stopTime(stopTime)
                .pageSteps(Stream.of(pageSteps).map(s -> s.id).toList())

                // actions id's
                .actions(Stream.of(actions).map(a -> a.id).toList())

                // extra parameters
                .params(params)
                .build();
    }

    public void header() {
        // only the profile screen is reported
        switch (screen.label) {
            // Matches the label of ProfileScreen, the default screen.
            case "profile":
                reporter.report(build());
                break;
            case "add_photo":
                break;
            case "infoBox":
                break;
        }

        // Runs for every label, so sessions that are not reported are discarded as well.
        reset();
    }

    @Override
    public int hashCode() {
        return screen.hashCode();
    }

    public FlowSession withTrigger(Trigger trigger) {
        this.trigger = trigger;
        return this;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Ends the flow: records the stop time, then reports and clears the session through header().
     */
    public void finish() {
        stopTime = System.currentTimeMillis();
        header();
    }

    /**
     * Only points with both Y and X above 0 are taken, Y passed first; any other point, or null,
     * leaves the earlier location in place.
     */
    public FlowSession withLocation(MapPos point) {
        if (point != null && point.getY() > 0 && point.getX() > 0)
            this.location = new Coordinate4326(point.getY(), point.getX());

        return this;
    }

    /**
     * Sends a built flow to the server.
     */
    public interface Reporter {
        void report(FlowEvent event);
    }

    /**
     * Posts the event to the player API on the app's client, on the io scheduler; a failure is
     * only logged, and nothing is sent before AppHost.initialize has handed over the settings.
     */
    public static class ReporterImpl implements Reporter {
        @Override
        public void report(FlowEvent event) {
            if (AppHost.getSettings() == null) return;
            AppHost.getSettings().network().serviceLocator().get().create(PlayerApi.class).fetchPlayer(event)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                    }, Logger::error);
        }
    }

    /**
     * A page visited during the flow; only its id is reported.
     */
    public static class PageStep extends IdEntry<Integer, String> {
        public PageStep(Integer id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    /**
     * Screens compare by class and id, so a ProfileScreen and a plain Screen(2, "profile") are not
     * equal.
     */
    public static class Screen extends IdEntry<Integer, String> {
        public Screen(Integer id, String name) {
            this.id = id;
            this.label = name;
        }

        /**
         * The default is ProfileScreen, id 2 with label "profile", the one label header() reports.
         */
        public static Screen createDefault() {
            return new ProfileScreen();
        }

        public static class ProfileScreen extends Screen {
            public ProfileScreen() {
                super(2, "profile");
            }
        }
    }

    /**
     * A trigger's id comes from its name in the constructor; unknown names, as from unknown(), get
     * id 0. It can travel in a Parcel, which keeps the id as written instead of mapping the name
     * again.
     */
    public static class Trigger extends IdEntry<Integer, String> implements Parcelable {
        public Trigger(String name) {
            label = name;

            switch (name) {
                case "push":
                    id = 1;
                    break;
                case "main":
                    id = 3;
                    break;
                case "personal_point":
                    id = 10;
                    break;
                case "drawer":
                    id = 2;
                    break;
                case "leaderBoard":
                    id = 4;
                    break;
                case "infoBox_expanded":
                    id = 5;
                    break;
                case "long_press":
                    id = 6;
                    break;
                case "search":
                    id = 8;
                    break;
                case "profile":
                    id = 9;
                    break;
                case "explore":
                    id = 11;
                    break;
                case "add_point":
                    id = 12;
                    break;
                case "comment":
                    id = 13;
                    break;
                default:
                    id = 0;
            }
        }

        /**
         * Required by Parcelable; it rebuilds triggers through the Parcel constructor.
         */
        public static final Creator<Trigger> CREATOR = new Creator<Trigger>() {
            @Override
            public Trigger createFromParcel(Parcel in) {
                return new Trigger(in);
            }

            @Override
            public Trigger[] newArray(int size) {
                return new Trigger[size];
            }
        };

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            Trigger trigger = (Trigger) obj;
            return id.equals(trigger.id) && label.equals(trigger.label);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, label);
        }

        public static Trigger addPoint() {
            return new Trigger("add_point");
        }

        public static Trigger unknown() {
            return new Trigger("unknown");
        }

        public static Trigger leaderBoard() {
            return new Trigger("leaderBoard");
        }

        public static Trigger drawer() {
            return new Trigger("drawer");
        }

        public static Trigger main() {
            return new Trigger("main");
        }

        public static Trigger longPress() {
            return new Trigger("long_press");
        }

        public static Trigger push() {
            return new Trigger("push");
        }

        public static Trigger search() {
            return new Trigger("search");
        }

        public static Trigger profile() {
            return new Trigger("profile");
        }

        public static Trigger personalPoint() {
            return new Trigger("personal_point");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id then label; the Parcel constructor reads them in that order, and a null id
            // travels as 0.
            dest.writeInt(id == null ? 0 : id);
            dest.writeString(label);
        }

        public Trigger(Parcel in) {
            id = in.readInt();
            label = in.readString();
        }
    }

    /**
     * An Action built with no arguments has id -1 and no label; each subclass fixes its own id and
     * label.
     */
    public static class Action extends IdEntry<Integer, String> {
        public Action() {
            id = -1;
            label = null;
        }

        public Action(Integer id, String label) {
            this.id = id;
            this.label = label;
        }

        /**
         * Matching is exact and case-sensitive: "addPoint" misses "addpoint" and yields a plain
         * Action with id -1, which addAction refuses, as it does for empty names.
         */
        public static Action fromName(String action) {
            if (!StringUtils.isNotEmpty(action)) return new Action();

            switch (action) {
                case "addpoint":
                    return new AddPoint();

                case "editpoint":
                    return new EditPoint();

                case "profile":
                    return new Profile();

                case "badges":
                    return new Badges();

                case "activities":
                    return new Activities();

                case "overview":
                    return new Overview();

                case "photos":
                    return new Photos();

                    case "pt":
                    return new Pt();

                case "review":
                    return new Review();

                case "reviews":
                    return new Reviews();

                case "reportnetwork":
                    return new ReportNetwork();

                case "contributions":
                    return new Contributions();

                default:
                    return new Action();
            }
        }

        public static class AddPoint extends Action {
            public AddPoint() {
                super(14, "addpoint");
            }
        }

        public static class EditPoint extends Action {
            public EditPoint() {
                super(15, "editpoint");
            }
        }

        public static class Profile extends Action {
            public Profile() {
                super(21, "profile");
            }
        }

        public static class Badges extends Action {
            public Badges() {
                super(17, "badges");
            }
        }

        public static class Activities extends Action {
            public Activities() {
                super(18, "activities");
            }
        }

        public static class Overview extends Action {
            public Overview() {
                super(19, "overview");
            }
        }

        public static class Reviews extends Action {
            public Reviews() {
                super(11, "reviews");
            }
        }

        public static class Review extends Action {
            public Review() {
                super(11, "review");
            }
        }

        public static class Pt extends Action {
            public Pt() {
                super(24, "pt");
            }
        }

        public static class Photos extends Action {
            public Photos() {
                super(31, "photos");
            }
        }

        public static class ReportNetwork extends Action {
            public ReportNetwork() {
                super(12, "reportnetwork");
            }
        }

        public static class Contributions extends Action {
            public Contributions() {
                super(16, "contributions");
            }
        }
    }

    public static class IdEntry<I extends Number, S> {
        /**
         * transient keeps the label out of Gson output, which carries only id under "id".
         */
        public transient S label;

        @SerializedName("id")
        public I id;

        /**
         * Equal only for the same concrete class and equal ids; id must be non-null here.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            IdEntry screen = (IdEntry) obj;
            return id.equals(screen.id);
        }

        @Override
        public int hashCode() {
            // Depends only on id, matching equals: id 11 hashes to 42.
            return 31 + id.intValue();
        }

        @Override
        public String toString() {
            // Prints just the id, such as "11".
            return String.valueOf(id);
        }
    }
}
