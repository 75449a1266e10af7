package org.zenvevex.belrotro.data.local.database.offlineGraphData;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link OfflineRoutingGraphDataDao}, bound to the database that built it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineRoutingGraphDataDao_Impl implements OfflineRoutingGraphDataDao {
  private final RoomDatabase __db;

  public OfflineRoutingGraphDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are needed: the DAO has no queries.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
