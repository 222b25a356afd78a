package com.wellatro.news.ui.newslist.data.template;

/**
 * A common template card, style 2.
 */
public class Template2 extends BaseTemplate {
    private static final long serialVersionUID = 1L;
}
