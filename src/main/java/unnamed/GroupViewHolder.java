/*
 * Binds one group card into a list row and handles taps on the whole row. The row shows an image,
 * a shortened title, a subscriber count and an HTML summary. bind stores the card and a source tag
 * in fields that onClick reads later, so bind must run before the row can be tapped. A tap opens
 * the card's channel, choosing the search-channel screen or the tab screen from a flag on the
 * current group. It then logs the click with the stored source tag.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.core.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View itemView;
    private final YdNetworkImageView imageView;
    private final TextView nameView;
    private final TextView subscriberView;
    private final TextView introView;

    /**
     * Last bound card; it stays null until a bind with a non-null card, and a later null bind
     * leaves it unchanged.
     */
    private GroupCard item;
    private String sourceFrom;

    public GroupViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        imageView = (YdNetworkImageView)itemView.findViewById(R.id.image);
        nameView = (TextView)itemView.findViewById(com.wellatro.news.R.id.name);
        subscriberView = (TextView)itemView.findViewById(com.wellatro.news.R.id.subscriber);
        introView = (TextView)itemView.findViewById(com.wellatro.news.R.id.introduction);

        // The whole row is the click target, and the holder itself is the listener.
        itemView.setOnClickListener(this);
    }

    public void bind(GroupCard value, String sourceFrom) {
        // A null card returns at once, so every view and both fields keep what the previous bind
        // set.
        if (value == null) {
            return;
        }

        item = value;
        this.sourceFrom = sourceFrom;

        // Bind image view
        if (!TextUtils.isEmpty(item.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // The third image argument is true only for URLs that start with "http:"; every other
            // form passes false.
            if (item.imageUrl.startsWith("http:")) {
                imageView.setImageUrl(item.imageUrl,
                        1, true);
            } else {
                imageView.setImageUrl(item.imageUrl,
                        1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Bind name view
        if (TextUtils.isEmpty(item.title)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            String formattedText;

            // Titles longer than seven characters keep their first seven plus an ellipsis, so
            // "ABCDEFGHIJ" shows as "ABCDEFG..."; a title of exactly seven characters is shown
            // whole.
            if (item.title.length() > 7) {
                formattedText = item.title.substring(0, 7) + "...";
            } else {
                formattedText = item.title;
            }

            nameView.setText(formattedText);
        }

        // Bind subscriber view
        if (TextUtils.isEmpty(item.subscriberCount)) {
            subscriberView.setVisibility(View.GONE);
        } else {
            subscriberView.setVisibility(View.VISIBLE);
            subscriberView.setText(item.subscriberCount);
        }

        // Bind intro view
        if (item.summary != null && item.getSummary() != null) {
            introView.setText(Html.fromHtml(item.getSummaryHtml()));
        } else {
            introView.setText("");
        }

        // Text sizes are reapplied on every bind through the scaling helper.
        nameView.setTextSize(DensityUtils.scaledTextSize(15F));
        subscriberView.setTextSize(DensityUtils.scaledTextSize(10F));
        introView.setTextSize(DensityUtils.scaledTextSize(11F));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Navigation needs a non-empty channel id, but the logging below runs on every tap.
        if (!TextUtils.isEmpty(item.channel.id)) {
            Group group = GlobalDataCache.getInstance().getUserData()
                    .getGroupById(CommonBusinessModule.getInstance().appId);
            // The search-channel screen opens only when a group exists for the current app id and
            // it is doc-bookable; otherwise the tab screen opens with an empty extra argument.
            if (group != null && group.docBookable) {
                ChannelNavigator.openSearchChannel((Activity) itemView.getContext(), item.channel);
            } else {
                ChannelNavigator.openChannelByTab((Activity) itemView.getContext(),
                        item.channel, "");
            }
        }

        ContentValues contentValues = new ContentValues();
        // logmeta is added only when present, while itemid is always put, even when empty.
        if(!TextUtils.isEmpty(item.channel.log_meta)){
            contentValues.put("logmeta", item.channel.log_meta);
        }
        contentValues.put("itemid", item.channel.id);
        Analytics.logEvent((Context) null, "openNaviBanner");
        ActionLogger.logClickChannel(34, 109, item.channel,
        null, "", sourceFrom, "car_price",
        CommonBusinessModule.getInstance().appId,
        CommonBusinessModule.getInstance().channelId, contentValues);

        NBSActionInstrumentation.onClickEventExit();
    }
}
