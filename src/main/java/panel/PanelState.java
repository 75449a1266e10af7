package panel;

/**
 * How much of the navigation header shows: the full header, the header with a one-line address,
 * or the collapsed row.
 */
public enum PanelState {
    NORMAL,
    SEMI_COMPACT,
    COMPACT
}
