package org.zenvevex.gamification.addPhoto.models.repository;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import unnamed.UploadRequest;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface PhotoUploadRepository
{
    void dispose();

    /**
     * Requests the early appreciation for a title, a comment and an integer timestamp.
     */
    Observable<Response<AppreciateResponseModel, Throwable>> getEarlyAppreciate(String title,
                                                                       String comment,
                                                                       int timestamp);

    /**
     * Uploads one file of a place; a success carries the server's GeneralResponseModel whose data
     * names the uploaded file.
     */
    Observable<Response<Object, Throwable>> uploadPhoto(String locationHashId, String source,
                                                        MultipartBody.Part file);

    /**
     * Adds the uploaded files of the given items to the place.
     */
    Observable<Response<Object, Throwable>> submitPhotoList(String locationHashId,
                                                            List<UploadRequest> items);
}
