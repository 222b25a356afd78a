package com.wellatro.news.helper;

/**
 * The format the image server is asked to convert an image to. The callers pass null, which keeps
 * the image's own format.
 */
public enum ImageFormat {
}
