package unnamed;

import android.content.Context;

import androidx.work.Data;

import java.util.UUID;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Reports the progress of a request.
 */
public interface ProgressUpdater {
    /**
     * @param context   a {@link Context}
     * @param requestId the id of the request
     * @param progress  the progress to report
     */
    ListenableFuture<Void> updateProgress(Context context, UUID requestId, Data progress);
}
