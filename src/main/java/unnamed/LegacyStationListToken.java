package unnamed;

import java.util.List;

/**
 * Container class to provide list of legacy station preferences with type specifier
 */
public final class LegacyStationListToken extends TypeTokenHelper<List<? extends LegacyStationPreference>> { }
