// Stand-in for JiGuang's wake task, run when an app is installed or removed. The wake SDK is not
// in this build: the task does nothing.
package cn.jiguang.wakesdk.task.runner;

import android.content.Context;

public class WakeTask implements Runnable {
    public WakeTask(Context context) {
    }

    @Override
    public void run() {
    }
}
