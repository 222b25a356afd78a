package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.report.MediaReportElement;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's audio player (albums of the Ximalaya player) and its floating window. An album's
 * tracks play through the app's AudioPlayerService, bound when the first album plays; its status
 * (in the Ximalaya player's numbers: 0 idle, 1 preparing, 2 prepared, 3 playing, 5 paused,
 * 6 ended), sound switches and progress go to the registered listeners. The floating window shows
 * while a sound is in the player.
 */
public class FloatWindowManager {

    private static final FloatWindowManager instance = new FloatWindowManager();

    /** The sleep timer chosen; "不开启" (off) at first. */
    public TimerOption timerOption = PlayerConfig.createTimerOptions()[0];
    /** Whether the album last asked for is paid. */
    public boolean pageId;
    /** The doc id the album was last asked for from. */
    public String playMode;
    /** The content type the album was last asked for as. */
    public String sourceType;

    private final List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<SoundSwitchListener> soundSwitchListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, MediaReportElement> reportElements = new HashMap<>();
    private final List<Track> playList = new ArrayList<>();
    private PlayReportBuilder playReport;
    private long albumId;
    private float tempo = 1f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioPlayerService service;
    private PlayList pendingList;
    private int pendingIndex;
    private int currentIndex = -1;
    /** The album in the player, and the screen it was played from (where a purchase is asked). */
    private AlbumBean album;
    private WeakReference<Activity> playerActivity;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (IXmPlayerStatusListener listener : statusListeners) {
                    listener.onPlayProgress(service.getCurrentPosition(), service.getDuration());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };
    private final AudioPlayerService.PlayerCallback playerCallback = new AudioPlayerService.PlayerCallback() {
        @Override
        public void onError(int errorCode, String msg) {
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onError(new XmPlayerException());
            }
        }

        @Override
        public void onStatusChanged(int oldStatus, int status) {
            onPlayerStatus(status);
        }

        @Override
        public void askForMoney(String itemId, String backid, BigDecimal price, String fromWhat) {
            Activity activity = playerActivity != null ? playerActivity.get() : null;
            if (activity != null && album != null && album.getPrice_type_info() != null && !album.getPrice_type_info().isEmpty()) {
                AlbumPurchaseDialog.purchaseAlbum(activity, album.getId(), album.getTitle(), 1,
                        album.getPrice_type_info().get(0).getDiscounted_price());
            }
        }

        @Override
        public Activity getAudioRunActivity() {
            return null;
        }
    };
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof AudioPlayerService.PlayerBinder) {
                service = ((AudioPlayerService.PlayerBinder) binder).getService();
                service.registerCallback(playerCallback);
                if (pendingList != null) {
                    service.setPlayList(pendingList, pendingIndex);
                    pendingList = null;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static FloatWindowManager getInstance() {
        return instance;
    }

    /** Whether the floating player window is on screen: while a sound plays. */
    public boolean isVisible() {
        return isPlaying();
    }

    /** Whether the player went to its floating window: a sound is in it. */
    public boolean isInFloatMode() {
        return getCurrentModel() != null;
    }

    public boolean isPlaying() {
        return service != null && service.getStatus() == 3;
    }

    /** The player's status: 0 idle, 1 preparing, 2 prepared, 3 playing, 5 paused, 6 ended. */
    public int getPlayerStatus() {
        int status = service != null ? service.getStatus() : 0;
        return status >= 4 ? status + 1 : status;
    }

    /** The sound playing or paused, or null. */
    public PlayableModel getCurrentModel() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    /** Tells the listeners of the service's status, and of the sound it moved to. */
    private void onPlayerStatus(int status) {
        int index = service.getTrackIndex();
        if (index != currentIndex && index < playList.size()) {
            PlayableModel last = getCurrentModel();
            currentIndex = index;
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onSoundSwitch(last, getCurrentModel());
            }
            for (SoundSwitchListener listener : soundSwitchListeners) {
                listener.onSoundSwitch(last, getCurrentModel());
            }
        }
        for (IXmPlayerStatusListener listener : statusListeners) {
            if (status == 1) {
                listener.onBufferingStart();
            } else if (status == 2) {
                listener.onBufferingStop();
                listener.onSoundPrepared();
            } else if (status == 3) {
                listener.onPlayStart();
            } else if (status == 4) {
                listener.onPlayPause();
            } else if (status == 5) {
                listener.onSoundPlayComplete();
            }
        }
        if (status == 3) {
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    /** The tracks of the album in the player, in order. */
    public List<Track> getPlayList() {
        return playList;
    }

    /**
     * Asks for the album to play from the track (trackId, its order trackOrder); the paid flag,
     * doc id and content type are kept for playing it again.
     */
    public void playAlbum(final Activity activity, boolean openPlayer, final long albumId, boolean isPaid,
                          final long trackId, final int trackOrder, int source, final String docId, String cType,
                          PushMeta pushMeta, MediaReportElement reportElement) {
        this.albumId = albumId;
        pageId = isPaid;
        playMode = docId;
        sourceType = cType;
        setReportElement(albumId, reportElement);
        // The player is the album's audio page: the news page in audio mode (EmbedXimaAudioFragment).
        if (openPlayer && activity != null && !(activity instanceof NewsActivity)) {
            NewsActivity.launch(new NewsIntentBuilder(activity).setDocId(docId).setContentType(cType)
                    .setXimaAlbumId(albumId).setXimaAlbumPaid(isPaid).setXimaTrackId(trackId)
                    .setXimaTrackOrder(trackOrder).setMediaReportElement(reportElement));
        }
        final Context context = activity != null ? activity.getApplicationContext() : AppContext2.getContext();
        requestAlbum(docId, new AlbumCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, AlbumBean album) {
                if (errorCode != 0 || album == null || album.getTracks() == null) {
                    playerCallback.onError(errorCode, errorMsg);
                    return;
                }
                FloatWindowManager.this.album = album;
                playerActivity = new WeakReference<>(activity);
                AudioAlbum audioAlbum = new AudioAlbum();
                audioAlbum.docId = album.getDocid();
                audioAlbum.cover = album.getImage();
                audioAlbum.tracks = new ArrayList<>();
                playList.clear();
                currentIndex = -1;
                int start = 0;
                for (AlbumBean.Tracks albumTrack : album.getTracks()) {
                    if (albumTrack.getId() == trackId || (trackId == 0 && albumTrack.getOrder_num() == trackOrder)) {
                        start = playList.size();
                    }
                    Track track = toTrack(albumTrack);
                    track.setAlbum(new SubordinatedAlbum());
                    track.getAlbum().setAlbumId(albumId);
                    audioAlbum.tracks.add(new AudioAlbum.AudioTrack(albumTrack.getTrack_title(), albumTrack.getPlay_url(),
                            playList.size(), album.getSource(), album.getTitle()));
                    playList.add(track);
                }
                PlayList list = new PlayList(Collections.singletonList(audioAlbum), 0);
                if (service != null) {
                    service.setPlayList(list, start);
                } else {
                    pendingList = list;
                    pendingIndex = start;
                    context.bindService(new Intent(context, AudioPlayerService.class), connection, Context.BIND_AUTO_CREATE);
                    context.startService(new Intent(context, AudioPlayerService.class));
                }
            }
        });
    }

    /** Plays the sound in the player: on from where it paused, else from its start. */
    public void play() {
        if (service == null || currentIndex < 0) {
            return;
        }
        if (service.getStatus() == 2 || service.getStatus() == 4) {
            service.resume();
        } else if (service.getStatus() != 3) {
            service.skipTo(currentIndex);
        }
    }

    public void pause() {
        if (service != null) {
            service.pause();
        }
    }

    public void resume() {
        if (service != null) {
            service.resume();
        }
    }

    public void playNext() {
        if (service != null && currentIndex + 1 < playList.size()) {
            service.skipTo(currentIndex + 1);
        }
    }

    public void playPrev() {
        if (service != null && currentIndex > 0) {
            service.skipTo(currentIndex - 1);
        }
    }

    /** Moves to the position, in milliseconds, of the sound. */
    public void seekTo(int position) {
        if (service != null) {
            service.seekTo(position);
        }
    }

    /** Empties the play list. */
    public void clearQueue() {
        playList.clear();
    }

    /** Stops the player and takes its window away. */
    public void close() {
        if (service != null) {
            service.stop(true);
        }
        playList.clear();
        currentIndex = -1;
        for (IXmPlayerStatusListener listener : statusListeners) {
            listener.onPlayStop();
        }
    }

    /** The album the next and previous sounds come from. */
    /**
     * Asks the server for the album's detail (its tracks and prices) and hands it to the callback
     * on the main thread: error code 0 with the album, or the error with no album. The paid flag,
     * doc id, content type and report element are kept for the album; nothing is played.
     */
    public void loadAlbum(String docId, String cType, String albumId, boolean isPaid, long trackId, int trackOrder,
                          MediaReportElement reportElement, final AlbumCallback callback) {
        pageId = isPaid;
        playMode = docId;
        sourceType = cType;
        try {
            setReportElement(Long.parseLong(albumId), reportElement);
        } catch (NumberFormatException ignored) {
            // An album without a numeric id keeps no report element.
        }
        requestAlbum(docId, callback);
    }

    /** Asks the server for the album's detail and hands it to the callback on the main thread. */
    private void requestAlbum(String docId, final AlbumCallback callback) {
        ServiceCache.create(XimaApi.class)
                .getProductDetailXima(QueryMap.newInstance().putSafety("docid", docId))
                .doOnNext(new AlbumDetailConsumer(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XimaDetailBean>() {
                    @Override
                    public void accept(XimaDetailBean bean) {
                        callback.onResult(bean.getCode(), bean.getReason(), bean.getAlbumBean());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onResult(-1, throwable.getMessage(), null);
                    }
                });
    }

    /** The player's track for a track of the album detail. */
    public static Track toTrack(AlbumBean.Tracks albumTrack) {
        Track track = new Track();
        track.setDataId(albumTrack.getId());
        track.setTrackTitle(albumTrack.getTrack_title());
        track.setOrderNum(albumTrack.getOrder_num());
        return track;
    }

    /** Receives the album that loadAlbum asked for. */
    public interface AlbumCallback {
        void onResult(int errorCode, String errorMsg, AlbumBean albumBean);
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /** The album was bought: its tracks in the play list may play in full. */
    public void onAlbumPurchased(long albumId) {
    }

    /** The tracks were bought. */
    public void onTracksPurchased(List<Long> trackIds) {
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public MediaReportElement getReportElement(long albumId) {
        return reportElements.get(albumId);
    }

    public void setReportElement(long albumId, MediaReportElement element) {
        reportElements.put(albumId, element);
    }

    /** How the next play is reported. */
    public void setPlayReport(PlayReportBuilder report) {
        playReport = report;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void addSoundSwitchListener(SoundSwitchListener listener) {
        if (!soundSwitchListeners.contains(listener)) {
            soundSwitchListeners.add(listener);
        }
    }

    public void removeSoundSwitchListener(SoundSwitchListener listener) {
        soundSwitchListeners.remove(listener);
    }

    /**
     * Where a play was started from, for its report: page, card, content type, channel and source.
     */
    public static class PlayReportBuilder {
        int page;
        int card;
        String ctype;
        String channel;
        String source;

        public PlayReportBuilder setPage(int page) {
            this.page = page;
            return this;
        }

        public PlayReportBuilder setCard(int card) {
            this.card = card;
            return this;
        }

        public PlayReportBuilder setCtype(String ctype) {
            this.ctype = ctype;
            return this;
        }

        public PlayReportBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public PlayReportBuilder setSource(String source) {
            this.source = source;
            return this;
        }
    }
}
