package com.wellatro.network;

import java.util.HashMap;

/** The query parameters of an API call, as Retrofit's @QueryMap takes them. */
public class QueryMap extends HashMap<String, String> {

    public static QueryMap newInstance() {
        return new QueryMap();
    }

    /** Adds the parameter as text; a null value is left out. Returns this map. */
    public QueryMap putSafety(String key, Object value) {
        if (key != null && value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }
}
