/*
 * Gallery page that shows pictures in a native view. The PictureGalleryView from the local layout
 * is wired to the shared top and bottom bars once the view exists, then receives the activity's
 * card and the presenter when content loads. Related cards go to the same view and are dropped if
 * the view isn't created yet.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

import java.util.List;

public class LocalGalleryFragment extends BaseGalleryFragment {

    private PictureGalleryView pictureGallery;

    public static LocalGalleryFragment newInstance() {
        return new LocalGalleryFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_content_gallery_local;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.GALLERY_LOCAL;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pictureGallery = (PictureGalleryView) view.findViewById(R.id.pictureGallery);
        pictureGallery.setTopBar(toolBarPresenter);
        pictureGallery.setBottomBar(bottomBar);
    }

    @Override
    protected void loadCardContent() {
        // The base call runs first so the tutorial check happens before the gallery gets data; the
        // activity's card must be a PictureGalleryCard.
        super.loadCardContent();
        pictureGallery.setNewsData((PictureGalleryCard) commentActivity.mCard, this);
        pictureGallery.setPresenter(presenter);
    }

    @Override
    public void setRelatedData(List newCards) {
        if (pictureGallery != null) {
            pictureGallery.setCards(newCards);
        }
    }
}
