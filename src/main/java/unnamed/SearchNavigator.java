package unnamed;

import java.util.ArrayList;

/**
 * Host of the add-photo search step: starts the photo form for the chosen place and takes the
 * parameters a place result sets for the flow.
 */
public interface SearchNavigator {
    void onFormStarted(String locationName, String hashId, ArrayList<PhotoItem3> photoItems);

    void applyParams(String source, String searchTerm, boolean exitConfirmation, boolean disableSearchBar);
}
