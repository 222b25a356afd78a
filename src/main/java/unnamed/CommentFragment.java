/*
 * Shows a card's comment thread in a list. newInstance packs the card, channel id and source into
 * arguments, and onCreateView reads them back. onViewCreated builds the helper and the thread
 * adapter, starts loading comments and, if the card is not integral, fetches the full card. Each
 * comment update from the helper reloads the thread. The card must be present in the arguments,
 * because onViewCreated and fetchCardIfNeeded dereference it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.List;

public class CommentFragment extends BaseFragment3 {

    private Card card;
    private CommentDetailHelper presenter;
    private String channelId;
    private int source;

    private CardUpdateListener cardListener;

    public static CommentFragment newInstance(Card card, String channelId, int source) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("card", card);
        args.putString("channelid", channelId);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            card = (Card) args.getSerializable("card");
            source = args.getInt("source");
            channelId = args.getString("channelid");
        }
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A helper injected through setPresenter is kept; otherwise one is created here.
        if (presenter == null) {
            presenter = new CommentDetailHelper(getActivity());
        }
        CommentRecyclerView listView = (CommentRecyclerView) view.findViewById(com.wellatro.ad.R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        presenter.setDocId(card.id);
        // The host activity must be a HipuBasedCommentActivity, and the source is mapped to a
        // comment type for the adapter.
        final CommentThreadAdapter adapter = new CommentThreadAdapter((HipuBasedCommentActivity) getActivity(), listView, CommentTypeMapper.of(source));
        adapter.setDetailHelper(presenter);
        listView.setAdapter(adapter);
        // The adapter is reset with the card before the first load, and auto-load is switched off
        // only after that load is started.
        adapter.resetWithCard(card, channelId);
        adapter.loadComments();
        adapter.disableAutoLoad();
        presenter.setRecyclerView(listView);

        fetchCardIfNeeded();


        // Each update reloads the whole thread rather than inserting the single comment.
        presenter.setCommentUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(Comment comment) {
                adapter.loadComments();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setPresenter(CommentDetailHelper presenter) {
        this.presenter = presenter;
    }

    private void fetchCardIfNeeded() {
        // For an integral card nothing is fetched, and the card is not passed to the helper or
        // card listener here; otherwise the partial card is published first and replaced when the
        // fetch returns.
        if (!card.isIntegral()) {
            updateCard(card);
            CardFetchTask task = new CardFetchTask(new CardTaskListener());
            task.setCardId(card.id);
            task.execute();
        }
    }

    private void updateCard(Card info) {
        this.card = info;
        presenter.setCard(info);
        if (cardListener != null) {
            cardListener.onCardUpdate(info);
        }
    }

    public void setCardListener(CardUpdateListener listener) {
        this.cardListener = listener;
    }


    /**
     * A non-static inner class, so it reaches this fragment's card and updateCard; a failed fetch
     * is ignored without retry, and a result is applied only when its first card's id equals the
     * current card's id exactly, with TextUtils.equals also accepting two nulls.
     */
    class CardTaskListener implements TaskCallback {

        private CardTaskListener() {
        }

        @Override
        public void onTaskFinished(BaseTask task) {
            if (task instanceof CardFetchTask) {
                CardFetchTask thisTask = (CardFetchTask) task;
                if (!thisTask.getTaskStatus().isSuccess() || !thisTask.getErrorInfo().isSuccess()) {
                    return;
                }
                List<Card> cards = thisTask.getCards();
                if (cards != null && !cards.isEmpty()) {
                    Card card = cards.get(0);
                    if (TextUtils.equals(CommentFragment.this.card.id, card.id)) {
                        updateCard(card);
                    }
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }
}
