package org.zenvevex.belrotro.data.remote.api;

import java.util.List;

import io.reactivex.Observable;

import org.zenvevex.belrotro.model.InfoBoxEvent;
import org.zenvevex.belrotro.utils.flow.PayloadFlow;
import org.zenvevex.belrotro.utils.flow.UploadPhotoPayloadFlow;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The log collector (ServerConfig.forLogs): the user's flows on the info box, the profile and
 * the photo upload, and the location info events. Each call emits the server's acknowledgement.
 */
public interface LogService {
    @POST("info-box/{hashId}")
    Observable<Boolean> sendInfoBoxLogs(@Path("hashId") String hashId, @Body PayloadFlow logs);

    @POST("profile")
    Observable<Boolean> sendProfileLogs(@Body PayloadFlow logs);

    @POST("upload-photo")
    Observable<Boolean> uploadLogs(@Body UploadPhotoPayloadFlow logs);

    @POST("location-info")
    Observable<Boolean> sendLocationInfoLogs(@Body List<InfoBoxEvent> logs);
}
