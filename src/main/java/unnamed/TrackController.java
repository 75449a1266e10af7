/*
 * Contract for attaching to a StreetNameViewManager, detaching from a StreetNameView and exposing
 * a ScreenView session, with a Factory that creates instances.
 */
package unnamed;

public interface TrackController {

    public interface Factory {
        TrackController create();
    }

    void attach(StreetNameViewManager streetNameViewManager);

    ScreenView getSession();

    void detach(StreetNameView streetNameView);
}
