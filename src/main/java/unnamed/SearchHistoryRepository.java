/*
 * Contract for storing DownloadEntity records by int id. observeAll and observeByPrefix return vn7
 * streams of lists. The other methods take a Kotlin Continuation, so callers use them as suspend
 * functions.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SearchHistoryRepository {

    public abstract vn7<List<DownloadEntity>> observeByPrefix(String prefix);

    public abstract Object getById(int id, Continuation<? super DownloadEntity> $completion);

    public abstract vn7<List<DownloadEntity>> observeAll();

    public abstract Object deleteById(int id, Continuation<? super Unit> $completion);

    public abstract Object getAll(Continuation<? super List<DownloadEntity>> $completion);

    public abstract Object upsert(DownloadEntity entity, Continuation<? super Unit> $completion);

    public abstract Object delete(DownloadEntity entity, Continuation<? super Unit> $completion);
}
