package com.torbedor.iReader.sign;

import java.io.Serializable;

/**
 * Something the reader can play: the address of its audio.
 */
public class PlayTasker implements Serializable {
    public String mUrl;
}
