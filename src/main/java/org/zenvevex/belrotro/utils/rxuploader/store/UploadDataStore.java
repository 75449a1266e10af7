package org.zenvevex.belrotro.utils.rxuploader.store;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import pa0.UploadEntity;
import pa0.UploadTask;

/**
 * Storage for uploads. Every method except clear returns a stream of UploadEntity. clear returns
 * nothing, so its completion and failures are not observable through this interface.
 */
public interface UploadDataStore {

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
     * Update an upload in the data store.
     *
     * @param task the instance that contains the
     *             upload that will be updated in the data store.
     * @return a stream which emits the
     * updated form of the upload instance.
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
