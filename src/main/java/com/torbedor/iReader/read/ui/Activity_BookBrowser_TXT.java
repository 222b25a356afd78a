package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * The reader's text book page. Chapter downloads check for it to keep their progress dialog up
 * while it is in front.
 */
public class Activity_BookBrowser_TXT extends ActivityBase {
}
