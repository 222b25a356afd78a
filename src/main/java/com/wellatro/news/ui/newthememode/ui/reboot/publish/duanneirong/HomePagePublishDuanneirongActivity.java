package com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong;

import android.content.Intent;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import unnamed.DuanneirongPublishTask;
import unnamed.TaskCallback;
import unnamed.ToastUtil2;

/**
 * Publishes a short post (duanneirong) from the home page's publish menu: text with pictures or a
 * video, and a place. Unfinished posts may be kept as drafts. On success the screen closes with
 * RESULT_OK and the published card (extra "card", JSON text).
 */
public class HomePagePublishDuanneirongActivity extends BasePublishActivity {

    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    protected boolean shouldSaveDraft() {
        return true;
    }

    @Override
    public String getPublishType() {
        return "duanneirong";
    }

    @Override
    protected void startPublish() {
        DuanneirongPublishTask task = new DuanneirongPublishTask(uploadToken, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                DuanneirongPublishTask publishTask = (DuanneirongPublishTask) task;
                if (publishTask.getNetworkResult().isSuccess() && publishTask.getServerResult().isSuccess()) {
                    ToastUtil2.show("发布成功", true);
                    Intent data = new Intent();
                    if (publishTask.getCard() != null) {
                        data.putExtra("card", publishTask.getCard().toString());
                    }
                    setResult(RESULT_OK, data);
                    hideKeyboard();
                    finish();
                } else {
                    String message = publishTask.getServerResult().getErrorMessage();
                    ToastUtil2.show(message == null || message.isEmpty() ? "发布失败，请稍后再试" : message, false);
                    status = Status.STATUS_NORMAL;
                }
            }

            @Override
            public void onCancel() {
                status = Status.STATUS_NORMAL;
            }
        });
        task.init(content, publishDataList, uploadedUrl, location);
        task.execute();
    }
}
