/*
 * Forwards each path unchanged to TempFileCleaner.enqueueDeletion and adds no checks or state of
 * its own.
 */
package unnamed;

public final class TempFileCleanupScheduler {

    public final TempFileCleaner tempFileCleaner;

    public TempFileCleanupScheduler(TempFileCleaner tempFileCleaner) {
        this.tempFileCleaner = tempFileCleaner;
    }

    public final void deleteTempFile(String filePath) {
        this.tempFileCleaner.enqueueDeletion(filePath);
    }
}
