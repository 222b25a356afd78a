/*
 * A deprecated RecyclerView holder that shows a promoted book and its reader count, adds the book
 * to the bookshelf, and opens the book info screen when tapped. bind stores the card, fills the
 * views and installs both click listeners. The listeners read the stored promotionCard when
 * clicked, not when installed, so a later bind changes which book they act on. On a resume
 * lifecycle event the holder re-checks bookshelf membership, so the button's selected state
 * follows changes made on other screens.
 */
package com.wellatro.news.ui.comment.card;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.novel.BookInfoActivity;

import unnamed.BookShelfUuidUtils;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.TaskCallback;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

@Deprecated
public class NovelDetailCard extends RecyclerView.ViewHolder implements LifecycleObserver {

    private final YdNetworkImageView coverImage;
    private final TextView authorText;
    private final TextView nameText;
    private final TextView countText;
    private final YdProgressButton addToShelfButton;

    /**
     * The current card, or null after bind(null). The click listeners and onResume read it.
     */
    private NovelPromotionCard promotionCard;
    private final View cardView;

    public NovelDetailCard(View itemView) {
        super(itemView);
        cardView = itemView;
        cardView.setTag(R.id.expose_tag, "novel");
        coverImage = itemView.findViewById(R.id.book_cover);
        authorText = itemView.findViewById(R.id.author_name);
        nameText = itemView.findViewById(R.id.book_name);
        countText = itemView.findViewById(R.id.book_count);
        addToShelfButton = itemView.findViewById(R.id.add_to_shelf);
    }

    public void bind(NovelPromotionCard card) {
        this.promotionCard = card;
        // A null card clears the reference and the card click listener. The views keep showing the
        // previous book, and the shelf button listener ignores clicks while no card is bound.
        if (promotionCard == null) {
            cardView.setOnClickListener(null);
            return;
        }

        NovelPromotionCard.AppInfo appInfo = promotionCard.appInfo;
        coverImage.setImageUrl(appInfo.cover, 8, true);
        nameText.setText(appInfo.bookName);
        authorText.setText(appInfo.authorName);

        // Starts at 0, so a value that cannot be parsed or is negative is shown as 0.
        long bookCount = 0;
        try {
            // Long.parseLong throws NumberFormatException on null or non-numeric text. The
            // exception is logged, and the count stays 0.
            bookCount = Long.parseLong(appInfo.clickcount);
            if (bookCount < 0) {
                bookCount = 0;
            }
        } catch (NumberFormatException e) {
            LogUtils.logThrowable(e);
        }
        String bookCountStr;
        // Counts of 10000 or more are shown in units of wan using integer division, which
        // truncates. For example, 25999 becomes "2" plus the wan string, and 9999 is shown as
        // "9999".
        if (bookCount >= 10000) {
            bookCountStr = (bookCount / 10000) + ResourceUtils.getStringById(R.string.wan);
        } else {
            bookCountStr = String.valueOf(bookCount);
        }
        countText.setText(bookCountStr + ResourceUtils.getStringById(R.string.novel_bookinfo_reader_count));

        // Selected means the book's uuid is already in the local shelf set; clicks in the selected
        // state do nothing.
        if (BookShelfUuidUtils.containsUuid(appInfo.uuid)) {
            addToShelfButton.setSelected(true);
        } else {
            addToShelfButton.setSelected(false);
        }

        // Replaces any listener from an earlier bind, so a recycled holder never acts on a
        // previous card.
        addToShelfButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                //do nothing
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                // After bind(null) the button keeps this listener, so the null check stops a
                // request with no book.
                if (promotionCard == null) {
                    return;
                }
                new UserActionReporter.ActionBuilder(3228).setPage(34).send();
                // Puts the button into its progress state. The task callback always ends it with
                // either finishSuccess or finishFailure.
                addToShelfButton.start();
                BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.ADD, new TaskCallback() {
                    @Override
                    public void onTaskComplete(BaseTask task) {
                        BookShelfCompleteApi api = (BookShelfCompleteApi) task;
                        // Counts as added only when both the HTTP request and the API's own result
                        // report success; anything else shows the web service error.
                        if (api.getRequestResult().isSuccessful() && api.getApiResult().isSuccessful()) {
                            ToastUtil2.showToast(R.string.novel_bookinfo_already_addin_bookshelf, true);
                            addToShelfButton.finishSuccess();
                        } else {
                            ToastUtil2.showToast(R.string.webservice_issue, false);
                            addToShelfButton.finishFailure();
                        }
                    }

                    @Override
                    public void onCancel() {
                        //do nothing
                    }
                });
                // Uses the uuid of the card bound at click time.
                api.setUuid(promotionCard.appInfo.uuid);
                api.dispatch();
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the whole click handling.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new UserActionReporter.ActionBuilder(3227).setPage(34).send();
                Context context = cardView.getContext();
                Intent intent = new Intent(context, BookInfoActivity.class);
                // BookInfoActivity receives the book's uuid under the "bookinfo_uuid_key" extra.
                intent.putExtra("bookinfo_uuid_key", promotionCard.appInfo.uuid);
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Does nothing while no card is bound. Otherwise it refreshes the selected state the same
        // way bind does.
        if (promotionCard != null) {
            if (BookShelfUuidUtils.containsUuid(promotionCard.appInfo.uuid)) {
                addToShelfButton.setSelected(true);
            } else {
                addToShelfButton.setSelected(false);
            }
        }
    }
}
