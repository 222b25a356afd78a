package unnamed;

import android.app.Activity;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's audio player (albums of the Ximalaya player) and its floating window. This build has
 * no Ximalaya player (the SDK is a stand-in), so nothing is ever played: the player stays idle
 * (status 0), has no current sound and an empty play list, and the floating window never shows.
 * What the pages hand it (the album to play, report elements, tempo, the sleep timer, listeners)
 * is kept.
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

    public static FloatWindowManager getInstance() {
        return instance;
    }

    /** Whether the floating player window is on screen. */
    public boolean isVisible() {
        return false;
    }

    /** Whether the player went to its floating window. */
    public boolean isInFloatMode() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    /** The player's status: 0 idle, 3 playing. */
    public int getPlayerStatus() {
        return 0;
    }

    /** The sound playing or paused, or null. */
    public PlayableModel getCurrentModel() {
        return null;
    }

    /** The tracks of the album in the player, in order. */
    public List<Track> getPlayList() {
        return playList;
    }

    /**
     * Asks for the album to play from the track (trackId, its order trackOrder); the paid flag,
     * doc id and content type are kept for playing it again.
     */
    public void playAlbum(Activity activity, boolean openPlayer, long albumId, boolean isPaid, long trackId,
                          int trackOrder, int source, String docId, String cType, PushMeta pushMeta,
                          MediaReportElement reportElement) {
        this.albumId = albumId;
        pageId = isPaid;
        playMode = docId;
        sourceType = cType;
        setReportElement(albumId, reportElement);
    }

    public void play() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void playNext() {
    }

    public void playPrev() {
    }

    /** Moves to the position, in milliseconds, of the sound. */
    public void seekTo(int position) {
    }

    /** Empties the play list. */
    public void clearQueue() {
        playList.clear();
    }

    /** Stops the player and takes its window away. */
    public void close() {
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
