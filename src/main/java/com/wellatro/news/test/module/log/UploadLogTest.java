/*
 * A clickable entry that triggers LogUploader.upload when clicked, with no input or confirmation
 * step.
 */
package com.wellatro.news.test.module.log;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.LogUploader;

public class UploadLogTest extends ClickableTest {
    private static final long serialVersionUID = -2747231251098565135L;

    private static final String TAG = "UploadLogTest";

    @Override
    public String id() {
        return "upload Log";
    }

    @Override
    public String name() {
        return "上传日志文件";
    }

    @Override
    protected void onClick(View v) {
        // Called with no arguments; nothing from the clicked view is passed to the uploader.
        LogUploader.upload();
    }
}
