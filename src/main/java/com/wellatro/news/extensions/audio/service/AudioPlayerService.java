package com.wellatro.news.extensions.audio.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AudioAlbum;
import unnamed.AudioInfo;
import unnamed.AudioLog;
import unnamed.PlayList;

/**
 * Plays the tracks of a play list one after another with a MediaPlayer and tells the registered
 * callbacks of its status (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 end) and
 * errors. Bound through {@link PlayerBinder}.
 */
public class AudioPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** Told of the player's status and errors, and of audios that must be bought first. */
    public interface PlayerCallback {
        void onError(int errorCode, String msg);

        void onStatusChanged(int oldStatus, int status);

        void askForMoney(String itemId, String backid, BigDecimal price, String fromWhat);

        Activity getAudioRunActivity();
    }

    /** Hands the bound client this service. */
    public class PlayerBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    private final IBinder binder = new PlayerBinder();
    private final List<PlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private PlayList playList;
    private int albumIndex;
    private int trackIndex;
    private int status;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stop(true);
        super.onDestroy();
    }

    public void registerCallback(PlayerCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegisterCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbackList() {
        callbacks.clear();
    }

    /** The track in the player, or null when there is none. */
    public AudioInfo getAudio() {
        AudioAlbum.AudioTrack track = currentTrack();
        return track == null ? null : new AudioInfo(track.title, track.url);
    }

    /** Plays the list from its start album's first track. */
    public void setPlayList(PlayList playList) {
        setPlayList(playList, 0);
    }

    /** Plays the list from the track at trackIndex of its start album. */
    public void setPlayList(PlayList playList, int trackIndex) {
        this.playList = playList;
        albumIndex = playList.startIndex;
        this.trackIndex = trackIndex;
        playCurrent();
    }

    /** Plays the track at index of the album in the player. */
    public void skipTo(int index) {
        trackIndex = index;
        playCurrent();
    }

    /** The index of the track in the player, in its album. */
    public int getTrackIndex() {
        return trackIndex;
    }

    /** The player's status: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 end. */
    public int getStatus() {
        return status;
    }

    public int getCurrentPosition() {
        return player != null && status >= 2 && status <= 4 ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && status >= 2 && status <= 4 ? player.getDuration() : 0;
    }

    public void pause() {
        if (player != null && status == 3) {
            player.pause();
            setStatus(4);
        }
    }

    public void resume() {
        if (player != null && (status == 2 || status == 4)) {
            player.start();
            setStatus(3);
        }
    }

    /** Moves to the position, in milliseconds, of the track. */
    public void seekTo(int position) {
        if (player != null && status >= 2 && status <= 4) {
            player.seekTo(position);
        }
    }

    /**
     * Stops playing; release also frees the player, which the next play list creates again.
     */
    public void stop(boolean release) {
        if (player == null) {
            return;
        }
        if (status >= 2 && status <= 4) {
            player.stop();
        } else if (status == 1) {
            player.reset();
        }
        if (release) {
            player.release();
            player = null;
        }
        setStatus(0);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setStatus(2);
        mp.start();
        setStatus(3);
    }

    /** Goes on with the next track of the album, then the next album; the end of the list ends. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        trackIndex++;
        if (playList != null && albumIndex < playList.albums.size()
                && trackIndex >= playList.albums.get(albumIndex).tracks.size()) {
            albumIndex++;
            trackIndex = 0;
        }
        if (currentTrack() == null) {
            setStatus(5);
        } else {
            playCurrent();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AudioLog.log("AudioPlayer", "error " + what + " " + extra);
        for (PlayerCallback callback : callbacks) {
            callback.onError(what, String.valueOf(extra));
        }
        setStatus(0);
        return true;
    }

    private AudioAlbum.AudioTrack currentTrack() {
        if (playList == null || albumIndex < 0 || albumIndex >= playList.albums.size()) {
            return null;
        }
        List<AudioAlbum.AudioTrack> tracks = playList.albums.get(albumIndex).tracks;
        return tracks != null && trackIndex < tracks.size() ? tracks.get(trackIndex) : null;
    }

    private void playCurrent() {
        AudioAlbum.AudioTrack track = currentTrack();
        if (track == null) {
            return;
        }
        if (TextUtils.isEmpty(track.url)) {
            // A paid track that was not bought has no address: its album must be bought first.
            for (PlayerCallback callback : callbacks) {
                callback.askForMoney(playList.albums.get(albumIndex).docId, String.valueOf(track.index), null, "track");
            }
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        } else {
            player.reset();
        }
        setStatus(0);
        try {
            player.setDataSource(track.url);
            player.prepareAsync();
            setStatus(1);
        } catch (IOException | RuntimeException e) {
            AudioLog.log("AudioPlayer", "could not play " + track.url + ": " + e);
            for (PlayerCallback callback : callbacks) {
                callback.onError(-1, e.getMessage());
            }
        }
    }

    private void setStatus(int newStatus) {
        int oldStatus = status;
        status = newStatus;
        if (oldStatus != newStatus) {
            for (PlayerCallback callback : callbacks) {
                callback.onStatusChanged(oldStatus, newStatus);
            }
        }
    }
}
