package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram;

import java.io.Serializable;

/**
 * Which full programme list to show: the TV channel's category, the day of the list, and the
 * text shown above it.
 */
public class MiguFullProgramData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String categoryId;
    public long programListTime;
    public String description;
}
