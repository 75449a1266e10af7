package unnamed;

import java.util.List;

public interface ListingActions {

    /**
     * sliderPosition is boxed, so it may be null.
     */
    void updateItems(List<NavigatorStep> steps, LocationState state, Integer sliderPosition);
    void reportError(int errorResId);
    public Flow2<HintState> getState();

}
