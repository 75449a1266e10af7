package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Container class to provide list of station preferences with type specifier
 */
public final class StationListToken extends TypeToken<List<? extends StationPreference>> { }
