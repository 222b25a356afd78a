package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;
import com.wellatro.video.view.FloatView;

/**
 * The content page of a video: the player (a {@link VideoStickyFragment}) held above the list of
 * related videos and comments. Playing another video of the list makes it the page's card.
 */
public class StickyVideoFragment extends VideoContentFragment<ContentHolder> {
    private VideoFloatingController controller;

    public static StickyVideoFragment newInstance() {
        return new StickyVideoFragment();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.STICKY_VIDEO;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_content_video_list;
    }

    @Override
    protected void loadCardContent() {
        super.loadCardContent();
        showPlayer(commentActivity.mCard);
    }

    private void showPlayer(Card card) {
        if (card == null || !isAdded()) {
            return;
        }
        VideoStickyFragment player = VideoStickyFragment.newInstance(card);
        View list = getView().findViewById(R.id.listview);
        player.setPresenter(controller = new VideoFloatingController.Builder().withHost(this).withCard(card)
                .withControlsView(list).withContentView(list).withRelatedPresenter(getListPresenter()).build());
        player.setFloatView((FloatView) getView().findViewById(R.id.float_view));
        player.setControlView(list);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.video_player_container, player)
                .commitAllowingStateLoss();
    }

    /** The related list arrived: its videos are the ones the player goes on to. */
    @Override
    public void setRelatedData(java.util.List relatedCards) {
        super.setRelatedData(relatedCards);
        if (controller != null) {
            controller.setCardList(getListPresenter().getCards());
        }
    }

    @Override
    public void playCard(ContentCard card, String actionSrc, String switchType) {
        if (card == null) {
            return;
        }
        commentActivity.mCard = card;
        loadCardContent();
    }

    @Override
    public void releaseVideo() {
        if (!isAdded()) {
            return;
        }
        Fragment player = getChildFragmentManager().findFragmentById(R.id.video_player_container);
        if (player != null) {
            getChildFragmentManager().beginTransaction().remove(player).commitAllowingStateLoss();
        }
    }

    /**
     * A tap on the bottom bar's comment box; the page leaves it to the activity's comment box.
     *
     * @return whether the page handled it
     */
    public boolean onWriteComment(View v) {
        return false;
    }
}
