/*
 * Retrofit interface that fetches the online configuration with a GET, sending the device token as
 * a header and the uuid and version code as query parameters.
 */
package org.zenvevex.belrotro.onlineconfig.data.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

public interface OnlineConfigService {

    @GET("online-config/config/v5")
    Call<OnlineConfigValue> getConfig(
            @Header("notificationId") String deviceToken,
            @Query("uuid")  String uuid,
            @Query("vc") int versionCode);
}
