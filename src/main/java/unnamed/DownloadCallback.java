/*
 * Callback extending ig0.f that reports progress with a y6o and signals when finished.
 */
package unnamed;

public interface DownloadCallback
        extends ig0.f
{
    void onProgress(y6o state);

    void onFinished();
}
