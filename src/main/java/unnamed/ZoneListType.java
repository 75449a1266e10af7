package unnamed;

import java.util.List;

/**
 * Gson type token for zone lists.
 */
public final class ZoneListType extends kfm<List<? extends OfflineZone>> {}
