/*
 * Shows one audio album card with a 272 by 272 cover, title, summary, play count and track count,
 * and on click opens the album detail page and reports action 26.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;

@NBSInstrumented
public class VerticalAlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private YdNetworkImageView cover;
    private XiMaFMAlbumCard album;
    private XiMaFMVerticalChildListContentLayout contentLayout;

    public VerticalAlbumViewHolder(View itemView) {
        super(itemView);

        cover = itemView.findViewById(R.id.ivImage);
        contentLayout = itemView.findViewById(R.id.content_layout);


        itemView.setOnClickListener(this);
    }

    public void bindCard(CardWrapper<?> cardWrapper) {
        // Null wrappers and data of any other type return early, leaving the previous album and
        // views in place.
        if (cardWrapper == null || !(cardWrapper.data instanceof XiMaFMAlbumCard)) {
            return;
        }

        this.album = (XiMaFMAlbumCard) cardWrapper.data;
        cover.withImageUrl(album.image).withImageSize(5)
                .withCustomizedImageSize(272, 272) // 图片尺寸 272x272
                .withDirectUrl(false)
                .build();

        // Both counts go through TextFormatter.formatCount, the play number after a cast to long.
        contentLayout
                .setTitle(album.title)
                .setSummary(album.summary, 2)
                .setPlayCount(TextFormatter.formatCount((long) album.playNumber))
                .setTrackCount(TextFormatter.formatCount(album.includeTrackCount));

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks before any successful bindCard do nothing, but they still close the
        // instrumentation pair.
        if (album == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The detail launch carries a media report element with action source 13. The report
        // records page 302, card 102, and the album's type, doc id, page id and channel name.
        MediaReportElement mediaReportElement = MediaReportElement.newInstance().fromAudioCard(album)
                .actionSrc(13);
        XimaRouterActivity.launchToAlbumDetailPage(itemView.getContext(), album.docid, album.cType, album, null, mediaReportElement);
        new UserActionReporter.ActionBuilder(26)
                .setPage(302)
                .setCard(102)
                .setCtype(album.cType)
                .setDocId(album.docid)
                .setPageId(album.pageId)
                .setChannelName(album.channelName)
                .send();
        NBSActionInstrumentation.onClickEventExit();
    }

}
