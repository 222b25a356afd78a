/*
 * Wraps a Downloader in a Task so the head download can be scheduled through getTask. The
 * constructor only prepares the downloader for the url and the request's head path; the download
 * begins when the Task's execute runs. Both completion and the failed status route to Task.finish,
 * which passes the outcome to the listener if one is set.
 */
package unnamed;

import com.torbedor.iReader.cartoon.CartoonHead;

import download.Downloader;

/**
 * Downloads the head file of a comic episode to the request's head path, then tells its listener.
 */
public class PaintHeadTask {
    private final CartoonHead.Request request;
    private final Downloader downloader = new Downloader() {
        @Override
        protected void onFinish() {
            super.onFinish();
            // Success always reports the head path of the request the task was built with.
            task.finish(true, request.headPath);
        }

        @Override
        protected void onStatusChange() {
            super.onStatusChange();
            // 5 is the Downloader's failed status.
            if (mDownloadInfo.status == 5) {
                task.finish(false, null);
            }
        }
    };
    private final Task task = new Task() {
        @Override
        public void execute() {
            downloader.start();
        }

        @Override
        public void cancel() {
            downloader.cancel();
        }

        @Override
        public void finish(boolean success, Object result) {
            // The result argument is not used: the listener gets request.headPath even on failure,
            // so it must check success first.
            if (listener != null) {
                listener.onHeadFinished(success, request.headPath);
            }
        }
    };
    /**
     * Must be set before the download ends; a finish with no listener is dropped.
     */
    private HeadTaskListener listener;
    private String tag;

    public PaintHeadTask(String url, CartoonHead.Request request) {
        this.request = request;
        downloader.init(url, request.headPath, 0, true);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setListener(HeadTaskListener listener) {
        this.listener = listener;
    }

    /**
     * The work of the download, for ChapterLinkResolver.start.
     */
    public Task getTask() {
        return task;
    }

    public void cancel() {
        task.cancel();
    }
}
