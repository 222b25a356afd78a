package com.torbedor.net;

/**
 * Told about the events of a reader request: the request, the event code and its data.
 */
public interface HttpEventListener {
    void onHttpEvent(HttpRequest request, int event, Object obj);
}
