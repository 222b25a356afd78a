package unnamed;

import com.wellatro.news.ugcvideo.UploadVideoCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the short videos the user publishes, shown at the top of the video lists: each
 * PublishEvent (UgcVideoPublishActivity) starts the video's upload and adds its card, which shows
 * the published video once the upload answered. A failed upload takes its card away.
 */
public class UploadVideoCardManager {
    private static final UploadVideoCardManager instance = new UploadVideoCardManager();

    private final List<UploadVideoCard> cards = new ArrayList<>();

    private UploadVideoCardManager() {
        EventBus.getDefault().register(this);
    }

    public static UploadVideoCardManager getInstance() {
        return instance;
    }

    public List<UploadVideoCard> getCards() {
        return cards;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublish(PublishEvent event) {
        final UploadVideoCard card = new UploadVideoCard(event.videoInfo, new UploadLittleVideoTask(event.videoInfo));
        card.title = event.videoInfo.getTitle();
        cards.add(0, card);
        card.getUploadLittleVideoTask().start(new UploadLittleVideoTask.Listener() {
            @Override
            public void onEnd(boolean success) {
                if (success) {
                    ToastUtil2.show("视频发布成功", true);
                } else {
                    cards.remove(card);
                    ToastUtil2.show("视频发布失败，请稍后再试", false);
                }
            }
        });
    }
}
