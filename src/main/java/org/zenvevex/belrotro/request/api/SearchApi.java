package org.zenvevex.belrotro.request.api;

import io.reactivex.Observable;

import org.zenvevex.belrotro.request.body.SearchRequest;
import org.zenvevex.belrotro.request.proto.SearchProto;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Search web service; the answer is a SearchProto.SearchResponse protobuf. The device uuid goes
 * as a header.
 */
public interface SearchApi {
    @POST("search/v2/")
    Observable<SearchProto.SearchResponse> search2(@Body SearchRequest request, @Header("uuid") String uuid);
}
