package com.torbedor.net;

import unnamed.HttpLoader;

/**
 * A reader request, as HttpEventListener events name their source.
 */
public class HttpRequest {

    /** The loader that runs this request. */
    public HttpLoader loader;
}
