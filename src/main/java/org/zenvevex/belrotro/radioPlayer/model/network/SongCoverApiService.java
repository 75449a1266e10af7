/*
 * Retrofit interface that GETs a cover image for a song, passing the song name and singer name as
 * query parameters.
 */
package org.zenvevex.belrotro.radioPlayer.model.network;

import org.zenvevex.belrotro.radioPlayer.model.SongCoverResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SongCoverApiService {
    @GET("search/v1.0/coverImage")
    Call<SongCoverResponse> fetchSongCover(@Query("songName") String songName,
                                      @Query("singerName") String artistName);
}
