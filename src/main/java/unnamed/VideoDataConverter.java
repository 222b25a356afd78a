package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns video cards into the IVideoData the player is given: a feed card played inline, the video
 * on top of an article page (ARTICLE_STICK, or ARTICLE_STICK_V2 in the second style) and the
 * related videos that follow it.
 */
public final class VideoDataConverter {

    private VideoDataConverter() {
    }

    /** A feed card played inline in the list; autoPlay: it started by itself. */
    public static IVideoData convert(Card card, boolean autoPlay) {
        IVideoData data = VideoDataFactory.createForCard(card, IVideoData.VideoType.AD_FLOW);
        data.setAutoPlay(autoPlay);
        return data;
    }

    public static IVideoData fromCard(Card card) {
        return VideoDataFactory.createForCard(card, IVideoData.VideoType.ARTICLE_STICK);
    }

    public static IVideoData fromCardV2(Card card) {
        return VideoDataFactory.createForCard(card, IVideoData.VideoType.ARTICLE_STICK_V2);
    }

    /** The related videos, in order; none for a null list. */
    public static List<IVideoData> fromRelatedCards(List<? extends Card> cards) {
        List<IVideoData> videos = new ArrayList<>();
        if (cards != null) {
            for (Card card : cards) {
                videos.add(fromCard(card));
            }
        }
        return videos;
    }

    public static List<IVideoData> fromRelatedCardsV2(List<? extends Card> cards) {
        List<IVideoData> videos = new ArrayList<>();
        if (cards != null) {
            for (Card card : cards) {
                videos.add(fromCardV2(card));
            }
        }
        return videos;
    }
}
