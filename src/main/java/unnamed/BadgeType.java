package unnamed;

/**
 * The badges a skin styles.
 */
public enum BadgeType {
    SPEED_BUMP_BEEP
}
