/*
 * Drives an embedded audio player card in a list by reading from and sending commands to the
 * shared FloatWindowManager singleton: play, pause, skip, seek, tempo and sleep timer. bindCard
 * must run first, since it records the album, builds the report builder and draws the manager's
 * current track only if it belongs to that album. After registerListener, the inner
 * PlayerStatusListener keeps the views in step and drops events for other albums. A second
 * trick-player arrangement, swapped in through ConstraintSet transitions, offers 15-second skips
 * and a tempo dialog over a blurred cover. A Handler runnable hides it after five idle seconds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.Fade;
import android.support.transition.Slide;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.nightmode.widget.YdCheckedTextView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click listener for play, previous, next and the tempo area; onClick dispatches on the
 * view id.
 */
public class TrickPlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private EmbedXimaAudioFragment fragment;
    private FragmentActivity activity;

    private YdTextView titleText;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView playButton;
    private ImageView loadingIcon;
    private YdNetworkImageView discImage;
    private SeekBar progressBar;

    private boolean albumIsPaid;
    private RotateAnimation rotateAnimation;
    TimerPickerDialog timerOptionDialog;

    private View tempoArea;
    private YdCheckedTextView tempoText;
    private YdTextView timerLeftText;
    private YdImageView timerIcon;
    private View timerArea;
    /**
     * Built anew in each bindCard; every play or switch action sets its own source on it before
     * handing it to the manager.
     */
    private FloatWindowManager.PlayReportBuilder playReportBuilder;
    private final int playIconRes = R.drawable.audio_play_icon;
    private final int pauseIconRes = R.drawable.audio_pause_icon;

    /**
     * Last cover decoded by coverTarget; null until a load finishes, in which case no blur is
     * shown and hiding sets null back on the disc view.
     */
    private Bitmap coverBitmap;

    private final ImageLoadCallback coverTarget;

    private ConstraintLayout trickPlayerLayout;
    private YdFrameLayout trickPlayerRoot;
    private TextView progressText;
    private YdImageView tempoButton;
    private ImageView rewindButton;
    private ImageView forwardButton;

    /**
     * Playback position in whole seconds, written by updateTrackInfo and onPlayProgress; seekBy
     * and seek-bar drags start from it.
     */
    private int playedSeconds;

    /**
     * Scales seek-bar drags until a real duration arrives, so before that a drag to progress 50
     * would give 500000 seconds.
     */
    private int durationSeconds = 1_000_000;
    /**
     * Tempo as a percentage with 100 as normal speed; setTempo divides it by 100 for the manager.
     */
    private int tempoValue;
    /**
     * Volatile because hideRunnable and the click handlers both read them; lastInteractionTime
     * drops back to 0 whenever the overlay hides.
     */
    private volatile boolean trickPlayerShown;
    private volatile long lastInteractionTime;
    /**
     * normalConstraints is cloned from the layout as inflated and trickConstraints from the
     * separate overlay layout; applying one or the other swaps the arrangement.
     */
    private final ConstraintSet normalConstraints = new ConstraintSet();
    private final ConstraintSet trickConstraints = new ConstraintSet();
    private ConstraintLayout trickPlayerOverlay;

    private final Handler handler = new Handler();
    private final long hideDelayMillis = 5000L;
    /**
     * Hides the overlay only once five seconds have passed since the last tap, otherwise it waits
     * again. It does nothing if the overlay was already hidden by hand.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (trickPlayerShown) {
                long now = System.currentTimeMillis();
                if (now - lastInteractionTime >= hideDelayMillis) {
                    TransitionManager.beginDelayedTransition(trickPlayerLayout, exitTransition);
                    normalConstraints.applyTo(trickPlayerLayout);
                    discImage.setImageBitmap(coverBitmap);
                    trickPlayerShown = false;
                    lastInteractionTime = 0;
                } else {
                    // Reposts for the remaining time. For example, shown at 0 and tapped at 3000:
                    // at 5000 only 2000 ms have passed, so it reposts for 3000 - 5000 + 5000 =
                    // 3000 ms and runs at 8000, five seconds after the tap.
                    handler.postDelayed(this, lastInteractionTime - now + hideDelayMillis);
                }
            }
        }
    };

    private long albumId;
    private Card card;
    private boolean hasAudioCard;
    private long trackId;
    private Track currentTrack;
    private TransitionSet enterTransition;
    private TransitionSet exitTransition;
    TempoDialog tempoDialog;
    SleepTimerDialog timerDialog;

    private MediaReportElement reportElement;

    /**
     * statusListener is created before bindViews. The final coverTarget is set right after it, so
     * it exists before bindCard uses it in updateTrackInfo. The tag lets code holding only the
     * item view get this holder back.
     */
    public TrickPlayerViewHolder(EmbedXimaAudioFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        statusListener = new PlayerStatusListener();
        bindViews(itemView);
        // Update cover bitmap
        coverTarget = new ImageLoadCallback() {
            @Override
            public void onImageLoaded(Drawable drawable) {
                super.onImageLoaded(drawable);
                coverBitmap = BitmapUtil.drawableToBitmap(drawable);
            }
        };
        itemView.setTag(this);
    }

    /**
     * Looks up the child views, wires their listeners and snapshots both ConstraintSets. The
     * context is cast to FragmentActivity because every dialog here is shown through its support
     * fragment manager.
     */
    private void bindViews(final View itemView) {
        activity = (FragmentActivity) itemView.getContext();
        titleText = (YdTextView) itemView.findViewById(R.id.audioCurTitle);
        currentTimeText = (TextView) itemView.findViewById(R.id.audioNow);
        totalTimeText = (TextView) itemView.findViewById(R.id.audioLength);
        prevButton = (ImageView) itemView.findViewById(R.id.playPrev);
        nextButton = (ImageView) itemView.findViewById(R.id.playNext);
        playButton = (ImageView) itemView.findViewById(R.id.audioControl);
        loadingIcon = (ImageView) itemView.findViewById(R.id.audioLoading);
        discImage = (YdNetworkImageView) itemView.findViewById(R.id.audioDisc);
        progressBar = (SeekBar) itemView.findViewById(R.id.seekBar);
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Read before updateSideMargins first changes the margin, so the layout's own value can be
        // restored later on wide screens.
        defaultSideMargins = ((ConstraintLayout.LayoutParams) prevButton.getLayoutParams()).rightMargin;

        tempoArea = itemView.findViewById(R.id.big_tempo);
        tempoArea.setOnClickListener(this);
        itemView.findViewById(R.id.bigplaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaylist();
            }
        });

        tempoText = (YdCheckedTextView) itemView.findViewById(R.id.tempoTxt);
        timerLeftText = (YdTextView) itemView.findViewById(R.id.timer_left);
        timerIcon = (YdImageView) itemView.findViewById(R.id.timer_clock);

        timerArea = itemView.findViewById(R.id.timerarea);
        timerArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimerDialog();
            }
        });
        // Mirrors a timer already running in the shared manager, so a freshly built holder shows
        // its remaining time.
        if (!(FloatWindowManager.getInstance().timerOption instanceof NoTimerOption)) {
            timerLeftText.setText(FloatWindowManager.getInstance().timerOption.getRemainText());
        }

        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the list parent from taking over the drag once a finger lands on the seek
                // bar; returning false leaves the SeekBar's own handling in place, and the lock is
                // released in onStopTrackingTouch.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Target position in seconds for the current drag.
            int seekValue;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is a 0–100 percentage: on a 200-second track, progress 30 gives 60
                    // seconds, shown at once and sent as 60000 ms when the drag ends.
                    seekValue = durationSeconds * progress / 100;
                    currentTimeText.setText(TimeUtils.formatTime(seekValue));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starts at the current position, so a touch without movement seeks to where
                // playback already is.
                seekValue = playedSeconds;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressBar.getParent().requestDisallowInterceptTouchEvent(false);
                FloatWindowManager.getInstance().seekTo(seekValue * 1000);
            }
        });

        initRotateAnimation();

        // trick player
        trickPlayerRoot = (YdFrameLayout) itemView.findViewById(R.id.trickplayerRoot);
        // Fills the trick-player root before the lookups that follow.
        View.inflate(itemView.getContext(), R.layout.layout_ximalaya_trickplayer_only_image, trickPlayerRoot);
        progressText = (TextView) itemView.findViewById(com.wellatro.ad.R.id.progress);
        tempoButton = (YdImageView) itemView.findViewById(R.id.trickTempo);
        tempoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTempoDialog();
                // Each tap on a trick control refreshes lastInteractionTime, which pushes back the
                // auto-hide.
                lastInteractionTime = System.currentTimeMillis();
            }
        });
        rewindButton = (ImageView) itemView.findViewById(R.id.trickback15sec);
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBy(-15);
                lastInteractionTime = System.currentTimeMillis();
            }
        });
        forwardButton = (ImageView) itemView.findViewById(R.id.trickforward15sec);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBy(+15);
                lastInteractionTime = System.currentTimeMillis();
            }
        });

        trickPlayerLayout = (ConstraintLayout) itemView.findViewById(R.id.trickplayer);
        // Inflated without a parent only so its constraints can be copied into trickConstraints
        // below.
        trickPlayerOverlay = (ConstraintLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_ximalaya_trickplayer, null);
        normalConstraints.clone(trickPlayerLayout);
        trickConstraints.clone(trickPlayerOverlay);
        enterTransition = new FadeInTransition();
        exitTransition = new FadeOutTransition();

        // Applies the width-based margins once here; later changes come through onEventMainThread.
        updateSideMargins();
    }

    private void initRotateAnimation() {
        // One full turn every 750 ms around the view's centre, repeated without end.
        rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(750L);
    }

    /**
     * Records the card and album, then draws the manager's current track. Until this runs, onClick
     * ignores the main controls.
     */
    public void bindCard(AudioCard card, MediaReportElement mediaReportElement) {
        reportElement = mediaReportElement;
        hasAudioCard = true;
        this.card = card;
        if (card instanceof XimaAudioCard) {
            albumId = ((XimaAudioCard) card).mAlbumId;
            albumIsPaid = ((XimaAudioCard) card).mAlbumIsPaid;
            trackId = ((XimaAudioCard) card).mTrackId;
        }
        // Page and card codes are fixed; ctype and channel depend on whether the card is an album
        // card.
        playReportBuilder = new FloatWindowManager.PlayReportBuilder().setPage(302).setCard(114);
        if (this.card instanceof XimaAudioCard) {
            playReportBuilder.setCtype("Album").setChannel("电台");
        } else {
            playReportBuilder.setCtype(this.card.cType).setChannel(this.card.pageId);
        }
        reportEvent(2301, null);

        Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
        // A track from another album is dropped, and a null track makes updateTrackInfo leave the
        // views as they were; a track with no album info is kept.
        if (track != null && track.getAlbum() != null && track.getAlbum().getAlbumId() != albumId) {
            track = null;
        }
        // Status 3 is the value this class treats as playing, here and in onClick.
        boolean playing = FloatWindowManager.getInstance().getPlayerStatus() == 3;
        playButton.setImageResource(playing ? pauseIconRes : playIconRes);
        // Maps the manager's float speed onto a fixed percentage, so 1.25 becomes 125.
        tempoValue = speedToTempo(FloatWindowManager.getInstance().getTempo());
        updateTempoText(tempoValue);

        currentTrack = track;
        updateTrackInfo(currentTrack);
    }

    /**
     * Album cards report fixed card and ctype codes, the album id as doc id and the track id;
     * other cards report their own type, ctype and page id. Reads card, so it needs bindCard to
     * have run.
     */
    private void reportEvent(int action, String actionId) {
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(action)
                .setPage(302);
        if (!TextUtils.isEmpty(actionId)) {
            builder.setActionId(actionId);
        }
        if (card instanceof XimaAudioCard) {
            builder.setCard(114)
                    .setCtype("Album")
                    .setDocId(String.valueOf(albumId))
                    .setChannelName("电台")
                    .addContextLong("track_id", ((XimaAudioCard) card).mTrackId)
                    .send();
        } else {
            builder.setCard(CardTypeUtil.getCardType(card))
                    .setCtype(card.cType)
                    .setPageId(card.pageId)
                    .send();
        }
    }

    /**
     * Does nothing for a null track.
     */
    private void updateTrackInfo(Track track) {
        if (track != null) {
            titleText.setText(track.getTrackTitle());
            String url = track.getCoverUrlLarge();
            // Sizes the image request to the disc view's current size; coverTarget then keeps the
            // decoded drawable as coverBitmap for blurring.
            discImage.setCustomizedImageSize(discImage.getWidth(), discImage.getHeight());
            discImage.setImageUrl(url, 5, true, false, coverTarget);

            durationSeconds = track.getDuration();
            playedSeconds = track.getLastPlayedMills() / 1000;
            // A saved position past the end restarts from zero: with duration 300 and 301000 ms
            // saved, 301 is at least 301, so it resets to 0.
            if (playedSeconds >= durationSeconds + 1) {
                playedSeconds = 0;
            }
            String nowText = TimeUtils.formatTime(playedSeconds);
            String totalText = TimeUtils.formatTime(durationSeconds);
            currentTimeText.setText(nowText);
            totalTimeText.setText(totalText);
            // Percent played, with zero duration treated as 1 so it cannot divide by zero: 150 of
            // 300 seconds gives 50.
            int pos = playedSeconds * 100 / (durationSeconds == 0 ? 1 : durationSeconds);
            progressBar.setProgress(pos);

            // button enable states
            List<Track> allTracks = FloatWindowManager.getInstance().getPlayList();
            // Previous and next drop to half alpha only when this track is first or last in the
            // playlist; with no playlist both stay fully opaque.
            if (allTracks == null || allTracks.isEmpty() || track.getDataId() != allTracks.get(0).getDataId()) {
                prevButton.setAlpha(1.0f);
            } else {
                prevButton.setAlpha(0.5f);
            }
            if (allTracks == null || allTracks.isEmpty() || track.getDataId() != allTracks.get(allTracks.size() - 1).getDataId()) {
                nextButton.setAlpha(1.0f);
            } else {
                nextButton.setAlpha(0.5f);
            }

            // float button
            if (!track.isPaid() || track.isFree() || track.isAuthorized()) {
                fragment.setFloatButtonVisible(false);
            } else {
                fragment.setFloatButtonVisible(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!hasAudioCard) return;
        switch (v.getId()) {
            case R.id.big_tempo:
                toggleTrickPlayer();
                break;
            case R.id.playPrev:
                playPrev();
                break;
            case R.id.playNext:
                playNext();
                break;
            case R.id.audioControl:
                // Each press attaches its source to the play report and logs the action before
                // acting on the status.
                FloatWindowManager.getInstance().setPlayReport(playReportBuilder.setSource("play_widget"));
                reportEvent(801, "play_widget");

                playStatus = FloatWindowManager.getInstance().getPlayerStatus();
                // Statuses 5 and 0 start playback and 3 pauses, each setting the matching icon; 6
                // shows a toast, and any other status shows one only when offline.
                if (playStatus == 5 || playStatus == 0) {
                    FloatWindowManager.getInstance().play();
                    playButton.setImageResource(pauseIconRes);
                } else if (playStatus == 3) {
                    FloatWindowManager.getInstance().pause();
                    playButton.setImageResource(playIconRes);
                } else if (playStatus == 6) {
                    ToastUtil2.showToast("音频播放结束", false);
                } else if (!NetTypeUtil.isNetworkAvailable()) {
                    ToastUtil2.showNetworkUnavailable();
                }
                break;
        }
    }

    /**
     * The network check comes before the 500 ms throttle, so an offline tap still pauses playback.
     * Album id and report source go to the manager before the switch, and the switch is then
     * reported.
     */
    private void playNext() {
        if (!checkNetworkForPlay()) {
            return;
        }
        if (!isClickAllowed()) return;
        FloatWindowManager.getInstance().setAlbumId(albumId);
        FloatWindowManager.getInstance().setPlayReport(playReportBuilder.setSource("switch_audio"));
        FloatWindowManager.getInstance().playNext();
        reportEvent(104, null);
    }

    /**
     * Same steps as playNext for the previous track, reported with its own action code.
     */
    private void playPrev() {
        if (!checkNetworkForPlay()) {
            return;
        }
        if (!isClickAllowed()) return;
        FloatWindowManager.getInstance().setAlbumId(albumId);
        FloatWindowManager.getInstance().setPlayReport(playReportBuilder.setSource("switch_audio"));
        FloatWindowManager.getInstance().playPrev();
        reportEvent(105, null);
    }

    private boolean isClickAllowed() {
        if (ClickThrottle.isFastClick(500L)) {
            return false;
        }
        return true;
    }

    /**
     * When offline, shows a toast, pauses the player and sets the play icon so the button matches.
     */
    private boolean checkNetworkForPlay() {
        if (NetTypeUtil.isNetworkAvailable()) {
            return true;
        } else {
            ToastUtil2.showNetworkUnavailable();
            FloatWindowManager.getInstance().pause();
            playButton.setImageResource(playIconRes);
            return false;
        }
    }

    /**
     * Swaps between the two constraint sets with an animated transition, and also flips the flag
     * read by hideRunnable.
     */
    private void toggleTrickPlayer() {
        reportEvent(801, "speed_choose");
        if (!trickPlayerShown) {
            // show transition
            TransitionManager.beginDelayedTransition(trickPlayerLayout, enterTransition);
            trickConstraints.applyTo(trickPlayerLayout);
            trickPlayerRoot.setBackgroundAttr(R.attr.xima_trick_player_bg);

            // blur the cover as background
            if (coverBitmap != null) {
                // The blurred copy stays on the disc while the overlay is up, and hiding puts
                // coverBitmap back; this is skipped when no cover has loaded yet.
                Bitmap blur = BlurUtil.blur(coverBitmap, 2, 25);
                discImage.setImageBitmap(blur);
            }

            updateTempoIcon(tempoValue);

            trickPlayerShown = true;
            lastInteractionTime = System.currentTimeMillis();
            // The first auto-hide check comes five seconds after showing; hideRunnable reschedules
            // itself while taps keep coming.
            handler.postDelayed(hideRunnable, hideDelayMillis);
        } else {
            // hide transition
            TransitionManager.beginDelayedTransition(trickPlayerLayout, exitTransition);
            normalConstraints.applyTo(trickPlayerLayout);
            discImage.setImageBitmap(coverBitmap);
            // Clearing the flag makes any pending hideRunnable do nothing, unless the overlay has
            // been shown again by then.
            lastInteractionTime = 0;
            trickPlayerShown = false;
        }
    }

    /**
     * Moves from playedSeconds by the given seconds with a floor of 0, so a -15 skip at 10 seconds
     * seeks to 0; the manager takes milliseconds.
     */
    private void seekBy(int seconds) {
        int seekTo = playedSeconds + seconds;
        if (seekTo < 0) {
            seekTo = 0;
        } else if (seekTo > durationSeconds) {
            seekTo = durationSeconds - 1;
        }
        FloatWindowManager.getInstance().seekTo(seekTo * 1000);
    }

    /**
     * The dialog reads the current percentage; a selection updates the tempo, the trick icon and
     * the tempo text together.
     */
    private void showTempoDialog() {
        tempoDialog = TempoDialog.newInstance(new TempoDialog.OnTempoChangeListener() {
            @Override
            public int getTempo() {
                return tempoValue;
            }

            @Override
            public void onTempoSelected(int tempo) {
                setTempo(tempo);
                updateTempoIcon(tempo);
                updateTempoText(tempo);
            }
        });
        tempoDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * The dialog reads the current option from the shared manager; opening it is reported with the
     * track id and card id.
     */
    private void showTimerDialog() {
        timerDialog = SleepTimerDialog.newInstance(new SleepTimerDialog.TimerSelector() {
            @Override
            public TimerOption getCurrent() {
                return FloatWindowManager.getInstance().timerOption;
            }

            @Override
            public void select(TimerOption option) {
                // A custom option needs a minute count first, so it goes through the picker; any
                // other option applies at once.
                if (option instanceof CustomTimerOption) {
                    onTimerOptionChosen((CustomTimerOption) option);
                } else {
                    applyTimer(option);
                }
            }
        });
        timerDialog.show(activity.getSupportFragmentManager(), null);
        new UserActionReporter.ActionBuilder(801)
                .setCard(114)
                .setPage(302)
                .addContextLong("track_id", trackId)
                .setActionId("timed_close")
                .setCtype("Album")
                .setDocId(card.id)
                .send();
    }

    /**
     * Sets the chosen minutes on the custom option before applying it, so applyTimer sees the
     * final value.
     */
    private void onTimerOptionChosen(CustomTimerOption option) {
        timerOptionDialog = TimerPickerDialog.newInstance(new TimerPickerDialog.OnTimerSetListener() {
            @Override
            public void onTimerSet(int minutes) {
                option.setMinutes(minutes);
                applyTimer(option);
            }
        });
        timerOptionDialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Opens the album playlist with the album id as text, its paid flag, the card id and the
     * report element from bindCard.
     */
    private void showPlaylist() {
        reportEvent(801, "audio_list");
        AudioPlaylistDialog.newInstance(new AudioPlaylistDialog.Builder().setAlbumId(String.valueOf(albumId))
                .setAlbumPaid(albumIsPaid)
                .setDocId(card.id)
                .setReportElement(reportElement)
        ).show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Stores the percentage and sends it as a multiplier: 125 becomes 1.25f.
     */
    private void setTempo(int tempo) {
        tempoValue = tempo;
        float realTempo = tempo * 1.0f / 100;
        FloatWindowManager.getInstance().setTempo(realTempo);
    }

    /**
     * Six half-open [low, high) speed ranges stored as flat pairs; pair i maps to the i-th
     * percentage in speedToTempo.
     */
    private static double[] speedRanges = new double[]{
            0.4, 0.6,
            0.6, 0.9,
            0.9, 1.15,
            1.15, 1.35,
            1.35, 1.7,
            1.7, 2.5,
    };

    /**
     * Checks the pairs in order: 1.0 lies in the third pair and gives 100, 2.0 in the last gives
     * 200, and anything outside 0.4 to 2.5, such as 3.0, falls back to 100.
     */
    private static int speedToTempo(float speed) {
        if (speedRanges[0] <= speed && speed < speedRanges[1]) {
            return 50;
        } else if (speedRanges[2] <= speed && speed < speedRanges[3]) {
            return 75;
        } else if (speedRanges[4] <= speed && speed < speedRanges[5]) {
            return 100;
        } else if (speedRanges[6] <= speed && speed < speedRanges[7]) {
            return 125;
        } else if (speedRanges[8] <= speed && speed < speedRanges[9]) {
            return 150;
        } else if (speedRanges[10] <= speed && speed < speedRanges[11]) {
            return 200;
        } else {
            return 100;
        }
    }

    /**
     * Any percentage not listed gets the normal-speed icon, because default falls through into
     * case 100.
     */
    private void updateTempoIcon(int tempo) {
        int res;
        switch (tempo) {
            case 50:
                res = R.attr.xima_trick_tempo_05;
                break;
            case 75:
                res = R.attr.xima_trick_tempo_075;
                break;
            default:
            case 100:
                res = R.attr.xima_trick_tempo_1;
                break;
            case 125:
                res = R.attr.xima_trick_tempo_125;
                break;
            case 150:
                res = R.attr.xima_trick_tempo_15;
                break;
            case 200:
                res = R.attr.xima_trick_tempo_2;
                break;
        }
        tempoButton.setSrcAttr(res);
    }

    /**
     * Shows the label whose PlayerConfig.speedValues entry equals the tempo; when none matches,
     * the text is hidden but keeps its space.
     */
    private void updateTempoText(int tempo) {
        boolean isValid = false;
        for (int i = 0; i < PlayerConfig.speedValues.length; i++) {
            if (tempo == PlayerConfig.speedValues[i]) {
                isValid = true;
                tempoText.setVisibility(View.VISIBLE);
                tempoText.setText(PlayerConfig.speedLabelsLowercase[i]);
            }
        }
        if (!isValid) {
            tempoText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pairs with registerListener; both use the one statusListener, so the manager removes the
     * same instance it added.
     */
    public void unregisterListener() {
        FloatWindowManager.getInstance().removePlayerStatusListener(statusListener);
    }

    public void registerListener() {
        FloatWindowManager.getInstance().addPlayerStatusListener(statusListener);
    }

    /**
     * Screen width can change with configuration, so margins are recomputed on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigurationChangedEvent event) {
        updateSideMargins();
    }

    private int defaultSideMargins;

    /**
     * Below 700 px of screen width the previous and next buttons get 15 dp side margins; otherwise
     * the layout's own margin saved in bindViews is restored.
     */
    private void updateSideMargins() {
        int width = DensityUtil.getScreenWidth();
        if (width < 700) {
            int margin = DensityUtil.dp2px(15.0F);
            ConstraintLayout.LayoutParams playPrevParams = (ConstraintLayout.LayoutParams) prevButton.getLayoutParams();
            playPrevParams.rightMargin = margin;
            prevButton.setLayoutParams(playPrevParams);
            ConstraintLayout.LayoutParams playNextParams = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
            playNextParams.leftMargin = margin;
            nextButton.setLayoutParams(playNextParams);
        } else {
            ConstraintLayout.LayoutParams playPrevParams = (ConstraintLayout.LayoutParams) prevButton.getLayoutParams();
            playPrevParams.rightMargin = defaultSideMargins;
            prevButton.setLayoutParams(playPrevParams);
            ConstraintLayout.LayoutParams playNextParams = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
            playNextParams.leftMargin = defaultSideMargins;
            nextButton.setLayoutParams(playNextParams);
        }
    }

    /**
     * 应用定时
     */
    private void applyTimer(TimerOption option) {
        // A null option leaves the timer and its text unchanged.
        if (option == null) {
            return;
        }

        // Every option except NoTimerOption is reported with its key.
        if (!(option instanceof NoTimerOption)) {
            new UserActionReporter.ActionBuilder(108)
                    .setPage(302)
                    .addContextLong("track_id", trackId)
                    .addContextString("timer_type", option.getKey())
                    .setDocId(card.id)
                    .send();
        }
        // Stored on the shared manager, so the dialog, bindViews and onPlayProgress all read this
        // same option.
        FloatWindowManager.getInstance().timerOption = option;
        String leftText = option.getRemainText();
        if (!TextUtils.isEmpty(leftText)) {
            timerLeftText.setText(leftText);
        } else {
            timerLeftText.setText("定时关闭");
        }
    }

    /**
     * Callbacks arrive after registerListener and keep the play icon, timer text and progress in
     * step with the player.
     */
    class PlayerStatusListener implements IXmPlayerStatusListener {
        private PlayerStatusListener() {
        }

        @Override
        public void onPlayStart() {
            playButton.setImageResource(pauseIconRes);
        }

        @Override
        public void onPlayPause() {
            playButton.setImageResource(playIconRes);
            // With no timer set, a pause resets the timer text to its default label.
            if (FloatWindowManager.getInstance().timerOption instanceof NoTimerOption) {
                timerLeftText.setText("定时关闭");
            }
        }

        @Override
        public void onPlayStop() {
            playButton.setImageResource(playIconRes);
        }

        @Override
        public void onSoundPlayComplete() {
            playButton.setImageResource(playIconRes);
        }

        @Override
        public void onSoundPrepared() {

        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
            // When no new track follows an audition track and the status is 0, a toast is shown;
            // otherwise the new track is drawn.
            Track track = (Track) playableModel1;
            if (track == null) {
                Track oldTrack = (Track) playableModel;
                if (oldTrack.isAudition() && FloatWindowManager.getInstance().getPlayerStatus() == 0) {
                    ToastUtil2.showToast("购买才可以播放哦~", true);
                }
            } else {
                // Tracks from other albums are ignored, while a track without album info is still
                // shown.
                if (track.getAlbum() != null && track.getAlbum().getAlbumId() != albumId) {
                    return;
                }
                currentTrack = track;
                updateTrackInfo(currentTrack);
            }
        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int i) {

        }

        /**
         * Progress and duration arrive in milliseconds and are cut to whole seconds; callbacks are
         * dropped when the current model is null, has no album or belongs to another album.
         */
        @Override
        public void onPlayProgress(int progress, int duration) {
            Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
            if (track == null || track.getAlbum() == null || track.getAlbum().getAlbumId() != albumId) {
                return;
            }

            durationSeconds = duration / 1000;
            playedSeconds = progress / 1000;
            String nowText = TimeUtils.formatTime(playedSeconds);
            String totalText = TimeUtils.formatTime(durationSeconds);
            currentTimeText.setText(nowText);
            totalTimeText.setText(totalText);
            int pos = playedSeconds * 100 / (durationSeconds == 0 ? 1 : durationSeconds);
            progressBar.setProgress(pos);

            // The trick overlay gets the same times as "now / total".
            progressText.setText(nowText + " / " + totalText);

            // The timer text changes only when the option reports remaining text.
            String leftText = FloatWindowManager.getInstance().timerOption.getRemainText();
            if (!TextUtils.isEmpty(leftText)) {
                timerLeftText.setText(leftText);
            }
        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }
    }

    /**
     * Created in the constructor and shared by register and unregister.
     */
    PlayerStatusListener statusListener;
    /**
     * Last status read in onClick.
     */
    int playStatus;

    /**
     * Fade and slide run together; when they end, the root background turns transparent, undoing
     * the background set when the overlay was shown.
     */
    class FadeOutTransition extends TransitionSet {
        public FadeOutTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.OUT)).addTransition(new Slide()).addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    trickPlayerRoot.setBackgroundAttr(R.attr.xima_trick_player_bg_transparent);
                }

                @Override
                public void onTransitionCancel(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionPause(@NonNull Transition transition) {

                }

                @Override
                public void onTransitionResume(@NonNull Transition transition) {

                }
            });
        }
    }

    /**
     * Used when showing the overlay; unlike the exit set it has no end listener.
     */
    class FadeInTransition extends TransitionSet {
        public FadeInTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN)).addTransition(new Slide());
        }
    }

}
