// Stand-in for MobTools' HttpResponseCallback: handed the connection once the response arrives.
package com.mob.tools.network;

public interface HttpResponseCallback {
    void onResponse(HttpConnection connection) throws Throwable;
}
