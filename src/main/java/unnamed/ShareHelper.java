package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ShareHelper {
    public final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public final void shareFiles(List<String> files) {
        // Passes a new ArrayList, so later changes the caller makes to files are not seen.
        ZipUploadScheduler.zipAndScheduleUpload(context, new ArrayList<>(files));
    }
}
