/*
 * Displays one comic album row with a title, a cover image and tags joined by spaces, and opens
 * the album on tap. The constructor inflates the layout, creates its own ComicAlbumClassifyHandler
 * from the parent's context, and finds the child views. bind then fills those views from the
 * album. A tap sends a click report tagged with the head name the adapter stored, and then asks
 * the handler to open the album at this row's adapter position.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
class ComicAlbumViewHolder2 extends BaseViewHolder4<ComicAlbum, ComicAlbumClassifyHandler> implements View.OnClickListener {

    private YdNetworkImageView coverView;
    private TextView titleView;
    private TextView tagsView;
    private int viewStyle;
    private String headName;

    /**
     * viewStyle is not used for layout here. It is passed unchanged as the position argument of
     * openAlbumAtPosition on click.
     */
    ComicAlbumViewHolder2(ViewGroup parent, int viewStyle) {
        super(parent, R.layout.comic_home_group_item, ComicAlbumClassifyHandler.create(parent.getContext()));
        this.viewStyle = viewStyle;
        this.bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findView(R.id.comic_home_group_item_title);
        coverView = (YdNetworkImageView) findView(R.id.comic_home_group_item_image);
        tagsView = (TextView) findView(R.id.comic_home_group_item_tags);
        // The 3 dp corner radius is applied once at creation, not on each bind.
        coverView.setCornerRadius(DensityUtil.dp2px(3));
        itemView.setOnClickListener(this);
    }


    @Override
    public void bind(ComicAlbum album, @Nullable AdCardPresenter listener) {
        super.bind(album, listener);

        titleView.setText(album.title);
        // The cover is requested at 102 by 136 dp, converted to pixels for this device.
        coverView.setUrl(album.coverV).setSize(DensityUtil.dp2px(102), DensityUtil.dp2px(136)).setImageType(5).setAnimated(false).load();
        StringBuilder sb = new StringBuilder();
        // Each tag gets a trailing space. For example, ["a","b"] builds "a b ", and the last
        // character is deleted below, giving "a b".
        for (String str : album.albumTags) {
            sb.append(str).append(" ");
        }
        // An empty tag list leaves the builder empty, so the tag view is hidden instead of showing
        // blank text.
        if (!StringUtils.isEmpty(sb)) {
            sb.deleteCharAt(sb.length() - 1);
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setText(sb.toString());
        } else {
            tagsView.setVisibility(View.GONE);
        }
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        reportClick();
        // getAdapterPosition is read at click time, so it reflects where the row sits after any
        // diff updates.
        handler.openAlbumAtPosition(item, viewStyle, getAdapterPosition(), true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void reportClick() {
        // headName is whatever setHeadName stored, which may be null if the adapter had none.
        new UserActionReporter.ActionBuilder(26)
                .setPage(17)
                .setCard(5065)
                .addContextString("head_name", headName)
                .setCtype("comic")
                .setDocId(item.docid)
                .setPageId(item.pageId)
                .setChannelName(item.channelName)
                .send();
    }


}
