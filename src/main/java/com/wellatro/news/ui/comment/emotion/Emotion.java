package com.wellatro.news.ui.comment.emotion;

/**
 * One emotion of a group, read with Gson from the group's emotionGroup.json: the description
 * typed in the text ("[smile]"), its image and the image of its preview. DEL (the panel's delete
 * key, a local drawable) and NULL (an empty cell, no image) stand for no emotion.
 */
public class Emotion {

    public static final Emotion DEL = new Emotion();
    public static final Emotion NULL = new Emotion();

    static {
        DEL.res = DEL.priview = "joke_delete";
    }

    private String desc;
    private String res;
    private String priview;

    public String getDesc() {
        return desc;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getPriview() {
        return priview;
    }
}
