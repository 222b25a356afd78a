package com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong;

/**
 * The short-post publish screen that a web page of the reboot theme opens (extra "param": the
 * page's data); it publishes like the home page's and closes with the published card.
 */
public class RebootPublishDuanneirongActivity extends HomePagePublishDuanneirongActivity {
}
