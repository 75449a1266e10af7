/*
 * Declares uploads of media, of a single file with progress reporting, and of a batch, each
 * emitting an Observable of Outcome, plus cancelAll.
 */
package unnamed;

import java.io.File;
import java.util.List;
import io.reactivex.Observable;

public interface FileUploadApi {

    Observable<Outcome<Object, Throwable>> uploadMedia(String url, String baseName, MediaRequest request, List<String> visibleFiles);

    Observable<Outcome<Object, Throwable>> uploadFile(String url, String baseName, File file, ProgressRequestBody.ProgressListener progressReporter);

    Observable<Outcome<Object, Throwable>> uploadBatch(String url, List<UploadItem> files);

    void cancelAll();
}
