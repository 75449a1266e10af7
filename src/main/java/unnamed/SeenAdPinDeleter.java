/*
 * Delete adapter for seen_ad_pins that removes the row whose id equals the entity's id; no other
 * field affects which row is removed.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class SeenAdPinDeleter extends EntityDeleteOrUpdateAdapter<SeenAdPinEntity> {
    @Override
    protected String createQuery() {
        return "DELETE FROM `seen_ad_pins` WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, SeenAdPinEntity entity) {
        statement.bindLong(1, (long) entity.getId());
    }
}
