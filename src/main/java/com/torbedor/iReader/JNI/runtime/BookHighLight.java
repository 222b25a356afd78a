package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.idea.bean.BaseNote;

/**
 * A highlighted passage: its colour, its start and end as numbers, and the idea (note type) it
 * carries.
 */
public class BookHighLight extends BaseNote {
    public int color;
    public long positionSL;
    public long positionEL;
    public Idea mIdea = new Idea();

    /** The idea written on a highlight. */
    public static class Idea {
        public int noteType;
    }
}
