package unnamed;

import org.zenvevex.belrotro.offline.repository.DownloadRepository;

/**
 * The offline maps' part of the app graph: the repository of the map downloads.
 */
public interface OfflineComponent {
    DownloadRepository getDownloadRepository();
}
