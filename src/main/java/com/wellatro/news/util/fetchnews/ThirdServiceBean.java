package com.wellatro.news.util.fetchnews;

/**
 * One entry of the "third_services" list that the open-app log answer carries. No field of it is
 * read in this build.
 */
public class ThirdServiceBean {
}
