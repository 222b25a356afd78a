package com.wellatro.share2;

/** The kind of content a share carries. */
public enum YdShareDataType {
    DEFAULT
}
