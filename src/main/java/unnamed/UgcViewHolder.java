/*
 * Shows the author header of a user-generated joke card: round avatar, nickname, a formatted post
 * date and, when the card is under review or failed review, a state tag. bind stores the card that
 * later taps use, so it must run before any click; tapping the avatar or the name opens the
 * author's profile through openUserProfile, which subclasses may override. The header container is
 * hidden when the card's header info is not effective. Click handling is wrapped in
 * instrumentation enter and exit hooks.
 */
package unnamed;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.JokeCard;

@NBSInstrumented
public class UgcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    protected ConstraintLayout container;
    /**
     * Package-private so subclasses and same-package code can reach the header views directly.
     */
    YdRoundedImageView roundAvatarView;
    private final Context context;
    TextView userNameView;
    TextView contentView;
    ImageView selectImageView;
    View followView;
    private JokeCard card;
    private final TextView stateTagView;

    /**
     * Looks up all header views once; the layout must contain every id or later calls on a null
     * view will fail.
     */
    public UgcViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        container = itemView.findViewById(R.id.ugc_container);
        roundAvatarView = itemView.findViewById(R.id.ugc_round_view);
        userNameView = itemView.findViewById(R.id.ugc_user_name);
        contentView = itemView.findViewById(R.id.ugc_text);
        selectImageView = itemView.findViewById(R.id.ugc_img_select);
        followView = itemView.findViewById(R.id.user_follow);
        // INVISIBLE rather than GONE keeps the follow button's space in the layout while hiding
        // it.
        followView.setVisibility(View.INVISIBLE);
        stateTagView = (TextView) itemView.findViewById(R.id.ugc_state_tag);
    }

    public void bind(JokeCard jokeCard) {
        // If any required view or the card is null the method returns without storing the card, so
        // an earlier card stays in place.
        if (!allNonNull(roundAvatarView, contentView, userNameView, jokeCard)) {
            return;
        }
        this.card = jokeCard;
        // When the header info check fails the whole container is hidden with GONE, so it takes no
        // space.
        if (JokeCard.JokeHeaderInfoEffective(card)) {
            container.setVisibility(View.VISIBLE);
            roundAvatarView.setCircle(true);
            roundAvatarView.setImageUrl(card.mAuthorInfo.profile, 0, false, true);
            roundAvatarView.setOnClickListener(this);
            // The content view shows the post date, formatted against a cached global timestamp,
            // not the joke text.
            contentView.setText(TimeUtils.formatDate(card.date, context, GlobalDataCache.getInstance().timestamp));
            userNameView.setText(card.mAuthorInfo.nikeName);
            userNameView.setOnClickListener(this);
            // Called on every visible bind so a recycled holder never keeps the previous card's
            // tag.
            updateStateTag();
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for a null varargs array or any null element; an empty call returns true.
     */
    private boolean allNonNull(Object... args) {
        if (args == null) {
            return false;
        }
        for (Object obj : args) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }

    private void updateStateTag() {
        // Only cards that implement the review interface and have not passed review show a tag;
        // all others fall through to hiding it.
        if (card instanceof ReviewableCard) {
            ReviewableCard card = (ReviewableCard) this.card;
            if (!card.isPassReview()) {
                stateTagView.setVisibility(View.VISIBLE);
                // Background and text color are picked from the night-mode flag at bind time, so a
                // mode change shows only after the next bind.
                stateTagView.setBackgroundResource(NightModeManager.getInstance().isNightMode() ? R.drawable.ugc_review_fail_bg_nt : R.drawable.ugc_review_fail_bg);
                stateTagView.setTextColor(NightModeManager.getInstance().isNightMode() ? itemView.getResources().getColor(com.wellatro.ad.R.color.gray_first_nt) : itemView.getResources().getColor(com.wellatro.ad.R.color.gray_first));
                // A failed review shows the failure text; otherwise the card is treated as still
                // under review.
                if (card.isReviewFailed()) {
                    stateTagView.setText(itemView.getResources().getString(R.string.ugc_review_fail));
                } else {
                    stateTagView.setText(itemView.getResources().getString(R.string.ugc_under_review));
                }
                return;
            }
        }
        stateTagView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Avatar and name share one case, both opening the stored card author's profile; other
        // views do nothing.
        switch (v.getId()) {
            case R.id.ugc_round_view:
            case R.id.ugc_user_name:
                openUserProfile(card.mAuthorInfo.utk);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Protected so subclasses can send profile taps elsewhere; the default passes the stored card
     * along with the user token.
     */
    protected void openUserProfile(String utk) {
        ActionLauncher.launchProfile(context, card, utk);
    }

}
