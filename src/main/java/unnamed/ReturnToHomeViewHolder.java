/*
 * Renders a return-to-home row in a related-news list. Tapping it opens the home tab, reports the
 * click, then presses back on the hosting news activity. bind records the special card and the
 * current article card, and reports an exposure each time it does. Both reports build a user
 * action from these two fields and add a preset id. For audio cards they also add a track id and
 * use a separate page.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.data.RelatedNewsReturnToHomeFakeCard;

public class ReturnToHomeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only when bind receives the return-to-home data; later binds with other data do not
     * clear it.
     */
    private RelatedNewsReturnToHomeFakeCard fakeCard;
    private Card card;

    public ReturnToHomeViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The context must be a NewsActivity, since it is cast for both the home-tab
                // launch and the back press.
                NavibarHomeActivity.launchHomeTab((NewsActivity) v.getContext());
                // The report reads the fields last set by bind, so it reflects the most recently
                // bound card.
                reportBackClick();
                if (v.getContext() != null) {
                    ((NewsActivity) v.getContext()).onBackPressed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void bind(CardWrapper<?> cardWrapper, Card card) {
        if (card == null || cardWrapper == null) {
            return;
        }
        // Any other wrapper data leaves both fields unchanged and sends no exposure.
        if (cardWrapper.data instanceof RelatedNewsReturnToHomeFakeCard) {
            fakeCard = (RelatedNewsReturnToHomeFakeCard) cardWrapper.data;
            this.card = card;
            reportBackExpose();
        }
    }

    private void reportBackClick() {
        // Without a preset id the click is still sent as a plain action with page 34, action id
        // NavibarHome and the doc id. The doc id is empty when no card is bound.
        if (fakeCard == null || TextUtils.isEmpty(fakeCard.presetId)) {
            new UserActionReporter.ActionBuilder(300)
                    .setPage(34)
                    .setActionId("NavibarHome")
                    .setDocId(card == null ? "" : card.id)
                    .send();
            return;
        }
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(300)
                .setCard(142)
                .setDocId(card == null ? "" : card.id)
                .setCtype(card == null ? "" : card.cType)
                .setPageId(card == null ? "" : card.pageId)
                .addContextString("preset_id", fakeCard.presetId);
        // Audio cards report page 302 with their track id; all other cards report page 34.
        if (card instanceof XimaAudioCard) {
            XimaAudioCard audioCard = (XimaAudioCard) card;
            builder.setPage(302)
                    .addContextLong("track_id", audioCard.mTrackId);
        } else {
            builder.setPage(34);
        }
        builder.send();
    }

    private void reportBackExpose() {
        // An exposure needs a preset id; without one nothing is sent.
        if (fakeCard == null || TextUtils.isEmpty(fakeCard.presetId)) {
            return;
        }
        // Carries the same fields as the click report, under action 2501 instead of 300.
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(2501)
                .setCard(142)
                .setDocId(card == null ? "" : card.id)
                .setCtype(card == null ? "" : card.cType)
                .setPageId(card == null ? "" : card.pageId)
                .addContextString("preset_id", fakeCard.presetId);
        if (card instanceof XimaAudioCard) {
            XimaAudioCard audioCard = (XimaAudioCard) card;
            builder.setPage(302)
                    .addContextLong("track_id", audioCard.mTrackId);
        } else {
            builder.setPage(34);
        }
        builder.send();
    }
}
