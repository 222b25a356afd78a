package unnamed;

import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

/**
 * The content page of a video opened inside an article's flow: the same player over the related
 * list and comments as {@link StickyVideoFragment}, reported as an embedded video page.
 */
public class EmbedVideoFragment extends StickyVideoFragment {

    public static EmbedVideoFragment newInstance() {
        return new EmbedVideoFragment();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.EMBED_VIDEO;
    }
}
