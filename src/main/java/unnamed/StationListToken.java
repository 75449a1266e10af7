package unnamed;

import java.util.List;

/**
 * Container class to provide list of station preferences with type specifier
 */
public final class StationListToken extends TypeTokenHelper<List<? extends StationPreference>> { }
