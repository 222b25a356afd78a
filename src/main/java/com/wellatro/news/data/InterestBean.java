package com.wellatro.news.data;

import java.io.Serializable;

/**
 * An interest the user can pick (an age range, a topic...): its id and the text shown.
 */
public class InterestBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
