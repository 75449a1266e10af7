/*
 * Requests a song cover image asynchronously and passes a successful, non-empty response to a
 * callback. The service comes from SongCoverApiClient at construction, and the latest call is kept
 * in a field so cancelRequest can cancel it. Invalid parameters send nothing. HTTP errors, empty
 * bodies and network failures never reach the callback, and failures are only logged.
 */
package org.zenvevex.belrotro.radioPlayer.model.repository;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.logger.Logger;

import songcovernetwork.SongCoverApiClient;

import org.zenvevex.belrotro.radioPlayer.model.network.SongCoverApiService;

import songcover.SongCoverRequestParamsModel;
import org.zenvevex.belrotro.radioPlayer.model.SongCoverResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongCoverRepository {

    public final SongCoverApiService songCoverApiService;
    /**
     * Overwritten by each valid request, so cancelRequest reaches only the most recent call.
     */
    public Call<SongCoverResponse> call;


    public SongCoverRepository() {
        this.songCoverApiService = SongCoverApiClient.getService();
    }

    public void cancelRequest() {
        // The field is null until the first valid request, so the check avoids calling cancel on
        // nothing.
        if (this.call != null) {
            this.call.cancel();
        }
    }

    public void requestSongCover(final SongCoverRequestParamsModel songCoverRequestParamsModel, final SongCoverNetworkResponseCallback songCoverNetworkResponseCallback) {
        if (songCoverRequestParamsModel.isValid()) {
            this.call = this.songCoverApiService.fetchSongCover(
                    songCoverRequestParamsModel.getSongName(), songCoverRequestParamsModel.getSingerName()
            );
            this.call.enqueue(new Callback<SongCoverResponse>() {
                @Override
                public void onResponse(@NonNull Call<SongCoverResponse> call, @NonNull Response<SongCoverResponse> response) {
                    if (response.isSuccessful()) {
                        // An empty body on a 2xx response, such as a 204, is dropped without
                        // notifying the callback.
                        if (response.body() != null) {
                            songCoverNetworkResponseCallback.onResponseArrived(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SongCoverResponse> call, @NonNull Throwable t) {
                    // Cancellation through cancelRequest also lands here, since Retrofit reports a
                    // cancelled call as a failure.
                    Logger.error(t);
                }
            });
        }
    }

    public interface SongCoverNetworkResponseCallback {
        void onResponseArrived(SongCoverResponse coverImage);
    }
}
