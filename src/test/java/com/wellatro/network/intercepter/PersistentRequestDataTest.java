/*
 * Checks that a POST with a zero-length body survives a round trip through PersistentRequestData
 * and comes back as a POST whose body is still empty.
 */
package com.wellatro.network.intercepter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PersistentRequestDataTest {

    @Test
    public void anEmptyPostIsRebuiltAsAPostWithItsEmptyBody() throws Exception {
        Request post = new Request.Builder().url("http://127.0.0.1/a")
                .post(RequestBody.create(null, new byte[0])).build();
        Request rebuilt = PersistentRequestData.fromRequest(post).toRequest();
        assertEquals("POST", rebuilt.method());
        assertEquals(0, rebuilt.body().contentLength());
    }
}
