package unnamed;

/**
 * Base type of the infobox items in a server reply. ItemResponseTypeAdapterFactory picks the
 * concrete class from each item's "type" field.
 */
public interface ActionItem {
}
