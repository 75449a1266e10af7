package unnamed;

/**
 * What the profile header fragment asks its host to do when the user taps its controls.
 */
public interface ProfileActions {
    void onAvatarClicked();

    void onHeaderClicked();

    void onBackClicked();

    void onCompleteProfileClicked();

    void onMenuOptionClicked();
}
