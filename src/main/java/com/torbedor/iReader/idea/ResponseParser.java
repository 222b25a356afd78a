package com.torbedor.iReader.idea;

import org.json.JSONException;

/**
 * Turns the body of a reader request's answer into the object the request asked for.
 */
public abstract class ResponseParser {

    protected abstract Object parse(String responseStr) throws JSONException;
}
