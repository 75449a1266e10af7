package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The map database's tile DAO (MapDatabase.getTileDao); TileDao is Room's implementation. All
 * calls suspend. "offline" is the offline pack a tile belongs to.
 */
public interface TileDaoApi {
    Object getTile(int type, int zoomLevel, int tileColumn, int tileRow, Continuation<? super TileEntity> continuation);

    Object insertTile(TileEntity tile, Continuation<? super Unit> continuation);

    Object insertTiles(List<TileEntity> tiles, Continuation<? super Unit> continuation);

    Object updateTileTimes(int type, int zoomLevel, int tileColumn, int tileRow, String lastModified, long expireTime, Continuation<? super Unit> continuation);

    Object deleteTilesOfTypeAndOffline(int type, int offline, Continuation<? super Unit> continuation);

    Object deleteTilesOfTypeNullableOffline(int type, int offline, Continuation<? super Unit> continuation);

    Object deleteExpiredTilesOfType(int type, long expireTime, Continuation<? super Unit> continuation);

    /** Returns the number of tiles deleted. */
    Object deleteExpiredOfflineTiles(int offline, long expireTime, Continuation<? super Integer> continuation);

    /** Returns the number of tiles deleted. */
    Object deleteOldestOfflineTiles(int offline, int limit, Continuation<? super Integer> continuation);

    /** Returns the summed byte size of the tiles of one offline pack. */
    Object getOfflineTileSize(int offline, Continuation<? super Long> continuation);
}
