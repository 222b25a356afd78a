/*
 * Runtime-retained, class-level annotation an activity carries to declare its screen kind,
 * readable by reflection: the navigation home or a news content screen.
 */
package com.wellatro.news.util.activitylifecycle.activityrecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tells what kind of screen an activity is.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityType {

    ActivityContentType type();

    enum ActivityContentType {
        NAVI_HOME_ACTIVITY,
        NEWS_CONTENT_ACTIVITY
    }
}
