package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.data.card.Card;

import org.greenrobot.eventbus.EventBus;

/**
 * The thumbs-up button of a document: it shows the card's state (the animation at its end and
 * the count) and, on a tap the listener does not block, turns the thumbs-up on or off on the
 * card, plays the animation, tells the other views of the document (ThumbUpEvent, tagged with
 * this helper's hash code) and then the listener, which sends it.
 */
@NBSInstrumented
public class ThumbUpHelper implements View.OnClickListener {
    private final LottieAnimationView animationView;
    private final TextView countView;
    private final boolean showCount;
    private ThumbUpListener listener;
    private Card card;

    public ThumbUpHelper(@NonNull View thumbView, @NonNull LottieAnimationView animationView,
                         @Nullable TextView countView, boolean showCount) {
        this.animationView = animationView;
        this.countView = countView;
        this.showCount = showCount;
        thumbView.setOnClickListener(this);
    }

    public void setThumbUpListener(ThumbUpListener listener) {
        this.listener = listener;
    }

    /**
     * Shows card's thumbs-up state without playing the animation.
     *
     * @param channelId the channel the document was opened from
     * @param position  the document's position in its list
     */
    public void bindData(Card card, String channelId, int position, @Nullable LifecycleOwner owner) {
        this.card = card;
        animationView.setProgress(card.isUp ? 1f : 0f);
        refreshCount();
    }

    private void refreshCount() {
        if (countView == null) {
            return;
        }
        countView.setSelected(card.isUp);
        if (showCount) {
            countView.setText(TextColorHelper.formatReadCount(card.up));
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (card == null || animationView.isAnimating()
                || (listener != null && listener.shouldBlockThumbUp())) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        card.isUp = !card.isUp;
        card.up = Math.max(0, card.up + (card.isUp ? 1 : -1));
        if (card.isUp) {
            animationView.playAnimation();
        } else {
            animationView.setProgress(0f);
        }
        refreshCount();
        EventBus.getDefault().post(new ThumbUpEvent(hashCode(), card.id, card.isUp, false, card.up, card.down));
        if (listener != null) {
            listener.onThumbStateChanged();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The view of the button: it may refuse a tap (shouldBlockThumbUp returns true), and hears
     * each change of the card's state.
     */
    public interface ThumbUpListener {
        boolean shouldBlockThumbUp();

        void onThumbStateChanged();
    }
}
