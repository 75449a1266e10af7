package org.zenvevex.belrotro.utils.rxuploader;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import pa0.UploadEntity;
import pa0.UploadTask;

/**
 * Upload operations offered to callers. get, getAll, save, update, delete and clear match
 * UploadDataStore one for one. upload additionally streams progress as UploadTask values, which
 * can be passed to update. clear returns no stream, so callers get no completion or error signal
 * from it.
 */
public interface UploadInteractor {

    /**
     * Get an upload instance.
     *
     * @param id the id of the upload
     * @return a stream which emits the upload instance.
     */
    @NonNull
    Observable<UploadEntity> get(@NonNull String id);


    /**
     * Get all upload instances.
     *
     * @return a stream which emits the upload instances.
     */
    @NonNull
    Observable<UploadEntity> getAll();

    /**
     * Save an upload in the data store.
     *
     * @param upload the upload instance that will be saved in the data store.
     * @return a stream which emits the upload instance when it is saved.
     */
    @NonNull
    Observable<UploadEntity> save(@NonNull UploadEntity upload);

    /**
     * Upload the upload with the given id.
     *
     * @param id the id of the upload.
     * @return a stream which emits the progress of the upload.
     */
    @NonNull
    Observable<UploadTask> upload(@NonNull String id);

    /**
     * Update an upload in data store.
     *
     * @param task the progress instance that will be updated.
     * @return a stream which emits the resulting upload instance.
     */
    @NonNull
    Observable<UploadEntity> update(@NonNull UploadTask task);

    /**
     * Delete an upload from the data store.
     *
     * @param id the id of the upload.
     * @return a stream which emits the deleted instance.
     */
    @NonNull
    Observable<UploadEntity> delete(@NonNull String id);


    /**
     * Removes all upload instances from the data store.
     */
    void clear();
}
