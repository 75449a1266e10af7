package org.zenvevex.belrotro.explore.views.utils.baseResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** How explore's repositories hand a result or an error name to the screens. */
public class ResponseTest {

    @Test
    public void successReachesOnlyTheSuccessCallback() {
        List<String> seen = new ArrayList<>();
        Response<String, String> response = new Success<>("items");
        response.ifSuccessful(value -> seen.add("ok:" + value));
        response.ifNotSuccessful(error -> seen.add("error:" + error));
        assertTrue(response.isSuccessful());
        assertEquals(1, seen.size());
        assertEquals("ok:items", seen.get(0));
    }

    @Test
    public void failureReachesOnlyTheErrorCallback() {
        List<String> seen = new ArrayList<>();
        Response<String, String> response = new Failure<>("TIMEOUT");
        response.ifSuccessful(value -> seen.add("ok:" + value));
        response.ifNotSuccessful(error -> seen.add("error:" + error));
        assertFalse(response.isSuccessful());
        assertEquals(1, seen.size());
        assertEquals("error:TIMEOUT", seen.get(0));
    }
}
