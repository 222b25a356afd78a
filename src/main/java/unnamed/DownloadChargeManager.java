/*
 * Turns download and charging instructions into chapter and chapter-pack download work queued on
 * DownloadManager2. dispatchJsonAction parses an Action and Data pair into a ReadOrder and posts
 * it through the application object, and the chapter-pack entry points post runnables in the same
 * way. dispatchChapPackDownload checks whether a pack is already present, then either downloads a
 * given file or starts a ChapPackTask chosen by pack number. dispatchSingleDownload decides
 * whether an order can be downloaded at once or must first fetch an order document, and
 * startDownload picks the queueing mode from the action and the current activity. One shared
 * instance holds the dispatching flag and the pending-order fields, and several methods insist on
 * the main thread.
 */
package unnamed;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ProgressMessages;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.StringUtil;

import org.json.JSONObject;

/**
 * The class is final and its constructor is private, so the only instance is the one held by
 * InstanceHolder and returned by getInstance.
 */
@NBSInstrumented
@SuppressWarnings("deprecation")
public final class DownloadChargeManager {
    private boolean dispatching; //正在下载, 有信息需要在界面弹窗提示
    private boolean chapPackPending; //待处理订阅的章节，暂停各种提示信息
    /**
     * chapterId and pendingFilePath are set together with chapPackPending when startDownload
     * queues an "order" action. reset() clears all three, back to false, 0 and null.
     */
    int chapterId;
    String pendingFilePath;

    private DownloadChargeManager() {
        super();
    }

    /**
     * This is the holder-class idiom: the JVM creates the instance the first time InstanceHolder
     * is touched, so creation is lazy and happens only once, even with concurrent callers.
     */
    public static DownloadChargeManager getInstance() {
        return InstanceHolder.instance;
    }

    public boolean getDispatching() {
        return dispatching;
    }

    /**
     * dispatchSingleDownload and startChapPackTask call this with true before they send message
     * 607. This class itself never passes false.
     */
    public void setDispatching(boolean dispatching) {
        this.dispatching = dispatching;
    }

    public final boolean getChapPackPending() {
        return chapPackPending;
    }

    /**
     * Clears only the pending-order state. The dispatching flag is left as it is.
     */
    public final void reset() {
        chapPackPending = false;
        pendingFilePath = null;
        chapterId = 0;
    }

    /**
     * Does nothing unless startDownload queued an "order" action and reset() has not run since.
     * Otherwise it shows the loading dialog and registers a resume listener on DownloadManager2,
     * both bound to this instance.
     */
    public final void resumePending() {
        if (chapPackPending) {
            APP.showProgressDialog(ProgressMessages.LOADING, new PendingDialogListener(this), null);
            DownloadManager2.getInstance().setResumeListener(new PendingResumeListener(this));
        }
    }

    /**
     * 解析 json 中的 Action 与 Data 并分发对应的下载/计费指令
     * @param json
     */
    public final void dispatchJsonAction(JSONObject json) {
        if (json == null){
            return;
        }

        // A missing "Charging" or "DownloadInfo" object makes getJSONObject throw. That exception,
        // like any other failure during parsing or dispatch, is caught below, so a malformed
        // payload dispatches nothing.
        try {
            String action = json.optString("Action");
            String data = json.optString("Data");
            // Both keys must be present and non-empty. optString returns an empty string for a
            // missing key, so if either key is absent the call ends silently.
            if (StringUtil.isEmpty(action)) return;
            if (StringUtil.isEmpty(data)) return;
            JSONObject json2 = NBSJSONObjectInstrumentation.init(data);

            ReadOrder readOrder = null;
            // Action names are matched ignoring case, so "QRDOWNLOAD" selects the same branch as
            // "QRDownload".
            if (action.equalsIgnoreCase("chapPackDownload")) {
                String bookCatalog = json2.optString("bookCatalog");
                // For this action the whole Data string is parsed as the fee info, while the
                // catalog comes from the nested bookCatalog string.
                ChapPackFeeInfo chapPackInfo = JSON.parseObject(data, ChapPackFeeInfo.class);
                BookCatalog bookCatalogObj = JSON.parseObject(bookCatalog, BookCatalog.class);
                readOrder = new ReadOrder();
                readOrder.mChapPackInfo = chapPackInfo;
                readOrder.bookCatalog = bookCatalogObj;
            } else if (action.equalsIgnoreCase("QRDownload")) {
                // A missing field falls back to 0 or an empty string, and this action always sets
                // chapterId to 0.
                int BookId = json2.optInt("BookId", 0);
                String FileName = json2.optString("FileName", "");
                int Type = json2.optInt("Type", 0);
                String DownloadURL = json2.optString("DownloadURL", "");

                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.bookId = BookId;
                downloadInfo.bookName = FileName;
                downloadInfo.type = Type;
                downloadInfo.downloadUrl = DownloadURL;
                downloadInfo.chapterId = 0;

                BookCatalog bookCatalogObj = JSON.parseObject(json2.optString("bookCatalog"), BookCatalog.class);

                readOrder = new ReadOrder();
                readOrder.downloadInfo = downloadInfo;
                readOrder.bookCatalog = bookCatalogObj;
            } else {
                //检查是否购买
                JSONObject jsonCharging = json2.getJSONObject("Charging");
                int isBuy = jsonCharging.optInt("isBuy", 0);
                // This early exit applies only when isBuy is 1 and the current screen is an
                // ActivityFee. For example, FeeUnit 10 with fee mode 1 sends message 601 and
                // returns before any ReadOrder is built or dispatched.
                if (isBuy == 1 && APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityFee){
                    int FeeUnit = 0;
                    JSONObject jsonDownloadInfo = json2.getJSONObject("DownloadInfo");
                    if (jsonDownloadInfo != null){
                        FeeUnit = jsonDownloadInfo.optInt("FeeUnit", 0);
                    }

                    ActivityFee activityFee = (ActivityFee) APP.getCurrActivity();
                    if (FeeUnit == 10 && activityFee.getFeeMode() == 1){
                        APP.sendEmptyMessage(601);
                        return;
                    }
                }
                // Every action other than the two above takes the whole Data payload as a
                // ReadOrder.
                readOrder = JSON.parseObject(data, ReadOrder.class);

                // The warn flag is keyed by the order's downloadInfo.bookId and passed to both
                // setWarn and saveWarn. A payload that carries IsWarn must therefore also produce
                // a downloadInfo.
                if (jsonCharging.has("IsWarn")) {
                    boolean isWarn = jsonCharging.getBoolean("IsWarn");
                    BuyStateManager.getInstance().setWarn(readOrder.downloadInfo.bookId, isWarn);
                    BuyStateManager.getInstance().saveWarn(readOrder.downloadInfo.bookId, isWarn);
                }
            }

            if (readOrder != null){
                // The action string is copied onto the order because the later download steps
                // compare it against "order", "download" and "onlineReader".
                readOrder.action = action;
                dispatchOrder(readOrder);
            }
        } catch (Exception e) {
            // Failures are reported to CrashHandler and logged but not rethrown, so a caller never
            // sees an exception from this method.
            if (e != null) {
                CrashHandler.throwCustomCrash(e);
                LOG.e(e);
            }
        }
    }

    private void dispatchOrder(final ReadOrder readOrder) {
        // The order is wrapped in a runnable bound to this instance and posted through the
        // application object, instead of being handled on the caller's stack.
        IreaderApplication.getInstance().post(new OrderDispatchRunnable(this, readOrder));
    }

    /**
     * This entry point and the two after it pack their arguments into a runnable bound to this
     * instance and post it the same way. They differ only in whether a catalog, listener, callback
     * or file path is supplied.
     */
    public void dispatchChapPack(final BookCatalog bookCatalog, final int signPackNum,
                                 final ChapPackFeeInfo chapPackInfo) {
        IreaderApplication.getInstance().post(new ChapPackDispatchRunnable(this, bookCatalog, signPackNum, chapPackInfo));
    }

    public void dispatchChapPackWithCallback(final BookCatalog bookCatalog,
                                             final int signPackNum, final ChapPackFeeInfo chapPackInfo,
                                             final DownloadListener3 listener,
                                             final ChapPackTask.ChapPackCallback callback) {
        IreaderApplication.getInstance().post(new ChapPackCallbackDispatchRunnable(this, bookCatalog, signPackNum,
                chapPackInfo, listener, callback));
    }

    public void dispatchChapPackByPath(final int signPackNum, final String filePath,
                                       final ChapPackFeeInfo chapPackInfo,
                                       final DownloadListener3 listener,
                                       final ChapPackTask.ChapPackCallback callback) {
        IreaderApplication.getInstance().post(new ChapPackPathDispatchRunnable(this, signPackNum, filePath,
                chapPackInfo, listener, callback));
    }

    /**
     * 该方法必须在主线程执行
     */
    final void dispatchChapPackDownload(final BookCatalog bookCatalog,
                                        final int signPackNum, final String filePath, final ChapPackFeeInfo chapPackInfo,
                                        final DownloadListener3 listener, final ChapPackTask.ChapPackCallback callback) {

        // Must run on the main thread. A call from any other thread is reported to CrashHandler
        // and then thrown as a RuntimeException.
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException(
                    "dispatchChapPackDownload method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }

        // A non-positive pack number or missing fee info is ignored without any message.
        if (signPackNum <= 0 || chapPackInfo == null) {
            return;
        }

        // With cloud sync on, the pack is processed even when isChapterReady already reports it
        // present. Otherwise a pack that is already ready ends the call.
        boolean hasDownloaded = ChapterFileHelper.isChapterReady(signPackNum, 1,
                chapPackInfo.bookName, chapPackInfo.bookId);
        // 开启同步阅读时 不管是否下载过 都继续处理
        if (!hasDownloaded || (bookCatalog != null && bookCatalog.isCloudSync)) {
            // A non-empty filePath means the pack is fetched into that file through a
            // ChapPackDownloadRequest, with a cancellable progress dialog shown. Otherwise a
            // ChapPackTask is built and dispatched according to its pack number.
            if (!StringUtil.isEmpty(filePath)) {
                ChapPackDownloadRequest downloadRequest = new ChapPackDownloadRequest(filePath, signPackNum, chapPackInfo);
                APP.showProgressDialog(ProgressMessages.CHAP_PACK_LOADING, new ProgressCancelListener());
                DownloadManager2.getInstance().download(downloadRequest, new ChapPackDownloadCallback(this, signPackNum, bookCatalog, listener, callback));
            } else {
                startChapPackTask(bookCatalog, chapPackInfo, signPackNum, listener, callback);
            }
        }
    }

    /**
     * 添加章包回调
     */
    public boolean attachCallback(String filePath, ChapPackTask.ChapPackCallback callback) {
        boolean ret = false;
        // The callback is attached under both the primary and the secondary key of the path, so it
        // may end up on two tasks. The result is true when at least one task was found. Any task
        // stored under these keys must be a ChapPackTask for the casts to succeed.
        String pri_key = ChapterFileHelper.getPrimaryKey(filePath);
        EpubTask task = DownloadManager2.getInstance().findTask(pri_key);
        if (task != null) {
            ChapPackTask chapPackTask = (ChapPackTask) task;
            chapPackTask.addCallback(callback);
            ret = true;
        }

        String sec_key = ChapterFileHelper.getSecondaryKey(filePath);
        task = DownloadManager2.getInstance().findTask(sec_key);
        if (task != null) {
            ChapPackTask chapPackTask = (ChapPackTask) task;
            chapPackTask.addCallback(callback);
            ret = true;
        }
        return ret;
    }

    /**
     * 请求章节计费信息
     *
     * @param isImmediate true：同步执行；false：异步执行；
     */
    public void requestChapFee(int bookId, int chapterCount,
                               DownloadListener3 listener, boolean isImmediate) {
        if (!isMainThread()) {
            RuntimeException exception = new RuntimeException(
                    "chapFee method should call in MainThread");
            CrashHandler.throwCustomCrash(exception);
            throw exception;
        }

        // Example: bookId 42 and chapterCount 5 give URL_CHAP_FEE_PREVIEW + "42&cp=5&rt=3", then
        // whatever appendURLParam adds. After that comes "&save_assets=1" if BuyStateManager
        // reports the book as bought, or "&save_assets=0" if not.
        String url = URL.appendURLParam(URL.URL_CHAP_FEE_PREVIEW + bookId
                + "&cp=" + chapterCount + "&rt=3");

        if (BuyStateManager.isBought(bookId)) {
            url += "&save_assets=1";
        } else {
            url += "&save_assets=0";
        }

        String finalUrl = url;
        UrlRequest request = new UrlRequest(url);
        request.setListener(new ChapFeeResultListener(this, isImmediate,
                finalUrl, bookId, chapterCount, listener));

        // isImmediate chooses requestSync over request. Both get the same listener, which also
        // receives isImmediate and the final URL.
        if (isImmediate) {
            DownloadManager2.getInstance().requestSync(request);
        } else {
            DownloadManager2.getInstance().request(request);
        }
    }

    private void dispatchSingleDownload(ReadOrder order, DownloadListener3 listener, boolean isRunnable) {
        // Unlike the other main-thread checks, this one throws without first reporting to
        // CrashHandler.
        if (!isMainThread()) {
            throw new RuntimeException("dispatchSingleDownload method should call in MainThread");
        }

        // An order with no chargingInfo is ignored entirely, including the cache-count update
        // below. order.action is dereferenced here, so it must be set.
        if (order != null && order.chargingInfo != null) {
            //处理免费的情况
            if (order.chargingInfo.price == 0 || order.action.equalsIgnoreCase("order")
                    || order.chargingInfo.feeType == -1
                    || (order.action.equalsIgnoreCase("download") == false
                    && order.chargingInfo.feeType == 2
                    && BuyStateManager.isBought(order.downloadInfo.bookId))) {

                // The free path is taken when the price is 0, the action is "order", or feeType is
                // -1. It is also taken for any action other than "download" when feeType is 2 and
                // the book is already bought. Example: price 5, action "onlineReader", feeType 2
                // and a bought book take this path. Because feeType is neither 0 nor -1, the order
                // also sets dispatching and sends message 607.
                if (order.chargingInfo.feeType != 0 && order.chargingInfo.feeType != -1){
                    getInstance().setDispatching(true);
                    APP.sendEmptyMessage(607);
                }

                startDownload(order, listener, isRunnable);
            } else {
                // A paid order fetches its order document only when isRunnable is false. With
                // isRunnable true, nothing is queued for it.
                if (isRunnable == false) {
                    requestOrder(order);
                }
            }

            //设置后续章节的缓存数量
            DownloadManager2.getInstance().setNextCacheMaxNum(order.chargingInfo.nextCacheMaxNum);
        }
    }

    private void startDownload(final ReadOrder order, DownloadListener3 listener, boolean isRunnable) {
        // Incomplete orders are dropped silently, while the storage checks below end the call with
        // a toast.
        if (order == null || order.bookCatalog == null
                || order.downloadInfo == null) {
            return;
        }

        //检查SD卡状态
        if (!StorageUtil.isSdcardAvailable()) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
            return;
        }

        //检查存储空间
        if (!StorageUtil.hasMinFreeSpace()) {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
            return;
        }

        ChapterDownloadTask task = new ChapterDownloadTask(order.bookCatalog, order.downloadInfo);

        // Runnable mode skips the progress dialog and all activity-specific handling. The caller's
        // listener is attached and the task is queued with enqueueNow.
        if (isRunnable) {
            task.addListener(listener);
            DownloadManager2.getInstance().enqueueNow(task);
            return;
        }

        // On an ActivityFee screen in fee mode 1, a "download" order sends message 601 and flags
        // the book detail for refresh when feeUnit is 10. It then queues the task with enqueueNow
        // and shows the purchase-success toast.
        if (order.action.equalsIgnoreCase("download") &&
                APP.getCurrActivity() != null &&
                APP.getCurrActivity() instanceof ActivityFee && ((ActivityFee) APP.getCurrActivity()).getFeeMode() == 1){
            APP.sendEmptyMessage(601);

            if (order.downloadInfo != null && order.downloadInfo.feeUnit == 10){
                // 刷新书籍详情
                PluginRely.mRefreshBookDetail = true;
            }

            DownloadManager2.getInstance().enqueueNow(task);
            APP.showToast(APP.getString(R.string.buy_sucess));
            return;
        }

        // The loading dialog is skipped when the current ActivityBase already shows a progress
        // dialog whose listener is a ProgressCancelListener, so a second dialog is not stacked on
        // top.
        boolean isShow = true;
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase){
            ActivityBase activityBase = (ActivityBase) APP.getCurrActivity();
            isShow = !(activityBase.isDialogProgressShown() && activityBase.getDialogProgressListener() != null
                    &&  activityBase.getDialogProgressListener() instanceof ProgressCancelListener);
        }
        if (isShow){
            APP.showProgressDialog(ProgressMessages.LOADING, new ProgressCancelListener());
        }
        // In the TXT reader, the caller's listener is attached through enqueueWithListener and
        // none of the checks below run.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
            DownloadManager2.getInstance().enqueueWithListener(task, listener);
        } else {
            // Only this branch sets chapPackPending, chapterId and pendingFilePath, which
            // resumePending later reads and reset clears.
            if (order.action.equalsIgnoreCase("order")) {
                DownloadManager2.getInstance().enqueueOrder(task);
                chapPackPending = true;
                chapterId = order.downloadInfo.chapterId;
                pendingFilePath = task.getFilePath();
                APP.sendEmptyMessage(601);

                if (order.downloadInfo != null && order.downloadInfo.feeUnit == 10){
                    // 刷新书籍详情
                    PluginRely.mRefreshBookDetail = true;
                }
            } else if (!ChapterFileHelper.isChapterReady(-1,
                    order.downloadInfo.chapterId, order.downloadInfo.bookName, order.downloadInfo.bookId)) {
                // This point is reached only when isChapterReady(-1, ...) is false, so an already
                // ready chapter queues nothing. For "download", when both the task file and the
                // per-chapter path exist, the chapter is opened directly instead of being queued.
                if (order.action.equalsIgnoreCase("download")) {
                    String chapPath = PATH.getSerializedEpubChapPathName(
                            order.downloadInfo.bookId,
                            order.downloadInfo.chapterId);

                    if (FILE.isExist(task.getFilePath())
                            && FILE.isExist(chapPath)) {
                        ChapterFileHelper.openChapter(task.getFilePath(),
                                order.downloadInfo.chapterId, false);
                        return;
                    }
                }

                // For an "onlineReader" order, an existing file is opened in online mode when
                // ChapterFileHelper allows it. Every other case queues the task, marks it for
                // online reading if the action asks for that, and registers the file path against
                // the book and chapter ids.
                if (FILE.isExist(task.getFilePath())
                        && order.action.equalsIgnoreCase("onlineReader")
                        && ChapterFileHelper.isOnlineReadable(order.downloadInfo.bookId)) {
                    ChapterFileHelper.openChapter(task.getFilePath(),
                            order.downloadInfo.chapterId, true);
                } else {
                    if (order.action.equalsIgnoreCase("onlineReader")) {
                        task.setOnlineRead(true);
                    }
                    DownloadManager2.getInstance().enqueueOrder(task);

                    ChapterFileHelper.registerChapter(task.getFilePath(), order.downloadInfo.bookId, order.downloadInfo.chapterId, false);
                }
            }

        }
    }

    private void requestOrder(ReadOrder order) {
        // A cancellable progress dialog covers the order request. The order URL from chargingInfo
        // gets the common parameters appended, and OrderResultListener receives the original
        // order.
        APP.showProgressDialog(APP.getString(R.string.loading_order),
                new ProgressCancelListener());

        String orderUrl = URL.appendURLParam(order.chargingInfo.orderUrl);
        //下载订单
        UrlRequest request = new UrlRequest(orderUrl);
        DownloadManager2.getInstance().request(request, new OrderResultListener(this, order));
    }

    private void startChapPackTask(BookCatalog bookCatalog,
                                   ChapPackFeeInfo chapPackInfo, int signPackNum,
                                   DownloadListener3 listener, ChapPackTask.ChapPackCallback callback) {
        // The listener and the callback are optional and are attached only when non-null.
        ChapPackTask task = new ChapPackTask(bookCatalog, chapPackInfo,
                signPackNum);
        if (listener != null) {
            task.addListener(listener);
        }

        if (callback != null) {
            task.addCallback(callback);
        }

        // 按章包类型分发任务
        if (signPackNum == 2) {
            // Pack number 2 uses enqueue and 1 uses enqueueNow. Number 3 shows a progress dialog
            // and queues with a ChapPackDownloadListener, and 4, 5 or 6 run the task directly
            // through execute().
            DownloadManager2.getInstance().enqueue(task);
        } else if (signPackNum == 1) {
            DownloadManager2.getInstance().enqueueNow(task);
        } else if (signPackNum == 3) {
            APP.showProgressDialog(ProgressMessages.LOADING,
                    new ProgressCancelListener());
            DownloadManager2.getInstance().enqueueWithListener(task, new ChapPackDownloadListener(this));
        }else if (signPackNum == 5 || signPackNum == 4 || signPackNum == 6) {
            task.execute();
        }

        // These two steps run for every pack number, including values outside 1 to 6 for which no
        // task was started.
        getInstance().setDispatching(true);
        APP.sendEmptyMessage(607);
    }

    protected boolean isMainThread() {
        // Looper.myLooper() returns null on a thread without a looper, so such a thread never
        // counts as the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Cancelling the dialog hides it and then calls DownloadManager2.cancelAll(), whichever
     * request opened the dialog.
     */
    public static class ProgressCancelListener implements APP.ProgressDialogListener {
        @Override
        public void onCancel(Object obj) {
            APP.hideProgressDialog();
            DownloadManager2.getInstance().cancelAll();
        }
    }

    static class InstanceHolder{
        private static final DownloadChargeManager instance = new DownloadChargeManager();
    }

}
