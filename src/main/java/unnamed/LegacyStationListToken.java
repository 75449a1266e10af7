package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Container class to provide list of legacy station preferences with type specifier
 */
public final class LegacyStationListToken extends TypeToken<List<? extends LegacyStationPreference>> { }
