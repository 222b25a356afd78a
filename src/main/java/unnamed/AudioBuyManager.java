/*
 * Keeps one process-wide queue of paid-content fee orders for audio albums and starts them one at
 * a time. Callers queue orders by order.key in an insertion-ordered map. scheduleNext sorts a copy
 * with FeeOrderComparator and posts a FeeOrderTask for the head order to a private worker thread.
 * Results come back through onSuccess, onFail and onCancel, which move to the main thread as
 * posted tasks. resume and reset set the player state (active flag, album, index), which isStale
 * and isPending use to decide whether a finished order still matters. A pending bundle lets resume
 * replay a deferred order jump or login.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.AlbumAssetManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AudioBuyManager {
    /**
     * Created when the class loads, so the worker thread that the constructor starts is running
     * before the first caller gets the instance.
     */
    private static AudioBuyManager instance = new AudioBuyManager();
    /**
     * Deferred action that resume reads from the keys function, key, needPlayerReusme, chapterId,
     * orderURL and feeInfo. resume clears it only once album, player state and track all match;
     * otherwise clearBundle drops it.
     */
    public Bundle bundle;
    /**
     * Key of the order the user is focused on. It is volatile because caller threads write it and
     * isPending and isCurrentKey read it. isPending calls contains on it, so enqueueOrder,
     * setCurrentTrack or resume must have set it before then.
     */
    private volatile String currentKey;
    /**
     * Set by resume and cleared by reset; while it is false, isStale treats every order as stale.
     */
    private boolean active;
    private FeeOrderTask currentTask;
    /**
     * Guards the currentKey read in isCurrentKey and the key parsing in matchesAlbum. It is
     * separate from the instance monitor that the synchronized methods use.
     */
    private Object lock;
    private Handler mainHandler;
    /**
     * Queued orders by key. The LinkedHashMap keeps insertion order, and enqueueOrder resets that
     * order for a re-added key by removing the key before putting it back.
     */
    private Map<String, FeeOrder> orders;
    /**
     * Snapshot from the last resume call: whether the player has resumed, and which album and
     * index are current. isStale, isPending and isActive compare orders against these values.
     */
    private boolean playerResumed;
    private int currentAlbumId;
    private int currentIndex;
    boolean suspended;
    /**
     * Background thread whose looper runs each FeeOrderTask, keeping order requests off the main
     * thread.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Held in a HashSet, so adding the same callback twice registers it once, and the order in
     * which listeners are called is not defined.
     */
    private Set<ActionCallback<FeeResult>> listeners;

    /**
     * Static bridge that lets code outside this class call the private removeOrder. The four
     * methods below bridge notifyFailed, cancelSimilar, notifyCancel and isStale the same way.
     */
    static FeeOrder access$4800(AudioBuyManager manager, String key) {
        return manager.removeOrder(key);
    }

    static void access$5000(AudioBuyManager manager, FeeResult data) {
        manager.notifyFailed(data);
    }

    static void access$5300(AudioBuyManager manager, FeeOrder order) {
        manager.cancelSimilar(order);
    }

    static void access$5400(AudioBuyManager manager, FeeResult data) {
        manager.notifyCancel(data);
    }

    static boolean access$5600(AudioBuyManager manager, FeeOrder order) {
        return manager.isStale(order);
    }

    public synchronized void addListener(ActionCallback<FeeResult> listener) {
        this.listeners.add(listener);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Builds a FeeResult with showOrder on and autoBuy off, then hands it to a PrepareOrderTask
     * posted through the application. The index is copied from the queued order under orderKey, or
     * is 0 when the key is empty or not queued.
     */
    public synchronized void prepareOrder(int albumId, String orderKey, String url, String payInfo, String track, boolean isListener, Runnable onSuccess) {
        int i;
        FeeResult data = new FeeResult();
        data.albumId = albumId;
        data.chapterIds = new ArrayList<>();
        FeeOrder order = (StringUtil.isEmpty(orderKey) || !this.orders.containsKey(orderKey)) ? null : this.orders.get(orderKey);
        if (order == null) {
            i = 0;
        } else {
            i = order.index;
        }
        data.index = i;
        data.url = url;
        data.payInfo = payInfo;
        data.showOrder = true;
        data.track = track;
        data.autoBuy = false;
        IreaderApplication.getInstance().post(new PrepareOrderTask(this, data));
    }

    /**
     * Calls every registered listener on the calling thread. It is synchronized with addListener
     * so the set cannot change while it is walked. notifyFailed and notifyCancel follow the same
     * pattern for failure and cancel.
     */
    public synchronized void notifySuccess(FeeResult data) {
        Iterator<ActionCallback<FeeResult>> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onActionSuccess(data);
        }
    }

    private synchronized void notifyFailed(FeeResult data) {
        Iterator<ActionCallback<FeeResult>> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onActionFailed(data);
        }
    }

    private synchronized void notifyCancel(FeeResult data) {
        Iterator<ActionCallback<FeeResult>> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onActionCancel(data);
        }
    }

    public static AudioBuyManager getInstance() {
        return instance;
    }

    /**
     * Wraps the single track id in a one-element chapter list and queues it as a non-download
     * order. pre is passed on as the preceding track for the placeholder step.
     */
    public void enqueueTrack(int albumId, int index, int trackId, String url, int type, int pre, ActionCallback<FeeResult> listener) {
        ArrayList<Integer> chapters = new ArrayList<>();
        chapters.add(Integer.valueOf(trackId));
        enqueueOrder(albumId, index, chapters, url, type, false, pre, listener);
    }

    /**
     * Queues a new order and starts the queue. The order of steps matters: exclusive types are
     * purged first, then the new key becomes currentKey. Any older order with the same key is
     * removed before the put, so the new order replaces it and moves to the end of insertion
     * order.
     */
    public void enqueueOrder(int albumId, int index, ArrayList<Integer> chapters, String url, int type, boolean isDownload, int preTrackId, ActionCallback<FeeResult> listener) {
        FeeOrder order = new FeeOrder(albumId, isDownload, index, chapters, url, type, listener);
        removeByType(type);
        this.currentKey = order.key;
        order.isDownload = isDownload;
        this.orders.remove(this.currentKey);
        this.orders.put(order.key, order);
        // Only type 1 orders with a positive preceding track add a placeholder; type 1 with
        // preTrackId 0 adds none.
        if (type == 1 && preTrackId > 0) {
            addPlaceholder(albumId, index, preTrackId, url);
        }
        scheduleNext();
    }

    /**
     * Removes all existing type 4 orders first, so only one placeholder set exists. It then adds a
     * listener-less type 4 order for trackId only when the album's asset for that index and track
     * is missing or not valid. It never replaces an entry already stored under the same key.
     */
    public void addPlaceholder(int albumId, int index, int trackId, String url) {
        removePlaceholders();
        if (trackId > 0) {
            AlbumAssetBean bean = AlbumAssetManager.getInstance().getAlbumAssets(albumId).getAsset(index, trackId);
            if (bean == null || !bean.isValid()) {
                ArrayList<Integer> chaoters = new ArrayList<Integer>();
                chaoters.add(trackId);
                FeeOrder order = new FeeOrder(albumId, false, index, chaoters, url, 4, null);
                if (!this.orders.containsKey(order.key)) {
                    this.orders.put(order.key, order);
                }
            }
        }
    }

    /**
     * Starts at most one order per call. The values are copied, sorted with FeeOrderComparator,
     * and only the head is looked at. The head is skipped when it is already running (status 1),
     * unless it is a download, so calling this again while the head runs does not post it twice. A
     * download head is posted again.
     */
    final void scheduleNext() {
        List<FeeOrder> orders = new ArrayList<>(this.orders.values());
        Collections.sort(orders, new FeeOrderComparator());
        Iterator<FeeOrder> iterator = orders.iterator();
        if (iterator.hasNext()) {
            FeeOrder order = iterator.next();
            if (order != null && (order.status != 1 || order.isDownload)) {
                LOG.D("ClubFeeHelper", "start:" + order.key);
                // The status is set before posting, so the next scheduleNext sees the order as
                // started.
                order.status = 1;
                this.currentTask = new FeeOrderTask(order);
                this.workerHandler.post(this.currentTask);
            }
        }
    }

    /**
     * Forwards with userInitiated false and albumId 0, and passes the type argument in the
     * chapterId slot.
     */
    public void onSuccess(String key, String url, String payInfo, String trackId, boolean isWarn, Runnable action, int type) {
        onSuccessWithOptions(key, url, payInfo, trackId, isWarn, action, false, 0, type);
    }

    /**
     * Logs the event and posts a FeeSuccessTask to the main thread, so its work runs there
     * whichever thread reported the success. onFail and onCancel below do the same with their own
     * tasks.
     */
    public void onSuccessWithOptions(String key, String url, String payInfo, String trackId, boolean isWarn, Runnable action, boolean userInitiated, int albumId, int chapterId) {
        LOG.D("ClubFeeHelper", "onSuccess:" + key);
        FeeEventLogger.log("onFeeSuccess");
        this.mainHandler.post(new FeeSuccessTask(this, key, url, payInfo, isWarn, trackId, userInitiated, albumId, chapterId, action));
    }

    public void onFail(String key, Exception ex) {
        LOG.D("ClubFeeHelper", "onFail:" + key);
        this.mainHandler.post(new FeeFailTask(this, key, ex));
    }

    public void onCancel(String key) {
        LOG.D("ClubFeeHelper", "onCancel:" + key);
        this.mainHandler.post(new FeeCancelTask(this, key));
    }

    public void dispatchOrder(FeeOrder order) {
        dispatchOrder(order, false);
    }

    /**
     * Posts a JumpLoginTask on the main thread. resume passes forceLogin true when it replays a
     * deferred jumpLogin.
     */
    public void dispatchOrder(FeeOrder order, boolean forceLogin) {
        this.mainHandler.post(new JumpLoginTask(this, order, forceLogin));
    }

    /**
     * Shows a dialog with a fixed message and the button labels from R.array.alert_drm_fail_btn.
     * NotBoughtDialogListener gets the button choice together with the order, fee info and pay
     * URL.
     */
    public void showNotBought(FeeOrder order, String payUrl, String feeInfo) {
        APP.showDialog("", "本期内容需要购买才可以查看哦", R.array.alert_drm_fail_btn, new NotBoughtDialogListener(this, order, feeInfo, payUrl), null);
    }

    public void jumpTo(FeeOrder order, String payUrl, String feeInfo) {
        jumpTo(order, payUrl, feeInfo, false);
    }

    /**
     * Posts a JumpOrderTask on the main thread; the overload without forceLogin passes false.
     */
    public void jumpTo(FeeOrder order, String paUrl, String feeInfo, boolean forceLogin) {
        this.mainHandler.post(new JumpOrderTask(this, order, paUrl, feeInfo, forceLogin));
    }

    /**
     * Removes every type 4 placeholder through the values iterator, which removes the entries from
     * the map itself.
     */
    final void removePlaceholders() {
        Iterator<FeeOrder> itr = this.orders.values().iterator();
        while (itr.hasNext()) {
            if (itr.next().type == 4) {
                itr.remove();
            }
        }
    }

    /**
     * Returns true when the order no longer fits the player: it is inactive, or the album or index
     * differs. For a matching order, types 1, 8 and 7 stay stale until the player resumes, and
     * other types are current. Example: with album 5, index 2 and the player not resumed, a type 1
     * order for 5/2 is stale but a type 5 order for 5/2 is not.
     */
    private boolean isStale(FeeOrder po) {
        if (!(this.active && po.albumId == this.currentAlbumId && po.index == this.currentIndex)) {
            return true;
        }
        if ((po.type != 1 && po.type != 8 && po.type != 7) || this.playerResumed) {
            return false;
        }
        return true;
    }

    public void reset() {
        this.active = false;
        this.playerResumed = false;
    }

    /**
     * True only when the manager is active, the player has resumed and the album matches; the
     * index is not compared.
     */
    public boolean isActive(int albumId) {
        return this.active && this.playerResumed && albumId == this.currentAlbumId;
    }

    /**
     * Records the player state first, then tries to replay the deferred action held in bundle.
     */
    public void resume(int albumId, int trackId, int index, boolean playerResumed) {
        this.active = true;
        this.currentAlbumId = albumId;
        this.currentIndex = index;
        this.playerResumed = playerResumed;
        if (this.bundle != null) {
            String function = this.bundle.getString("function");
            String key = this.bundle.getString("key");
            boolean needPlayerResume = this.bundle.getBoolean("needPlayerReusme");
            // The needPlayerReusme test reduces to "not required, or the player has resumed".
            // matchesAlbum compares the text before the key's first underscore, so key 12_34_play
            // matches album 12.
            if (matchesAlbum(key, albumId) && (!needPlayerResume || (needPlayerResume && playerResumed))) {
                int chapterId = this.bundle.getInt("chapterId");
                // The bundle is cleared only when the track matches, even if no order is queued
                // under the key. Otherwise it is kept for a later resume.
                if (trackId == chapterId) {
                    this.currentKey = key;
                    FeeOrder order = this.orders.get(key);
                    if (order != null) {
                        if ("jumpOrder".equals(function)) {
                            jumpTo(order, this.bundle.getString("orderURL"), this.bundle.getString("feeInfo"), true);
                        } else if ("jumpLogin".equals(function)) {
                            dispatchOrder(order, true);
                        }
                    }
                    this.bundle = null;
                }
            }
        }
    }

    public void clearBundle() {
        this.bundle = null;
    }

    /**
     * Drops po and every other queued order of the same type; for type 5, only orders of the same
     * album are dropped. A removed type 5 order with a listener gets onActionCancel with its album
     * and chapter ids. Removed orders of other types get no callback.
     */
    private void cancelSimilar(FeeOrder po) {
        if (po != null) {
            this.orders.remove(po.key);
            Iterator<FeeOrder> itr = this.orders.values().iterator();
            while (itr.hasNext()) {
                FeeOrder other = itr.next();
                if (po.type == other.type && (po.type != 5 || po.albumId == other.albumId)) {
                    itr.remove();
                    if (other.listener != null) {
                        FeeResult data = new FeeResult();
                        data.albumId = other.albumId;
                        data.chapterIds = other.chapterIds;
                        if (other.type == 5) {
                            other.listener.onActionCancel(data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty key instead of looking it up.
     */
    private FeeOrder removeOrder(String key) {
        return StringUtil.isEmpty(key) ? null : this.orders.remove(key);
    }

    /**
     * Builds keys in the form albumId_trackId_play; album 7, track 42 gives 7_42_play.
     * matchesAlbum reads the album back from the part before the first underscore.
     */
    public void setCurrentTrack(int albumId, int trackId) {
        this.currentKey = albumId + "_" + trackId + "_play";
    }

    /**
     * Decides whether a finished order still belongs to what the user is doing. A null order is
     * false. Type 5 orders are always pending, and so is any order while currentKey contains _down
     * or batch. Type 8 needs the current album and index with the player resumed. Type 4
     * placeholders are never pending. Any other type is pending only when its key equals
     * currentKey.
     */
    final boolean isPending(FeeOrder po) {
        if (po == null) {
            return false;
        }
        if (po.type == 5 || this.currentKey.contains("_down") || this.currentKey.contains("batch")) {
            return true;
        }
        if (po.type == 8) {
            if (po.albumId == this.currentAlbumId && po.index == this.currentIndex && this.playerResumed) {
                return true;
            }
            return false;
        } else if (po.type == 4 || !isCurrentKey(po.key)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isCurrentKey(String key) {
        boolean equals;
        synchronized (this.lock) {
            equals = key.equals(this.currentKey);
        }
        return equals;
    }

    /**
     * Any exception while splitting or comparing, such as a null key, is logged and gives false.
     */
    private boolean matchesAlbum(String _orderKey, int _albumId) {
        boolean matches = false;
        synchronized (this.lock) {
            try {
                matches = _orderKey.split("_")[0].equals("" + _albumId);
            } catch (Exception e) {
                LOG.e(e);
            }
            return matches;
        }
    }

    /**
     * Runs only when the incoming type is exclusive. It then removes every queued order whose type
     * is also exclusive, leaving room for just the incoming one of those types. Non-exclusive
     * orders are kept.
     */
    private void removeByType(int type) {
        if (FeeOrder.isExclusiveType(type)) {
            Iterator<String> itr = this.orders.keySet().iterator();
            while (itr.hasNext()) {
                if (FeeOrder.isExclusiveType(this.orders.get(itr.next()).type)) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Private, so the static instance is the only one.
     */
    private AudioBuyManager() {
        this.orders = new LinkedHashMap<String, FeeOrder>();
        this.suspended = false;
        this.active = false;
        this.playerResumed = false;
        this.currentAlbumId = 0;
        this.currentIndex = 0;
        this.lock = new Object();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workerThread = new HandlerThread("请求订单线程");
        this.listeners = new HashSet<>();
        // The thread is started before getLooper is called, because HandlerThread only provides a
        // looper once it runs. The worker handler is then bound to that looper.
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
    }
}
