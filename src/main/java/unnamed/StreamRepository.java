/*
 * Repository interface in suspend style. Each Object-returning method takes a Continuation and
 * resumes it with Unit or a TileData2. createSegment is an ordinary call.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface StreamRepository {
    
    Object fetchRange(int offset, int size, Continuation<? super Unit> continuation);
    
    Object fetchDefault(Continuation<? super Unit> continuation);
    
    Object fetchByKey(TileLayerType tileIndex, Continuation<? super Unit> continuation);
    
    Object fetchMedia(TileIndex tileIndex, TileAddress tileLayer,
                      Continuation<? super TileData2> continuation);
    
    Object fetchSnapshot(TileLayerType layerType, Continuation<? super Unit> continuation);
    
    /**
     * The only member without a continuation; it returns its TileData2 directly.
     */
    TileData2 createSegment(boolean isSnapshot, long duration);
    
    Object updateSegment(TileIndex tile, TileAddress tileLayer, TileData2 data,
                         Continuation<? super TileData2> continuation);
    
    /**
     * Takes a whole list of TileRequest values in one call.
     */
    Object fetchAll(List<TileRequest> keys, Continuation<? super Unit> continuation);
}
