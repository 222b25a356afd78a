package com.wellatro.news.extensions.audio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.nightmode.widget.YdFrameLayout;

/**
 * The floating audio player bar: the sound's cover and title, a play/pause button, a close button
 * and a spinner while the sound loads. Taps go to the Callback.
 */
public class ExpandablePlayer extends YdFrameLayout implements View.OnClickListener {

    /** Hears the player bar's buttons. */
    public interface Callback {
        /** Play was tapped; true when the player took it. */
        boolean onPlayToggle();

        void pause();

        void onResume();

        void onClose();

        /** The bar itself was tapped. */
        void onItemClick();
    }

    private Callback callback;
    private YdNetworkImageView coverView;
    private TextView titleView;
    private ImageView toggleView;
    private View loadingView;
    private boolean playing;

    public ExpandablePlayer(Context context) {
        super(context);
    }

    public ExpandablePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverView = (YdNetworkImageView) findViewById(R.id.audio_player_cover);
        titleView = (TextView) findViewById(R.id.audio_player_title);
        toggleView = (ImageView) findViewById(R.id.audio_player_toggle);
        loadingView = findViewById(R.id.audio_player_loading);
        toggleView.setOnClickListener(this);
        findViewById(R.id.audio_player_close).setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Drops the callback. */
    public void release() {
        callback = null;
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        toggleView.setVisibility(GONE);
    }

    /** Shows the sound, paused. */
    public void showTrack(String trackId, String coverUrl, String title, String artist) {
        bind(coverUrl, title, false);
    }

    /** Shows the sound playing; an ad of the sound (adInfo, may be null) is not shown in the bar. */
    public void showTrackWithAd(String trackId, String coverUrl, String title, String artist, AudioCard.AdInfo adInfo) {
        bind(coverUrl, title, true);
    }

    /** Clears the bar. */
    public void reset() {
        titleView.setText(null);
        coverView.setImageDrawable(null);
        playing = false;
        loadingView.setVisibility(GONE);
        toggleView.setVisibility(VISIBLE);
        toggleView.setSelected(false);
    }

    private void bind(String coverUrl, String title, boolean playing) {
        this.playing = playing;
        loadingView.setVisibility(GONE);
        toggleView.setVisibility(VISIBLE);
        toggleView.setSelected(playing);
        titleView.setText(title);
        if (coverUrl != null) {
            coverView.setImageUrl(coverUrl, 0, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.audio_player_close) {
            callback.onClose();
        } else if (id == R.id.audio_player_toggle) {
            if (playing) {
                callback.pause();
            } else if (!callback.onPlayToggle()) {
                callback.onResume();
            }
        } else {
            callback.onItemClick();
        }
    }
}
