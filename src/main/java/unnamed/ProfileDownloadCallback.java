/*
 * Download callback for one chapter of a chapter-pack task: it records the outcome on the task,
 * reports progress, opens the chapter or finishes the task as configured, and in every case posts
 * an app message with the book path and success flag.
 */
package unnamed;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackDownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

import java.util.List;

class ProfileDownloadCallback implements DownloadListener3 {
    final ChapPackTask downloadTask;
    final ChapterDownloadTask chapterProvider;
    final DownloadInfo downloadInfo;
    final List chapterList;
    final ChapPackDownloadInfo.ChapDownloadInfo chapterInfo;

    ProfileDownloadCallback(ChapPackTask downloadTask,
                            ChapPackDownloadInfo.ChapDownloadInfo chapterInfo,
                            List chapterList,
                            ChapterDownloadTask chapterProvider,
                            DownloadInfo downloadInfo) {
        this.downloadTask = downloadTask;
        this.chapterInfo = chapterInfo;
        this.chapterList = chapterList;
        this.chapterProvider = chapterProvider;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onDownloadResult(DownloadTask result, boolean isSuccess, Object obj) {
        // The progress dialog stays up only when the task opens after download and the current
        // activity is the TXT book browser; otherwise it is hidden.
        if (!downloadTask.openAfterDownload || APP.getCurrActivity() == null || !(APP
                .getCurrActivity() instanceof Activity_BookBrowser_TXT)) {
            APP.hideProgressDialog();
        }
        downloadTask.finished = true;
        if (isSuccess) {
            // Chapter id 4 moves currentChapter and the progress index to 5.
            downloadTask.currentChapter = chapterInfo.chapterId + 1;
            if (downloadTask.progress != null) {
                downloadTask.progress.chapterIndex = chapterInfo.chapterId + 1;
                if (downloadTask.eventListener != null) {
                    downloadTask.eventListener.onEventProgress(downloadTask.progress, downloadTask.isPackDownload);
                }
            }
            if (downloadTask.openAfterDownload) {
                // When opening, currentChapter is set back to the downloaded chapter's own id
                // before openChapter runs.
                downloadTask.currentChapter = chapterInfo.chapterId;
                downloadTask.openChapter();
                DownloadManager2.getInstance().onTaskCompleted(downloadTask);
            }
            // The task finishes when it opens after download, or when it is a pack download whose
            // chapter list has exactly one entry.
            if (downloadTask.openAfterDownload || (downloadTask.isPackDownload && chapterList.size() == 1)) {
                downloadTask.finish();
            }
            if (downloadTask.downloadType == 3) {
                ChapterFileHelper.markChapter(chapterProvider.getBookKey(), chapterInfo.chapterId, true);
            }
        } else {
            DownloadManager2.getInstance().onTaskFailed(downloadTask);
            downloadTask.onFailed();
        }
        Message msg = Message.obtain();
        msg.what = 920001;
        // obj carries the book directory joined with the book name, and arg1 is 1 on success or 0
        // on failure.
        msg.obj = PATH.getSerializedEpubBookDir(downloadInfo.bookId) + downloadInfo.bookName;
        msg.arg1 = isSuccess ? 1 : 0;
        APP.sendMessage(msg);
    }
}
