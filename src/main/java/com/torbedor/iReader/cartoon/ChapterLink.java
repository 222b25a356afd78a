package com.torbedor.iReader.cartoon;

/**
 * What a comic episode's head file says: the episode's name and the link of its pages.
 */
public class ChapterLink {
    public String name;
    public String url;
}
