package com.torbedor.net;

/**
 * Told about the events of a reader request: the event code and its data.
 */
public interface HttpCallback {
    void onHttpEvent(int event, Object obj);
}
