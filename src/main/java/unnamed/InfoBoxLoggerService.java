/*
 * Retrofit API with one POST to info-box-logger/event, which sends an ActionEvent body with an os
 * header.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Header;
import okhttp3.ResponseBody;

public interface InfoBoxLoggerService {
	@POST("info-box-logger/event")
	Call<ResponseBody> postEvent(
		@Header("os") String os,
		@Body ActionEvent event
	);
}
