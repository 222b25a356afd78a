/*
 * Binds a ticket-buying card: a logo image, a title, three summary lines and up to two bottom
 * buttons. BuyTicketCardHandler is given to the base class and reached as actionHelper. It
 * receives clicks on the whole card and on each button, along with the button's index. The summary
 * string is split into exactly three parts, and any malformed summary is replaced by three fixed
 * default labels.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BuyTicketCardHandler;

@NBSInstrumented
public class MaoyanBuyTicketViewHolder extends NewsBaseViewHolder<MaoyanBuyTicketCard, BuyTicketCardHandler> {

    private YdNetworkImageView imageView;
    private YdTextView titleView;
    private YdTextView summaryView1, summaryView2, summaryView3;
    private YdTextView button1View, button2View;

    public MaoyanBuyTicketViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_maoyan_buy_ticket_ns, new BuyTicketCardHandler());
        imageView = (YdNetworkImageView) findView(R.id.image);
        titleView = (YdTextView) findView(R.id.title);
        summaryView1 = (YdTextView) findView(R.id.summary1);
        summaryView2 = (YdTextView) findView(R.id.summary2);
        summaryView3 = (YdTextView) findView(R.id.summary3);
        button1View = (YdTextView) findView(R.id.button1);
        button2View = (YdTextView) findView(R.id.button2);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        imageView.withImageUrl(card.getLogoUrl()).load();
        titleView.setText(card.title);
        // splitSummary always returns three entries, so indexes 0 to 2 are in range.
        final String[] summary = splitSummary(card.summary);
        summaryView1.setText(summary[0]);
        summaryView2.setText(summary[1]);
        summaryView3.setText(summary[2]);
        // A null or empty button list hides the whole button area. Otherwise the first button is
        // always shown, and any entries after the second are ignored.
        if ( card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
            findView(R.id.button_area).setVisibility(View.GONE);
        } else {
            findView(R.id.button_area).setVisibility(View.VISIBLE);
            button1View.setText(card.getBottomButtons().get(0).name);
            button1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    actionHelper.openBuyTicketButton(card, 0);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // With exactly one button, the second view is hidden, so it cannot keep a label or
            // listener from an earlier card bound to this holder.
            if (card.getBottomButtons().size() < 2) {
                button2View.setVisibility(View.GONE);
            } else {
                button2View.setVisibility(View.VISIBLE);
                button2View.setText(card.getBottomButtons().get(1).name);
                button2View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        actionHelper.openBuyTicketButton(card, 1);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        actionHelper.onCardClick(card);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Needs exactly three pipe-separated parts, each non-blank after trimming, or else returns the
     * defaults. For example, "a | b|c" gives ["a","b","c"], while "a||c", "a| |c" and "a|b" all
     * give the defaults. "a|b|" also gives the defaults, because String.split drops trailing empty
     * strings and leaves two parts.
     */
    private String[] splitSummary(String summary) {
        final String[] emptyItems = new String[]{"官方平台", "在线购票", "提前选座"};
        if (!TextUtils.isEmpty(summary)) {
            String[] splitArray = summary.split("\\|");
            if (splitArray.length == 3) {
                for (int i = 0; i < splitArray.length; i++) {
                    if (TextUtils.isEmpty(splitArray[i])) {
                        return emptyItems;
                    }
                    // Each part is trimmed in place, so the returned array holds the trimmed text.
                    splitArray[i] = splitArray[i].trim();
                    if (TextUtils.isEmpty(splitArray[i])) {
                        return emptyItems;
                    }
                }
                return splitArray;
            }
        }
        return emptyItems;
    }
}
