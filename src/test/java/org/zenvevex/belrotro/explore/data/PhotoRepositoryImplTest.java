package org.zenvevex.belrotro.explore.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zenvevex.belrotro.explore.data.network.PhotoApiInterface;
import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;
import org.zenvevex.belrotro.explore.utils.api.ApiFailure;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;

import retrofit2.HttpException;
import retrofit2.Response;

/** A photo report the server turns down reaches the caller as a failure holding the Throwable its type names. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRepositoryImplTest {

    @Test
    public void aRejectedReportFailsWithTheServersHttpError() throws InterruptedException {
        PhotoApiInterface api = new PhotoApiInterface() {
            public Observable<Response<FullPhotoInfo>> getFullPhotoInfo(String uuid) {
                return Observable.never();
            }

            public Observable<Response<ResponseBody>> sendLike(LikePhotoRequestModel model) {
                return Observable.never();
            }

            public Single<Response<String>> reportPhoto(PhotoReportRequestModel model) {
                return Single.just(Response.error(429, ResponseBody.create("{\"message\":\"send more tomorrow\"}", null)));
            }
        };
        TestObserver<ApiResponse<ResponseBody, Throwable>> report =
                new PhotoRepositoryImpl(api).report(new PhotoReportRequestModel("u1", 1)).test();
        for (long end = System.nanoTime() + 10_000_000_000L; report.valueCount() == 0 && System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        Throwable why = ((ApiFailure<ResponseBody, Throwable>) report.values().get(0)).getFailObject();
        assertEquals(429, ((HttpException) why).code());
    }
}
