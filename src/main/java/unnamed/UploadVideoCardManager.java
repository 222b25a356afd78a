package unnamed;

import com.wellatro.news.ugcvideo.UploadVideoCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the short videos the user is uploading, shown at the top of the video lists until
 * their upload ends.
 */
public class UploadVideoCardManager {
    private static final UploadVideoCardManager instance = new UploadVideoCardManager();

    private final List<UploadVideoCard> cards = new ArrayList<>();

    public static UploadVideoCardManager getInstance() {
        return instance;
    }

    public List<UploadVideoCard> getCards() {
        return cards;
    }
}
