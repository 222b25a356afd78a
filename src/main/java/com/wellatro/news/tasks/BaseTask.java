package com.wellatro.news.tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.TaskCallback;
import unnamed.TaskResult;

/**
 * A unit of background work with a callback. execute(), dispatch() and start() run the work on a
 * background thread and then tell the callback on the main thread; cancel() drops the result and
 * tells the callback onCancel instead. {@link #enabled} is the tasks' debug switch (the
 * application turns it off in release): while it is on, each dispatch is logged.
 */
public abstract class BaseTask implements TaskResult {
    public static boolean enabled = true;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected TaskCallback callback;
    /**
     * The request level of the outcome: 0 once the task got an answer, else the failure code.
     */
    protected int requestCode = NETWORK_ERROR;
    protected TaskException exception;
    private volatile boolean cancelled;

    public BaseTask(TaskCallback callback) {
        this.callback = callback;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * The work itself; it runs on a background thread and sets requestCode, or exception when it
     * fails.
     */
    protected abstract void run();

    public void execute() {
        dispatch();
    }

    public void start() {
        dispatch();
    }

    public void dispatch() {
        if (enabled) {
            Log.d("BaseTask", "dispatch " + getClass().getSimpleName());
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    BaseTask.this.run();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback();
                    }
                });
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @SuppressWarnings("unchecked")
    protected void notifyCallback() {
        if (callback == null) {
            return;
        }
        if (cancelled) {
            callback.onCancel();
            return;
        }
        callback.onTaskFinished(this);
        callback.onTaskComplete(this);
        callback.onTaskCompleted(this);
        callback.onComplete(this);
        callback.onFinished(this);
        callback.onFinish(this);
        callback.onSuccess(this);
        callback.onResult(this);
    }

    @Override
    public boolean isSuccess() {
        return exception == null && requestCode == 0;
    }

    @Override
    public int getErrorCode() {
        return requestCode;
    }

    @Override
    public String getMessage() {
        return exception != null ? exception.getMessage() : null;
    }

    @Override
    public TaskException getException() {
        return exception;
    }

    /**
     * The request level of the outcome: the task itself.
     */
    public TaskResult getTaskResult() {
        return this;
    }

    public TaskResult getTaskStatus() {
        return this;
    }

    /**
     * The server level of the outcome; a task without a server answers with its own result.
     */
    public TaskResult getErrorInfo() {
        return this;
    }

    /**
     * The answer the task got, or null.
     */
    public JSONObject getResponse() {
        return null;
    }
}
