package unnamed;

import com.wellatro.news.data.message.PushMeta;

/**
 * The settings a page hands its video players: the page it is, the kind of video it plays and, for
 * a page opened from a push, the push's data.
 */
public final class PageParams {

    private PageParams() {
    }

    public static Config create(int page, int videoType) {
        return new Config(page, videoType);
    }

    public static class Config {
        public final int page;
        public final int videoType;
        public PushMeta pushMeta;

        Config(int page, int videoType) {
            this.page = page;
            this.videoType = videoType;
        }

        public void setPushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
        }
    }
}
