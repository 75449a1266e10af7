package unnamed;

/**
 * Where the location share sheet was opened from, sent with its analytics events.
 */
public enum ShareSource {
    BELROTRO_INFOBOX,
    BELROTRO_SEARCH
}
