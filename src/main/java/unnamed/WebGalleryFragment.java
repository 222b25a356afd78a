/*
 * Gallery page that shows pictures in a web view. PictureWebViewGalleryView is wired to the shared
 * bars in onViewCreated. When content loads it receives the card, the channel id and the
 * activity's source type. Related data is ignored, and the content type reported is GALLERY_LOCAL,
 * the same as LocalGalleryFragment's.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.PictureWebViewGalleryView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

import java.util.List;

/**
 * 外链图集详情页
 */
public class WebGalleryFragment extends BaseGalleryFragment {

    private PictureWebViewGalleryView webGallery;

    public static WebGalleryFragment newInstance() {
        return new WebGalleryFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_content_gallery_web;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.GALLERY_LOCAL;
    }

    @Override
    public void setRelatedData(List cards) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webGallery = (PictureWebViewGalleryView) view.findViewById(R.id.gallery_web);
        webGallery.setTopBar(toolBarPresenter);
        webGallery.setBottomBar(bottomBar);
    }

    @Override
    protected void loadCardContent() {
        super.loadCardContent();
        // The activity must be a HipuBasedCommentActivity and its card a PictureGalleryCard, or
        // the casts fail.
        webGallery.setNewsData((PictureGalleryCard) commentActivity.mCard, parentCallback.channelId, ((HipuBasedCommentActivity) commentActivity).mSourceType);
    }
}
