package com.wellatro.news.ui.guide.privacy;

import android.app.Activity;

/**
 * The privacy warning screen. Links in its texts open in PrivacyWebViewActivity; nothing in this
 * build starts it.
 */
public class PrivacyWarningActivity extends Activity {
}
