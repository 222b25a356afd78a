/*
 * Shows a comment detail screen as a child fragment of a StickyVideoFragment, sliding in over a
 * container inside the host's view. showCommentDetail makes the container visible, passes the
 * comments and card as arguments and keeps a reference to the host; onBack later uses that host to
 * remove the fragment and hide the container. While shown, the activity's own swipe-back is
 * disabled, and the swipe layout, close button and exit listener all close the fragment through
 * onBack.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.commoncomponent.SwipeBackLayout;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.BaseActivity;

@NBSInstrumented
public class CommentDetailFragment2 extends CommentDetailFragment implements View.OnClickListener, SwipeBackLayout.OnSwipeBackListener {
    private StickyVideoFragment hostFragment;
    private Activity activity;

    /**
     * Requires host to have a view containing container_id. relatedComment, when given, is passed
     * under the reply-to key and also asks for the input box to open at launch. The commit allows
     * state loss so it does not throw after the host has saved its state.
     */
    public static CommentDetailFragment2 showCommentDetail(StickyVideoFragment host, int container_id, String name, Comment replyToComment, Comment relatedComment, Card newsData, int sourceType) {
        View view = host.getView();
        view.findViewById(container_id).setVisibility(View.VISIBLE);

        Bundle args = new Bundle();
        if (relatedComment != null) {
            args.putSerializable("coment_reply_to_comment", relatedComment);
            args.putBoolean("comment_detail_launch_input_box", true);
        }
        args.putInt("coment_source_type", sourceType);
        args.putSerializable("newsData", newsData);
        args.putSerializable("comment", replyToComment);

        CommentDetailFragment2 f = new CommentDetailFragment2();
        f.setArguments(args);

        FragmentTransaction ft = host.getChildFragmentManager()
                .beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, com.wellatro.core.R.anim.slide_out_right).replace(container_id, f, name).commitAllowingStateLoss();
        // Set right after committing; the commit runs later on the main thread, so the field is in
        // place before the fragment's views are created.
        f.hostFragment = host;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent view is placed inside comment_container of a wrapper layout and the wrapper
        // is returned, so onViewCreated receives the wrapper.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View wrapperView = inflater.inflate(com.wellatro.news.R.layout.fragment_news_video_comment, container, false);
        ((ViewGroup) wrapperView.findViewById(com.wellatro.news.R.id.comment_container)).addView(view);
        return wrapperView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();

        view.findViewById(com.wellatro.news.R.id.comment_close).setOnClickListener(this);
        ((TextView) view.findViewById(com.wellatro.core.R.id.title)).setText(com.wellatro.news.R.string.comment_detail);

        SwipeBackLayout layout = (SwipeBackLayout) view.findViewById(R.id.swipe_back_view);
        layout.setOnSwipeBackListener(this);
        // The swipe layout must not finish the activity; a swipe only closes this fragment through
        // onSwipeBack.
        layout.setEnableFinishActivity(false);

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSwipeBackEnable(false);
        }
        setExitListener(new ExitListener() {
            @Override
            public void onExit() {
                onBack(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case com.wellatro.news.R.id.comment_close:
                onBack(true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns false without doing anything when the fragment is not added, and true after
     * scheduling its removal.
     */
    public boolean onBack(boolean enableAnimation) {
        if (!isAdded()) {
            return false;
        }
        final View anchor;

        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        if (enableAnimation) {
            transaction.setCustomAnimations(R.anim.slide_in_left, com.wellatro.core.R.anim.slide_out_right);
        }
        transaction.remove(this).commitAllowingStateLoss();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSwipeBackEnable(true);
        }
        // getId() is the container id the fragment was placed in, the same view showCommentDetail
        // made visible.
        anchor = hostFragment.getView().findViewById(getId());
        if (anchor != null) {
            // hide the container once the exit animation has run
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    anchor.setVisibility(View.GONE);
                }
            }, 300l);
        }
        return true;
    }

    @Override
    public void onSwipeBack() {
        // Closes without the slide animation.
        onBack(false);
    }

    @Override
    public boolean canSwipe(float x, float y) {
        return true;
    }

    @Override
    public boolean isSwipeLocked() {
        return false;
    }
}
