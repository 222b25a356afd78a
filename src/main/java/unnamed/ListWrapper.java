package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * Turns a page's video cards into the list a video player plays: plain (each video waits for the
 * user) or continuous (each next video starts by itself).
 */
public final class ListWrapper {

    private ListWrapper() {
    }

    /** The videos of the cards; none for a null list. */
    public static List<IVideoData> toPlain(List<Card> cards) {
        return VideoDataConverter.fromRelatedCards(cards);
    }

    /** The videos of the cards, each starting by itself; none for a null list. */
    public static List<IVideoData> toContinuous(List<Card> cards) {
        List<IVideoData> videos = VideoDataConverter.fromRelatedCards(cards);
        for (IVideoData video : videos) {
            video.setAutoPlay(true);
        }
        return videos;
    }
}
