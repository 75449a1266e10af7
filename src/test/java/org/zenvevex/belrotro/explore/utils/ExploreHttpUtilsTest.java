package org.zenvevex.belrotro.explore.utils;

import static org.junit.Assert.assertEquals;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;

/** The error names explore's lists show for a failed request. */
public class ExploreHttpUtilsTest {

    private static HttpException httpError(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void statusCodesMapToServerNotFoundOrUnknown() {
        assertEquals("SERVER", ExploreHttpUtils.ExceptionToExploreError(httpError(503)));
        assertEquals("NOT_FOUND", ExploreHttpUtils.ExceptionToExploreError(httpError(404)));
        assertEquals("UNKNOWN", ExploreHttpUtils.ExceptionToExploreError(httpError(403)));
        assertEquals("END_OF_DATA",
                ExploreHttpUtils.ExceptionToExploreError(new HttpException(Response.success(204, null))));
    }

    @Test
    public void networkFailuresAndMissingDataHaveTheirOwnNames() {
        assertEquals("INTERNET_CONNECTION", ExploreHttpUtils.ExceptionToExploreError(new UnknownHostException()));
        assertEquals("TIMEOUT", ExploreHttpUtils.ExceptionToExploreError(new SocketTimeoutException()));
        assertEquals("END_OF_DATA", ExploreHttpUtils.ExceptionToExploreError(new NullPointerException()));
        assertEquals("UNKNOWN", ExploreHttpUtils.ExceptionToExploreError(new IllegalStateException()));
        assertEquals("UNKNOWN", ExploreHttpUtils.ExceptionToExploreError(null));
    }
}
