package com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo;

import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;

/**
 * Receives what the capture plug-in made when a web page of the reboot theme started the capture
 * (extras "data" and "callback": the page's data and its callback).
 */
public class RebootUgcReceiverActivity extends CommonUgcReceiverActivity {
}
