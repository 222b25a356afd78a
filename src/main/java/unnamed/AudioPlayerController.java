/*
 * Shows a floating audio player view inside a host activity's FrameLayout and routes its controls
 * to the shared FloatWindowManager. create looks up the container and inflates the view, returning
 * null if the lookup fails. setupCallbacks then links the controls, and setState attaches, updates
 * or detaches the view. Track details are read fresh from the manager's current model on each
 * update. Visibility is mirrored into AudioPlayerState and FloatingAdHolder when the view is
 * attached with a nonzero state and when it is detached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.extensions.ximalaya.service.XmPlayerCustomService;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.AudioCard;

public class AudioPlayerController {
    private Activity activity;
    private Context context;
    private ExpandablePlayer player;
    private FrameLayout container;
    /**
     * True while player is a child of container; setState adds the view only when this is false.
     */
    private boolean playerAttached;
    private AudioPlayerController() {
    }

    /**
     * Returns null when no FrameLayout with the host's container id is found or the host context
     * is not an Activity, so callers must check the result.
     */
    public static AudioPlayerController create(FloatWindowHost host) {
        AudioPlayerController instance = new AudioPlayerController();
        instance.activity = host.getActivity();
        instance.context = host.getContext();
        FrameLayout container = null;
        try {
            // A failed cast or lookup here is swallowed and leaves container null.
            container = (FrameLayout) ((Activity) instance.context).findViewById(host.getContainerId());
        } catch (Exception ignore) {
        }
        if (container != null) {
            instance.container = container;
            // Inflated with no parent, so the view stays off screen until setState adds it with
            // its own layout params.
            instance.player = (ExpandablePlayer) LayoutInflater.from(instance.context).inflate(R.layout.audio_player_controller, null);
            return instance;
        }
        return null;
    }

    public void setupCallbacks() {
        player.setCallback(new ExpandablePlayer.Callback() {
            @Override
            public boolean onPlayToggle() {
                // Acts only when the manager reports playing, then returns true; otherwise it
                // returns false without calling the manager.
                if (FloatWindowManager.getInstance().isPlaying()) {
                    PlayableModel model = FloatWindowManager.getInstance().getCurrentModel();
                    if (model instanceof Track) {
                        if (((Track) model).getAlbum() != null) {
                            long albumId = ((Track) model).getAlbum().getAlbumId();
                            // Copies the element stored for this album, sets playMethod 2 and page
                            // 47, and stores it back under the same album id.
                            MediaReportElement mediaReportElement =
                                    MediaReportElement.newInstance().fromMediaReportElement(FloatWindowManager.getInstance().getReportElement(albumId)).playMethod(2).page(47);
                            FloatWindowManager.getInstance().setReportElement(albumId, mediaReportElement);
                        }
                    }
                    FloatWindowManager.getInstance().play();
                    return true;
                }
                return false;
            }

            @Override
            public void pause() {
                FloatWindowManager.getInstance().pause();
            }

            @Override
            public void onResume() {
                FloatWindowManager.getInstance().resume();
            }

            @Override
            public void onClose() {
                // Order: stop playback, empty the queue, detach the view, close the manager, then
                // ask the service to drop its notification; a failure to start the service is only
                // logged.
                FloatWindowManager.getInstance().pause();
                FloatWindowManager.getInstance().clearQueue();
                setState(0);
                FloatWindowManager.getInstance().close();
                try {
                    Intent intent = new Intent(AppContext2.getContext(), XmPlayerCustomService.class);
                    intent.setAction("wellatro.ximalaya.ACTION_CLOSE_NOTIFY");
                    AppContext2.getContext().startService(intent);
                } catch (Exception e) {
                    LogUtils.logThrowable(e);
                }
            }

            @Override
            public void onItemClick() {
                Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
                if (track != null) {
                    // Reuses the report element stored for this album, so the album reopened from
                    // the player keeps its reporting data.
                    MediaReportElement mediaReportElement =
                            FloatWindowManager.getInstance().getReportElement(track.getAlbum().getAlbumId());
                    FloatWindowManager.getInstance().playAlbum(activity, true, track.getAlbum().getAlbumId(),
                            FloatWindowManager.getInstance().pageId, track.getDataId(),
                            track.getOrderNum(), 1,
                            FloatWindowManager.getInstance().playMode, FloatWindowManager.getInstance().sourceType,
                            null, mediaReportElement);
                }
            }
        });
    }

    public void release()  {
        player.release();
    }

    public void setState(int state) {
        // Attaches the view at the container's bottom-right with wrap-content size; a state 0 call
        // while detached attaches it here and detaches it again below.
        if (!playerAttached) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            lp.rightMargin = DensityUtil.dp2px(0.0f);
            lp.bottomMargin = DensityUtil.dp2px(0.0f);
            // addView throws if the view already has a parent, so it is removed first.
            container.removeView(player);
            player.setVisibility(View.VISIBLE);
            container.addView(player, lp);
            playerAttached = true;
            // For state 0 the flags are left alone here, and the 0 branch below clears them.
            if (state != 0) {
                AudioPlayerState.audioPlayerVisible = true;
                FloatingAdHolder.getInstance().setAudioPlayerVisible(true);
            }
        }
        // 0 detaches the player; 1, 2 and 3 update what it shows
        if (state == 1) {
            player.showLoading();
        } else if (state == 3) {
            player.showTrack(getTrackId(), getCoverUrl(), getTitle(), getArtist());
        } else if (state == 0) {
            player.reset();
            player.setVisibility(View.GONE);
            container.removeView(player);
            playerAttached = false;
            // Both visibility flags are cleared so AudioPlayerState and FloatingAdHolder match the
            // detached view.
            AudioPlayerState.audioPlayerVisible = false;
            FloatingAdHolder.getInstance().setAudioPlayerVisible(false);
        } else if (state == 2 && canShow()) {
            player.showTrackWithAd(getTrackId(), getCoverUrl(), getTitle(), getArtist(), getAdInfo());
        }
    }

    boolean canShow() {
        return true;
    }

    /**
     * Each getter casts the manager's current model to Track and returns null when there is none.
     */
    private String getCoverUrl() {
        Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
        return track != null ? track.getAlbum().getCoverUrlMiddle() : null;
    }

    private String getTitle() {
        Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
        return track != null ? track.getTrackTitle() : null;
    }

    private String getTrackId() {
        Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
        return track != null ? String.valueOf(track.getDataId()) : null;
    }

    private String getArtist() {
        return null;
    }

    private AudioCard.AdInfo getAdInfo() {
        return null;
    }
}
