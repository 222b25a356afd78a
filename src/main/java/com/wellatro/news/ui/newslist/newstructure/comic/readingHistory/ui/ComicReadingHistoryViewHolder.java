/*
 * Binds one comic reading-history entry to a list row and handles taps on it. onBind stores the
 * entry, loads the cover, and fills in the title, the author and the chapter text. It then asks
 * the ComicHistorySelectionHelper whether the list is in edit mode, which decides whether the row
 * shows a checkbox or the continue-reading label. A tap either toggles that entry's selection in
 * the helper or, outside edit mode, hands the open action to the helper and sends a user action
 * report.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.ui;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ComicHistorySelectionHelper;
import unnamed.DensityUtil;
import unnamed.UserActionReporter;

@NBSInstrumented
public class ComicReadingHistoryViewHolder extends BaseViewHolder<ComicReadingHistory> implements View.OnClickListener {
    private YdCheckedBox checkBox;
    private YdNetworkImageView coverView;
    private YdTextView typeView;
    private YdTextView titleView;
    private YdTextView authorView;
    private YdTextView historyView;
    private YdTextView continueReadingView;

    /**
     * Set in onBind and read by both updateSelectionState and onClick.
     */
    private ComicReadingHistory history;
    /**
     * Supplied by the creator. Edit mode and selection are read from and written to this helper
     * rather than kept in the row.
     */
    private ComicHistorySelectionHelper selectionHelper;

    public ComicReadingHistoryViewHolder(ViewGroup parent, ComicHistorySelectionHelper selectionHelper) {
        super(parent, R.layout.comic_my_comic_item_layout);
        this.selectionHelper = selectionHelper;
        initViews();
        // The whole row is the click target, so onClick runs for taps anywhere on it.
        itemView.setOnClickListener(this);
    }


    private void initViews() {
        checkBox = (YdCheckedBox) itemView.findViewById(R.id.comic_check);
        coverView = (YdNetworkImageView) itemView.findViewById(R.id.comic_cover);
        typeView = (YdTextView) itemView.findViewById(R.id.comic_type);
        titleView = (YdTextView) itemView.findViewById(R.id.comic_title);
        authorView = (YdTextView) itemView.findViewById(R.id.comic_author_or_history);
        historyView = (YdTextView) itemView.findViewById(R.id.comic_history_or_update);
        continueReadingView = (YdTextView) itemView.findViewById(R.id.comic_continue_reading);
    }


    @Override
    public void onBind(ComicReadingHistory comic) {
        history = comic;

        // The cover size is given in dp and converted to pixels for the current screen density
        // before loading.
        coverView.setImageUrl(comic.getCover_v())
                .setSize(DensityUtil.dpToPx(98f), DensityUtil.dpToPx(181f))
                .setMode(5)
                .setFlag(false)
                .load();

        titleView.setText(comic.getTitle());
        authorView.setText(comic.getAuthor());

        Object[] args = new Object[1];
        args[0] = comic.getReading_chapter_order_num();

        // The chapter order number fills the %d, so order number 12 produces the text 看至12话.
        String historyText = String.format("看至%d话", args);
        historyView.setText(historyText);

        // Runs at the end of every bind because rows are recycled; without it a row could keep the
        // checkbox state of a previous entry.
        updateSelectionState();
    }

    private void updateSelectionState() {
        if (selectionHelper.isEditMode()) {
            continueReadingView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setSelected(selectionHelper.isSelected(history));
        } else {
            continueReadingView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            // Outside edit mode the checkbox is cleared as well as hidden, so it carries no stale
            // selected state.
            checkBox.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (selectionHelper.isEditMode()) {
            // Flips the checkbox and pushes the new value to the helper, keeping the view and the
            // helper in step without a rebind.
            boolean current = checkBox.isSelected();
            checkBox.setSelected(!current);
            selectionHelper.setSelected(history, !current);
        } else {
            // getAdapterPosition gives the row's position at click time, which can differ from its
            // position when it was bound.
            selectionHelper.onItemClick(history.getDocId(), history.getTitle(), getAdapterPosition());
            new UserActionReporter.ActionBuilder(26).setPage(5026)
                    .setCtype("comic").setDocId(history.getDocId()).send();
        }
        // Pairs with the enter call above and runs after both branches.
        NBSActionInstrumentation.onClickEventExit();
    }
}
