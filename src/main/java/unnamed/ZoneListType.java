package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Gson type token for zone lists.
 */
public final class ZoneListType extends TypeToken<List<? extends OfflineZone>> {}
