package com.wellatro.news.ui.newslist.data.template;

/**
 * A common template card, style 3.
 */
public class Template3 extends BaseTemplate {
    private static final long serialVersionUID = 1L;
}
