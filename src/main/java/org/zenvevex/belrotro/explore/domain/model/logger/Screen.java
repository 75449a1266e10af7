/*
 * Gson-serialized tree of screen sessions for the user-action log. Each Screen keeps a level, an
 * ordered list of Action entries, child screens created through addScreen, accumulated suspend
 * time, a start time taken when it is constructed, an end time and paging info. Action is an
 * immutable entry with an id, an optional item id and container id, and a timestamp. The query
 * methods scan the actions list in insertion order, and isPaused also depends on the order in
 * which actions were added.
 */
package org.zenvevex.belrotro.explore.domain.model.logger;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.presentation.utils.Objects;

public class Screen {
    /**
     * Values stored in Action.id. hasAction matches them by substring, while hasNoAction and
     * removeAction need exact equality.
     */
    public static final String ON_PAUSE = "pause";
    public static final String ON_RESUME = "resume";
    public static final String ON_SCROLL_END = "scroll_end";
    public static final String CLICK_ON_POI = "click_item";
    public static final String CLICK_SHOW_MORE = "click_more";
    public static final String CLICK_SHOW_ALL = "click_show_all";
    public static final String CLICK_URI = "click_uri";

    @SerializedName("level")
    public final int level;

    @SerializedName("actions")
    public final List<Action> actions = new ArrayList<>();

    @SerializedName("containerId")
    public String containerId;

    @SerializedName("source")
    public String source;

    @SerializedName("screens")
    public final List<Screen> screens = new ArrayList<>();

    @SerializedName("suspend")
    public long suspend;

    @SerializedName("endTimestamp")
    public long endTimestamp;

    /**
     * Taken once when the Screen is constructed, so it records the creation time of the session.
     */
    @SerializedName("startTimestamp")
    public final long startTimestamp = System.currentTimeMillis();

    /**
     * 0 here and -1 for lastPage stay in place until setPageSize or setLastPage is called.
     */
    @SerializedName("pageSize")
    public int pageSize = 0;

    @SerializedName("lastPage")
    public int lastPage = -1;

    public Screen(int level) {
        this.level = level;
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    /**
     * Creates the child, attaches it to this screen's screens list and returns it so the caller
     * can log into the nested session.
     */
    public Screen addScreen(int level) {
        Screen screen = new Screen(level);
        screens.add(screen);
        return screen;
    }

    /**
     * Adds to the running total rather than replacing it, so suspend times of 300 and then 200
     * leave suspend at 500.
     */
    public void addSuspendTime(long suspendTime) {
        suspend += suspendTime;
    }

    public List<Action> getActions() {
        return actions;
    }

    public List<Screen> getScreens() {
        return screens;
    }

    /**
     * Uses contains, so a query of "click" matches "click_item", "click_more" and the other click
     * ids. It returns false when there are no actions.
     */
    public boolean hasAction(String action) {
        for (Action current : actions) {
            if (current.id.contains(action))
                return true;
        }
        return false;
    }

    /**
     * Looks at the first action with the given id; it only counts as absent when
     * both container ids are set and differ.
     */
    public boolean hasNoAction(String action, String containerId) {
        // Stays true when no action has this id. With a match, a null container id on either side
        // makes the result false, so the action counts as present.
        boolean hasNoAction = true;
        for (Action current : actions) {
            if (current.id.equals(action)) {
                boolean haveContainerIdInBoth = containerId != null && current.containerId != null;
                hasNoAction = haveContainerIdInBoth && !containerId.equals(current.containerId);
                break;
            }
        }
        return hasNoAction;
    }

    public boolean isPaused() {
        boolean paused = hasAction(ON_PAUSE);
        // Looks at the second-to-last action wherever the pause entry sits. If that action is a
        // show-more or show-all click, the pause is ignored. With a single action, the hasAction
        // result stands.
        if (paused && actions.size() > 1) {
            Action previousAction = actions.get(actions.size() - 2);
            paused = previousAction.canPause();
        }

        return paused;
    }

    public void removeAction(Action action) {
        for (Action current : actions) {
            // Matches by id only, not by equals, so the first action with that id is removed even
            // if its item or container differs. Breaking right after remove stops the loop from
            // iterating a list it has just changed.
            if (current.id.equals(action.id)) {
                actions.remove(current);
                break;
            }
        }
    }

    public void setContainerId(String containerId1) {
        this.containerId = containerId1;
    }

    public void setEndTimestamp(long endTime) {
        endTimestamp = endTime;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public static class Action {
        @SerializedName("id")
        public final String id;
        @SerializedName("itemId")
        public final String itemId;
        @SerializedName("containerId")
        public final String containerId;
        @SerializedName("timestamp")
        public final long timestamp;

        public Action(String id, String itemId, String containerId, long timestamp) {
            this.id = id;
            this.itemId = itemId;
            this.containerId = containerId;
            this.timestamp = timestamp;
        }

        /**
         * Each factory stamps the current time except the last, which takes an explicit timestamp.
         */
        public static Action create(String id, String itemId, String containerId) {
            return new Action(id, itemId, containerId, System.currentTimeMillis());
        }

        public static Action create(String id) {
            return new Action(id, null, null, System.currentTimeMillis());
        }

        public static Action createWithItemId(String id, String itemId) {
            return new Action(id, itemId, null, System.currentTimeMillis());
        }

        public static Action createWithCategoryId(String id, String containerId) {
            return new Action(id, null, containerId, System.currentTimeMillis());
        }

        public static Action create(String id, String itemId, String containerId, long timestamp) {
            return new Action(id, itemId, containerId, timestamp);
        }

        /**
         * Returns false only for the two expand clicks, which lets isPaused ignore a pause that
         * follows them.
         */
        public boolean canPause() {
            return !id.equals(CLICK_SHOW_MORE) && !id.equals(CLICK_SHOW_ALL);
        }

        public String id() {
            return id;
        }

        /**
         * The timestamp is left out, so actions with the same id, item and container but different
         * times are equal. hashCode uses the same three fields.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Action)) return false;
            Action action = (Action) o;
            return id.equals(action.id) && Objects.equals(itemId, action.itemId) && Objects.equals(containerId, action.containerId);
        }

        @Override public int hashCode() {
            return Objects.hash(id, itemId, containerId);
        }
    }
}
