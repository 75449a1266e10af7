package unnamed;

import app.core.base.network.model.ApiResponse;
import com.rallevia.core.MapPos;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The location picker's endpoints: the address at a map position and the reviewable state of a
 * point. The uuid header is left out when it is null.
 */
public interface LocationApi {
    @POST("v5/reverse/address")
    Observable<AddressResult> reverseGeocode(@Body MapPos position, @Header("uuid") String uuid);

    @GET("poi-review/check-reviewable/{pointHashID}")
    Observable<ApiResponse<PoiDetails>> getPoi(@Path("pointHashID") String pointHashId, @Header("uuid") String uuid);
}
