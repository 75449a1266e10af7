package unnamed;

/**
 * How the user closed the location-spoofing alert: with its button or by tapping its body.
 */
public enum SpoofAlertDismissReason {
    DISMISS_BY_BUTTON,
    DISMISS_BY_BODY_CLICKED
}
