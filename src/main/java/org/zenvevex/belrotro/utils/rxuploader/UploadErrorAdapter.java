/*
 * Converts a failure Throwable into an UploadError and reports whether it can be retried.
 */
package org.zenvevex.belrotro.utils.rxuploader;

import androidx.annotation.NonNull;

import pa0.UploadError;

public interface UploadErrorAdapter {
    @NonNull
    UploadError fromThrowable(@NonNull Throwable throwable);

    boolean canRetry(@NonNull Throwable throwable);
}
