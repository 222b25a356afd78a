/*
 * Turns a card into a ContentType and then into a configured content fragment. resolveContentType
 * tests card classes in a fixed order and falls back to WEB_COMMENT, so it never returns null.
 * create maps each type to its fragment's newInstance and attaches the parent callback and
 * presenter before returning.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

public class ContentFragmentFactory {

    public static ContentType resolveContentType(@NonNull Card card) {
        ContentType type = null;
        // Gallery is checked before the other classes and also matches on cType "picture_gallery",
        // so a card of another class carrying that cType still becomes a gallery type.
        if (card instanceof PictureGalleryCard
                || "picture_gallery".equals(card.cType)) {
            // With FeatureFlags.enabled, galleries open as WEB_COMMENT and mediaType is ignored.
            if (FeatureFlags.enabled) {
                type = ContentType.WEB_COMMENT;
            } else {
                // media type 1 marks a gallery shown from the web
                if (1 == card.mediaType) {
                    type = ContentType.GALLERY_WEB;
                } else {
                    type = ContentType.GALLERY_LOCAL;
                }
            }
        } else if (card instanceof XimaAudioCard) {
            type = ContentType.EMBED_AUDIO_XIMA;
        } else if (card instanceof VideoLiveCard) {
            // For example, a VideoLiveCard for which Card.isEmbed is true gets EMBED_VIDEO;
            // otherwise it gets STICKY_VIDEO.
            if (Card.isEmbed(card)) {
                type = ContentType.EMBED_VIDEO;
            } else {
                type = ContentType.STICKY_VIDEO;
            }
        } else if (card instanceof JokeCard) {
            type = ContentType.EMBED_JOKE;
        } else if (card instanceof PictureCard) {
            type = ContentType.EMBED_PIC;
        } else if (card instanceof JikeCard
                && !Card.isDuanNeiRongByWeb(card)) {
            type = ContentType.EMBED_JIKE;
        }

        // Any card matching none of the branches, such as a JikeCard for which
        // Card.isDuanNeiRongByWeb is true, ends up here as WEB_COMMENT.
        if (type == null) {
            type = ContentType.WEB_COMMENT;
        }
        return type;
    }

    public static ContentBaseFragment<?> create(NewsContentFragment parent,
                                                NewsRelatedContract.Presenter presenter,
                                                ContentType type) {
        ContentBaseFragment<?> fragment;
        // Every ContentType that resolveContentType can return has a case, and default throws
        // IllegalStateException for any other type. A null type throws NullPointerException at the
        // switch.
        switch (type) {
            case GALLERY_LOCAL:
                fragment = LocalGalleryFragment.newInstance();
                break;
            case GALLERY_WEB:
                fragment = WebGalleryFragment.newInstance();
                break;
            case WEB_COMMENT:
                fragment = WebCommentFragment.newInstance();
                break;
            case STICKY_VIDEO:
                fragment = StickyVideoFragment.newInstance();
                break;
            case EMBED_VIDEO:
                fragment = EmbedVideoFragment.newInstance();
                break;
            case EMBED_AUDIO_XIMA:
                fragment = EmbedXimaAudioFragment.newInstance();
                break;
            case EMBED_JOKE:
                fragment = JokeEmbedContent.newInstance();
                break;
            case EMBED_JIKE:
                fragment = JikeEmbedContent.newInstance();
                break;
            case EMBED_PIC:
                fragment = PicEmbedContent.newInstance();
                break;
            default:
                throw new IllegalStateException("未找到适配该卡片类型的contentFragment");
        }
        // Both dependencies are set on every created fragment before it is returned, so no caller
        // receives a fragment without them.
        fragment.setParentCallback(parent);
        fragment.setContentPresenter(presenter);
        return fragment;
    }
}
