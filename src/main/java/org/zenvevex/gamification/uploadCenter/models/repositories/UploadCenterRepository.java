/*
 * Declares upload actions for a point id: submitting a photo list, uploading one photo part with a
 * description, and sending a comment that may reply to another Comment and carry attachment
 * strings. Each emits a Response<Object, Throwable> through a Single. dispose is the separate
 * cleanup call.
 */
package org.zenvevex.gamification.uploadCenter.models.repositories;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Single;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import upload.UploadRequest;

import contribution.Comment;
import contribution.Photo;

public interface UploadCenterRepository {
    Single<Response<Object, Throwable>> submitPhotoList(
            @NonNull String pointId,
            List<Photo> photoList);

    Single<Response<Object, Throwable>> uploadPhoto(
            @NonNull String pointId,
            String description,
            @NonNull UploadRequest.PhotoPart photo);

    Single<Response<Object, Throwable>> sendComment(
            String pointId,
            String comment,
            Comment replyOf,
            List<String> attachments);


    void dispose();
}
