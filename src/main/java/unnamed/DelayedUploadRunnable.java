/*
 * A DelayedRunnable that, when run, makes sure its upload owner is initialized, logs a verbose
 * line, and starts an upload through the owner's manager.
 */
package unnamed;

public final class DelayedUploadRunnable extends DelayedRunnable {
    public final UploadOwner uploader;

    public DelayedUploadRunnable(UploadOwner uploader, MeasurementHost sleeper) {
        super(sleeper);
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        UploadOwner uploader = this.uploader;
        // Called first so that service and manager are ready before they are used below.
        uploader.ensureInitialized();
        uploader.service.getLog().verbose().log("Starting upload from DelayedRunnable");
        uploader.manager.startUpload();
    }
}
