package org.zenvevex.belrotro.request;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.api.GeocodeApi;
import org.zenvevex.belrotro.request.api.LeaderBoardApi;
import org.zenvevex.belrotro.request.api.PersonalPointApi;
import org.zenvevex.belrotro.request.api.ReportApi;
import org.zenvevex.belrotro.request.api.SearchApi;
import org.zenvevex.belrotro.request.proto.ReverseGeocode;
import org.zenvevex.belrotro.request.proto.SearchProto;

/**
 * The map screen's web services on the app server, built once on first use.
 */
public final class ApiClient {

    private static PersonalPointApi personalPointApi;
    private static ReportApi reportApi;
    private static GeocodeApi geocodeApi;
    private static SearchApi searchApi;
    private static LeaderBoardApi leaderBoardApi;

    private ApiClient() {
    }

    public static synchronized PersonalPointApi getPersonalPointApi() {
        if (personalPointApi == null) {
            personalPointApi = ServiceFactory.create(PersonalPointApi.class, ServerConfig.getBaseUrl());
        }
        return personalPointApi;
    }

    public static synchronized ReportApi getReportApi() {
        if (reportApi == null) {
            reportApi = ServiceFactory.create(ReportApi.class, ServerConfig.getBaseUrl());
        }
        return reportApi;
    }

    public static synchronized LeaderBoardApi getLeaderBoardApi() {
        if (leaderBoardApi == null) {
            leaderBoardApi = ServiceFactory.create(LeaderBoardApi.class, ServerConfig.getBaseUrl());
        }
        return leaderBoardApi;
    }

    /**
     * The geocode service reads protobuf answers, so it gets its own converter.
     */
    public static synchronized GeocodeApi getGeocodeApi() {
        if (geocodeApi == null) {
            geocodeApi = new GeocodeApi(new Retrofit.Builder()
                    .baseUrl(ServerConfig.getBaseUrl())
                    .client(ServiceFactory.getClient())
                    .addConverterFactory(new ReverseGeocodeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(GeocodeApi.Service.class));
        }
        return geocodeApi;
    }

    /**
     * The search service answers in protobuf too.
     */
    public static synchronized SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getBaseUrl())
                    .client(ServiceFactory.getClient())
                    .addConverterFactory(new ReverseGeocodeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * Parses ReverseGeocode.Response and SearchProto.SearchResponse bodies; other types go to the
     * next converter.
     */
    private static final class ReverseGeocodeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == SearchProto.SearchResponse.class) {
                return body -> {
                    try {
                        return SearchProto.SearchResponse.parseFrom(body.bytes());
                    } finally {
                        body.close();
                    }
                };
            }
            if (type != ReverseGeocode.Response.class) {
                return null;
            }
            return body -> {
                try {
                    return ReverseGeocode.Response.parseFrom(body.bytes());
                } finally {
                    body.close();
                }
            };
        }
    }
}
