/*
 * Binds a long-video show card: cover, title, an info line of country, vct and keywords, host and
 * guest lines, and an episode list built from serial_infos. The list shows at most two episodes
 * inline, and a divider plus a "look more" link appear only when there are three or more. Episode
 * rows are inflated again on every bind into the cleared list layout, and each row opens its own
 * episode through openSerial. "Watch now" and a tap on the card open the whole video.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.DisplayUtils;
import unnamed.LongVideoCardHandler;
import unnamed.TextFormatUtils;

@NBSInstrumented
public class LongVideoShowViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoCardHandler> {

    private YdTextView nameView;
    private YdRatioImageView imageView;
    private YdTextView infoView;
    private YdTextView updateStateView;
    private YdTextView hostView;
    private YdTextView actorsView;
    private YdTextView sourceView;
    private YdTextView watchNowView;
    private YdLinearLayout listLayout;
    private YdTextView lookMoreView;
    private YdView lineView;

    public LongVideoShowViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_long_video_show, new LongVideoCardHandler());
        nameView = (YdTextView) findViewById(R.id.long_video_show_name);
        imageView = (YdRatioImageView) findViewById(R.id.long_video_show_image);
        infoView = (YdTextView) findViewById(R.id.long_video_show_info);
        updateStateView = (YdTextView) findViewById(R.id.long_video_show_update_state);
        hostView = (YdTextView) findViewById(R.id.long_video_show_host);
        actorsView = (YdTextView) findViewById(R.id.long_video_show_actors);
        sourceView = (YdTextView) findViewById(R.id.long_video_show_source);
        watchNowView = (YdTextView) findViewById(R.id.long_video_show_watch_now);
        listLayout = (YdLinearLayout) findViewById(R.id.long_video_show_list);
        lookMoreView = (YdTextView) findViewById(R.id.long_video_look_more);
        lineView = (YdView) findViewById(R.id.long_video_line);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        imageView.setImageUrl(card.image).build();
        if (!TextUtils.isEmpty(card.title)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(TextFormatUtils.format(card.title));
        } else {
            nameView.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta meta = card.longVideoAlbumMeta;
        StringBuilder sb = new StringBuilder();
        // With no meta, the host and guest views are hidden.
        if (meta != null) {
            String country = meta.getCountry();
            if (!TextUtils.isEmpty(country)) {
                // Only the part before the first "$$" separator is shown
                int index = country.indexOf("$$");
                // The country is always the first part added here, so it gets no leading
                // separator; "Japan$$Korea" becomes "Japan".
                sb.append(index > 0 ? country.substring(0, index) : country);
            }
            // Host names are joined with a trailing space after each one, as in the movie card,
            // before they go into the host format string.
            if (meta.getHost() != null && meta.getHost().length > 0) {
                StringBuilder hostBuilder = new StringBuilder();
                for (String s : meta.getHost()) {
                    hostBuilder.append(s + " ");
                }
                hostView.setVisibility(View.VISIBLE);
                hostView.setText(getContext().getString(R.string.long_video_host_value, hostBuilder.toString()));
            } else {
                hostView.setVisibility(View.GONE);
            }

            if (meta.getGuests() != null && meta.getGuests().length > 0) {
                // Guest names are shown in actorsView using the guest format string.
                StringBuilder actorsBuilder = new StringBuilder();
                for (String s : meta.getGuests()) {
                    actorsBuilder.append(s + " ");
                }
                actorsView.setVisibility(View.VISIBLE);
                actorsView.setText(getContext().getString(R.string.long_video_guest_value, actorsBuilder.toString()));
            } else {
                actorsView.setVisibility(View.GONE);
            }
        } else {
            hostView.setVisibility(View.GONE);
            actorsView.setVisibility(View.GONE);
        }
        // The vct and keyword parts follow the same " | " rule as the movie card; with no country,
        // vct becomes the first part.
        if (!TextUtils.isEmpty(card.vct)) {
            sb.append((sb.length() > 0 ? " | " : "") + card.vct);
        }
        if (card.keywords != null) {
            if (card.keywords.length > 0) {
                sb.append((sb.length() > 0 ? " | " : "") + card.keywords[0]);
            }
            if (card.keywords.length > 1) {
                sb.append(" " + card.keywords[1]);
            }
        }
        // With no country, vct or keywords, the whole info line is hidden.
        if (sb.length() > 0) {
            infoView.setText(sb.toString());
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
        watchNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                actionHelper.openLongVideo(card);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (card.serial_infos != null && card.serial_infos.size() > 0) {
            // The update label shows the sequence number of the first entry in serial_infos, not
            // the size of the list.
            updateStateView.setText(getContext().getString(R.string.long_video_show_update_value, String.valueOf(card.serial_infos.get(0).getSerial_sequence())));
            updateStateView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
            // The list is cleared first so a recycled holder does not add rows on top of those
            // from the previous card.
            listLayout.removeAllViews();
            // At most two episodes are listed inline; the third is reached via "look more"
            int printSize = card.serial_infos.size() > 2 ? 2 : card.serial_infos.size();
            for (int index = 0; index < printSize; index++) {
                LongVideoSerialInfo info = card.serial_infos.get(index);
                View itemView = createSerialItemView(getContext(), info, index, actionHelper);
                listLayout.addView(itemView);
            }
            // The divider and "look more" are always shown or hidden together.
            if (card.serial_infos.size() < 3) {
                lineView.setVisibility(View.GONE);
                lookMoreView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
                lookMoreView.setVisibility(View.VISIBLE);
                lookMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // When there are three or more entries, this opens the third one, which is
                        // the first episode not listed inline; otherwise it opens the whole video.
                        if (card.serial_infos.size() >= 3) {
                            actionHelper.openSerial(card, card.serial_infos.get(2));
                        } else {
                            actionHelper.openLongVideo(card);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {
            // With no episodes, every part of the list is hidden, so nothing from an earlier
            // binding stays visible.
            updateStateView.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            lookMoreView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        sourceView.setText(R.string.youku);
    }

    /**
     * Inflates one episode row, with the title and the sequence number as the date text; only the
     * row at index 0 gets the "new" icon to the right of its title.
     */
    private View createSerialItemView(Context context, final LongVideoSerialInfo serialInfo, int index, final LongVideoCardHandler handler) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_long_video_show_item_view, null);
        YdTextView titleView = (YdTextView) itemView.findViewById(R.id.long_video_show_item_title);
        titleView.setText(serialInfo.getTitle());
        YdTextView dateView = (YdTextView) itemView.findViewById(R.id.long_video_show_item_date);
        dateView.setText(String.valueOf(serialInfo.getSerial_sequence()));
        if (index == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.long_video_new_icon);
            // setCompoundDrawables draws the drawable using its own bounds, so these are set to
            // its minimum size; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            // Leaves a 6dp gap, converted to pixels, between the title and the icon.
            titleView.setCompoundDrawablePadding(DisplayUtils.dipToPx(6.0F));
        } else {
            // Other rows have no icon and no padding.
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setCompoundDrawablePadding(0);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens this row's episode for the card that is bound when the row is clicked.
                handler.openSerial(card, serialInfo);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return itemView;
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        actionHelper.openLongVideo(card);
        NBSActionInstrumentation.onClickEventExit();
    }
}
