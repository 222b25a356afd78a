/*
 * Downloads one cartoon paint file for a book and reports its progress to the shared
 * PaintTaskQueue. download() starts the inner PaintDownloader directly when it already holds a
 * URL. Otherwise it first submits a PaintHeadTask, with this task's listener, to
 * ChapterLinkResolver. The downloader's overrides take the task out of the queue whenever it
 * starts, pauses, waits or is cancelled. Completion is routed to onFinished(), which notifies the
 * queue and fetches a DRM license when none is stored for this paint.
 */
package cartoon.paint;

import download.DownloadInfo;
import download.Downloader;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHead;
import com.torbedor.iReader.cartoon.CartoonPaintStore;
import com.torbedor.iReader.cartoon.ChapterLink;
import com.torbedor.iReader.cartoon.DrmLicenseFetcher;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;

import unnamed.ChapterLinkResolver;
import unnamed.HeadTaskListener;
import unnamed.PaintHeadListener;
import unnamed.PaintHeadTask;
import unnamed.PaintTaskQueue;

public class PaintTask
{
    public int paintId; // paintId
    public String bookUrl;
    public String paintUrl;
    public String bookId;
    protected String headUrl;
    public String tag;
    private PaintDownloader downloader; // 子Task
    private PaintHeadTask headTask; // 头文件Task
    private boolean started;

    private HeadTaskListener listener = new PaintHeadListener(this);

    /**
     * 构造函数
     */
    public PaintTask(String bookId, int paintId, String headUrl, String tag)
    {
        this.bookId = bookId;
        this.paintId = paintId;
        this.headUrl = headUrl;
        this.tag = tag;
        // The downloader is created with an empty URL, so download() takes the head-file branch
        // until startDownload has given it a URL through setURL.
        downloader = new PaintDownloader();
        downloader.init("", PATH.getPaintPath(bookId, String.valueOf(this.paintId)), 0, true);
        started = false;
    }

    /**
     * 获取下载状态等信息
     */
    public DownloadInfo getDownloadInfo()
    {
        return downloader == null ? null : downloader.mDownloadInfo;
    }

    /**
     * 开始下载
     */
    public void download()
    {
        if (!StringUtil.isEmpty(downloader.mDownloadInfo.url))
        { // 若PaintUrl不为空
            startDownload(PATH.getPaintPath(bookId, String.valueOf(paintId)), downloader.mDownloadInfo.url);
        } else { // 若PaintUrl为空 从ChapterLink下载 先从ChapterLink下载头文件 再从头文件中解析出PaintUrl
            String url = headUrl;
            String chapterHeadPath = PATH.getCartoonPaintHeadPath(bookId, String.valueOf(paintId));
            String commonTxtPath = PATH.getPaintPath(bookId, String.valueOf(paintId));
            CartoonHead.Request info = new CartoonHead.Request(bookId, paintId, 0,
                    commonTxtPath, 11, chapterHeadPath);
            headTask = new PaintHeadTask(url, info);
            headTask.setTag(tag);
            // The head task is registered with the resolver and gets its listener before start()
            // is called, so the listener is in place when the resolver runs it; start() receives
            // headTask.getTask(), not the PaintHeadTask itself.
            ChapterLinkResolver.getInstance().addHeadTask(headTask);
            headTask.setListener(listener);
            ChapterLinkResolver.getInstance().start(headTask.getTask());
        }
    }

    /**
     * 等待下载
     */
    public void markWaiting()
    {
        if (downloader != null)
        {
            downloader.waiting();
        }
    }

    public void cancel()
    {
        // headTask stays null until download() has taken the head-file branch, so cancelling
        // earlier only cancels the downloader.
        if (headTask != null)
        {
            headTask.cancel();
        }
        if (downloader != null)
        {
            downloader.cancel();
        }
    }

    public void pause()
    {
        if (downloader != null)
        {
            downloader.pause();
        }
    }

    /**
     * 加入PaintTaskQueue队列
     */
    private void enqueue()
    {
        PaintTaskQueue.getInstance().add(this);
    }

    private void startDownload(String path, String url)
    {
        // An empty URL means there is nothing to fetch yet, so the task goes back into
        // PaintTaskQueue instead of starting.
        if (StringUtil.isEmpty(url))
        {
            enqueue();
        } else {
            boolean exist = FILE.isExist(path);
            // When the paint file already exists at path, no network download happens and the
            // completion path runs at once, which still checks for the DRM license.
            if (exist)
            {
                onFinished();
            } else if (downloader != null)
            {
                downloader.setURL(url);
                downloader.start();
            }
        }
    }

    /**
     * 从PaintTaskQueue移除
     */
    private void unregister()
    {
        PaintTaskQueue.getInstance().remove(this);
    }

    /**
     * 下载成功
     */
    private void onFinished()
    {
        // The queue is notified before the license check, and a license is fetched only when its
        // file is missing. Integer.parseInt requires bookId to be a decimal integer string,
        // otherwise a NumberFormatException leaves this method.
        PaintTaskQueue.getInstance().onFinished(this);
        boolean dexist = FILE.isExist(com.torbedor.iReader.core.drm.DrmPath.getLicensePath(Integer.parseInt(bookId), paintId));
        if (!dexist)
        {
            new DrmLicenseFetcher(bookId, paintId, false, new DrmLicenseFetcher.Callback()).fetch();
        }
    }

    /**
     * 记录下载状态并通知队列
     */
    private void logStatus()
    {
        // getDownloadInfo() is null only without a downloader; this runs from the downloader's own
        // onStatusChange, so the downloader exists here.
        LOG.I("1Tasker", " Status:" + getDownloadInfo().status + " PaintId:" + paintId);
        PaintTaskQueue.getInstance().onStatusChanged(this);
    }

    class PaintDownloader extends Downloader
    {
        private PaintDownloader()
        {
        }

        @Override
        protected void onWaiting()
        {
            super.onWaiting();
            // A waiting callback puts the task back into PaintTaskQueue through the static helper.
            enqueueFor(PaintTask.this);
        }

        /**
         * 下载完成
         */
        @Override
        protected void onFinish()
        {
            super.onFinish();
            onFinished();
        }

        /**
         * 状态发生变化
         */
        @Override
        protected void onStatusChange()
        {
            super.onStatusChange();
            logStatus();
        }

        @Override
        public void start()
        {
            // If super.start() throws, the exception is only logged and unregister() is skipped,
            // so the task stays in PaintTaskQueue.
            try
            {
                super.start();
                unregister();
            } catch (Exception e)
            {
                LOG.e(e);
            }
        }

        @Override
        public void pause()
        {
            // pause, waiting, cancel and cancelDownload all call the base method first and then
            // remove this task from PaintTaskQueue.
            super.pause();
            unregister();
        }

        @Override
        public void save()
        {
            super.save();

            // After the base save, the head file rather than the paint file is parsed to get the
            // chapter name; when parse returns null the paint store is left unchanged.
            String chapterTxtPath = PATH.getCartoonPaintHeadPath(bookId, String.valueOf(paintId));

            ChapterLink chapterLink = ChapterLinkResolver.getInstance().parse(chapterTxtPath);

            if (chapterLink != null)
                CartoonPaintStore.updatePaint(bookId, paintId, 1, chapterLink.name);

        }

        @Override
        public void waiting()
        {
            super.waiting();
            unregister();
        }

        @Override
        public void cancel()
        {
            super.cancel();
            unregister();
        }

        @Override
        public void cancelDownload()
        {
            super.cancelDownload();
            unregister();
        }
    }


    /**
     * These static helpers let outside callers reach the private enqueue and startDownload and the
     * started flag; PaintDownloader.onWaiting also uses enqueueFor.
     */
    public static void enqueueFor(PaintTask task) {
        task.enqueue();
    }

    public static void startDownloadFor(PaintTask task, String path, String url) {
        task.startDownload(path, url);
    }

    public static boolean isStarted(PaintTask task) {
        return task.started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
