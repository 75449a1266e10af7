package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

import model.Section;

/**
 * The profile photos tab's list: the sections loaded so far, whether the last page was reached,
 * a one-time loading flag, whether the profile has no photos at all, and the error code of the
 * last load ("no_error" when it succeeded).
 */
public class PhotosState {
    public static final String NO_ERROR = "no_error";

    private final List<Section> items;
    private final boolean complete;
    private final SingleEvent<Boolean> loadingState;
    private final boolean emptyState;
    private final String error;

    public PhotosState(List<Section> items, boolean complete, SingleEvent<Boolean> loadingState, boolean emptyState, String error) {
        this.items = items;
        this.complete = complete;
        this.loadingState = loadingState;
        this.emptyState = emptyState;
        this.error = error;
    }

    /**
     * Nothing loaded yet and no load running.
     */
    public static PhotosState initial() {
        return new PhotosState(new ArrayList<>(), false, new SingleEvent<>(false), false, NO_ERROR);
    }

    public List<Section> getItems() {
        return items;
    }

    public boolean isComplete() {
        return complete;
    }

    public SingleEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    public boolean isEmptyState() {
        return emptyState;
    }

    public String getError() {
        return error;
    }
}
