package unnamed;

import java.io.File;
import java.util.List;

/**
 * Each upload method emits an Outcome carrying either a result object or a Throwable.
 */
public interface FileUploadApi {

    Observable3<Outcome<Object, Throwable>> uploadMedia(String url, String baseName, MediaRequest request, List<String> visibleFiles);

    Observable3<Outcome<Object, Throwable>> uploadFile(String url, String baseName, File file, ProgressRequestBody.ProgressListener progressReporter);

    Observable3<Outcome<Object, Throwable>> uploadBatch(String url, List<UploadItem> files);

    void cancelAll();
}
