package com.wellatro.news.ui.comment.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of emotions, read with Gson from assets/emotions/&lt;group&gt;/emotionGroup.json: its
 * place among the groups, the kind of its images, its tab thumbnail and its emotions, shown
 * pageSize to a page of the emotion panel.
 */
public class EmotionGroup implements Comparable<EmotionGroup> {

    private int order;
    private int resType;
    private String typeThumbnail;
    private int pageSize = 20;
    private List<Emotion> emotions = new ArrayList<>();

    public int getResType() {
        return resType;
    }

    public String getTypeThumbnail() {
        return typeThumbnail;
    }

    public void setTypeThumbnail(String typeThumbnail) {
        this.typeThumbnail = typeThumbnail;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    /** The number of panel pages the emotions fill. */
    public int getPageCount() {
        return (emotions.size() + pageSize - 1) / pageSize;
    }

    @Override
    public int compareTo(EmotionGroup other) {
        return Integer.compare(order, other.order);
    }
}
