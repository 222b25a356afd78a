package com.wellatro.refreshlayout;

/**
 * Where the load-more footer sits: inside the list content, or moving with both the content and
 * the refresh header.
 */
public enum FooterType {
    IN_CONTENT,
    BOTH_TRANSLATE
}
