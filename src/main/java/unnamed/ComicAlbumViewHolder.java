/*
 * Binds one comic album to a ranked list row: cover image, title, source, rank number, popularity
 * and up to three tag labels. The constructor passes the row layout and a classify handler built
 * from the parent's context to the base holder. It then looks up the child views and registers the
 * holder as the click listener for the whole row. bind fills the views from the album. A click
 * first reports a tracking event, then asks the handler to open the album at the row's current
 * adapter position.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

@NBSInstrumented
public class ComicAlbumViewHolder extends BaseViewHolder4<ComicAlbum, ComicAlbumClassifyHandler> implements View.OnClickListener {
    //view
    private YdNetworkImageView coverImage;
    private TextView titleView;
    private TextView authorView;
    private TextView typeView1;
    private TextView typeView2;
    private TextView typeView3;
    /**
     * Filled on every bind from the adapter position, so the number follows the row's current
     * place in the list.
     */
    private TextView rankView;
    private TextView heatView;

    public ComicAlbumViewHolder(ViewGroup parent) {
        // Each holder gets its own handler from the parent's context; initViews runs only after
        // super has received the layout id, so the views it looks up belong to that layout.
        super(parent, R.layout.comic_board_comic_item, ComicAlbumClassifyHandler.create(parent.getContext()));
        initViews();
    }

    /*
     * 初始化view
     */
    private void initViews() {
        coverImage = (YdNetworkImageView) findViewById(R.id.comic_board_image);
        titleView = (TextView) findViewById(R.id.comic_board_title);
        authorView = (TextView) findViewById(R.id.comic_board_author);
        rankView = (TextView) findViewById(R.id.comic_board_rank);
        heatView = (TextView) findViewById(R.id.comic_board_heat);
        typeView1 = (TextView) findViewById(R.id.comic_board_type_1);
        typeView2 = (TextView) findViewById(R.id.comic_board_type_2);
        typeView3 = (TextView) findViewById(R.id.comic_board_type_3);
        // The listener is set on itemView, so a tap anywhere in the row opens the album.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ComicAlbum data, @Nullable AdCardPresenter helper) {
        super.bind(data, helper);
        coverImage.setImageUrl(data.coverV)
                .setImageSize(DensityUtil.dpToPx(92.0F), DensityUtil.dpToPx(123.0F))
                .setCornerRadius(5)
                .setUseAnimation(false)
                .build();
        this.titleView.setText(data.title);
        authorView.setText(data.source);
        // the first three entries are shown in the header item, so ranks start at 3 here
        rankView.setText(String.valueOf(getAdapterPosition() + 3));
        heatView.setText(data.popularity);
        // Tag labels map to list indexes 0, 1 and 2; entries after the third are never shown.
        List<String> strings = data.albumTags;
        // Rows are recycled, so every branch sets each label's visibility explicitly; otherwise
        // tags from a previously bound album could stay visible.
        if (strings == null) {
            typeView1.setVisibility(View.GONE);
            typeView2.setVisibility(View.GONE);
            typeView3.setVisibility(View.GONE);
        } else {
            // A label shows only if its index exists and the text is non-empty; for example, tags
            // ["A", ""] show label 1 as A and hide labels 2 and 3.
            if (strings.size() > 0 && !TextUtils.isEmpty(strings.get(0))) {
                typeView1.setVisibility(View.VISIBLE);
                typeView1.setText(strings.get(0));
            } else {
                typeView1.setVisibility(View.GONE);
            }
            if (strings.size() > 1 && !TextUtils.isEmpty(strings.get(1))) {
                typeView2.setVisibility(View.VISIBLE);
                typeView2.setText(strings.get(1));
            } else {
                typeView2.setVisibility(View.GONE);
            }
            if (strings.size() > 2 && !TextUtils.isEmpty(strings.get(2))) {
                typeView3.setVisibility(View.VISIBLE);
                typeView3.setText(strings.get(2));
            } else {
                typeView3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the click body, so new click logic
        // belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The click is reported before the handler opens the album.
        trackClick();
        handler.openAlbum(item, getAdapterPosition(), false);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Action 26 is reported on page 5022, the same page id ComicBoardFragment returns from
     * getPageEnumId. The tab name comes from the handler, and the album's docid identifies the
     * clicked item.
     */
    private void trackClick() {
        new UserActionReporter.ActionBuilder(26)
                .setPage(5022)
                .addContextString("rank_page", handler.getTabName())
                .setCtype("comic")
                .setDocId(item.docid)
                .send();
    }
}
