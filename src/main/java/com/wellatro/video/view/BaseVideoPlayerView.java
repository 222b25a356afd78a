/*
 * Lays a full-size TextureView under two translucent labels: the bottom-left one shows the
 * progress or error text, and the bottom-right one is the full-screen toggle. The player and the
 * drawing surface can arrive in either order. Whichever of setPlayer and onSurfaceTextureAvailable
 * comes second hands the surface to the player, and destroying the texture takes the surface back
 * and releases it. Taps go to the shared VideoManager, not to the player.
 */
package com.wellatro.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.TimeUtils;
import unnamed.VideoPresenter;

/**
 * The view a video plays in: the player's picture, the position and length of the video, and a
 * button to go to or leave full screen; a tap on the picture pauses or resumes (VideoManager).
 */
public class BaseVideoPlayerView extends FrameLayout {
    protected VideoPresenter presenter;
    private final TextView progressView;
    private final TextView fullScreenButton;
    private IMediaPlayer player;
    /**
     * Wraps the TextureView's texture; it is non-null only between the available and destroyed
     * callbacks.
     */
    private Surface surface;

    public BaseVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                // With no player yet, setPlayer attaches this surface later.
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Detaches the surface before it is released, so the player holds no released
                // surface.
                if (player != null) {
                    player.setSurface(null);
                }
                surface.release();
                surface = null;
                // Returning true lets the TextureView release the texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Added before the labels, so the labels draw on top of the picture.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.getInstance().togglePause();
            }
        });
        progressView = addLabel(Gravity.BOTTOM | Gravity.START);
        fullScreenButton = addLabel(Gravity.BOTTOM | Gravity.END);
        fullScreenButton.setText(R.string.video_full_screen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoManager.getInstance().toggleFullScreen();
            }
        });
    }

    private TextView addLabel(int gravity) {
        TextView label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        // Black at alpha 0x66 (102 of 255, about 40%), so the picture shows through.
        label.setBackgroundColor(0x66000000);
        // 6 dp in pixels; for example, density 2.0 gives 12 px. The cast truncates any fraction.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    /** The player whose picture this view shows. */
    public void setPlayer(IMediaPlayer player) {
        this.player = player;
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    /** Shows the position and length, in milliseconds. */
    public void setProgress(long position, long duration) {
        // Integer division drops partial seconds, so 65,999 ms shows as 65 s.
        progressView.setText(TimeUtils.formatTime((int) (position / 1000)) + " / "
                + TimeUtils.formatTime((int) (duration / 1000)));
    }

    /** The video cannot be played. */
    public void showError() {
        progressView.setText(R.string.video_play_failed);
    }

    public void setFullScreen(boolean fullScreen) {
        // The label names what a tap will do next: leave full screen while in it, enter it
        // otherwise.
        fullScreenButton.setText(fullScreen ? R.string.video_exit_full_screen : R.string.video_full_screen);
    }

    /** The video has played to its end. */
    public void onPlayComplete(IVideoData videoData) {
    }

    /** Whether the video may go on playing in the small floating window. */
    public boolean isFloatable() {
        // Defaults to true; a subclass returns false to keep its video out of the floating window.
        return true;
    }

    public void setPresenter(VideoPresenter presenter) {
        // Kept for subclasses; this class itself never calls it.
        this.presenter = presenter;
    }
}
