package unnamed;

import java.util.List;

/**
 * Stores DownloadEntity records keyed by int id. Methods taking $completion are Kotlin suspend
 * functions, and the vn7 ones take none.
 */
public interface SearchHistoryRepository {

    public abstract vn7<List<DownloadEntity>> observeByPrefix(String prefix);

    public abstract Object getById(int id, a14<? super DownloadEntity> $completion);

    public abstract vn7<List<DownloadEntity>> observeAll();

    public abstract Object deleteById(int id, a14<? super glm> $completion);

    public abstract Object getAll(a14<? super List<DownloadEntity>> $completion);

    public abstract Object upsert(DownloadEntity entity, a14<? super glm> $completion);

    public abstract Object delete(DownloadEntity entity, a14<? super glm> $completion);
}
