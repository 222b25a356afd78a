package com.torbedor.net;

/**
 * A reader request, as HttpEventListener events name their source.
 */
public class HttpRequest {
}
