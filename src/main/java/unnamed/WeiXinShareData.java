package unnamed;

import android.graphics.Bitmap;

import com.wellatro.share2.YdShareDataType;

/**
 * What is shared to WeChat: a web page (url, title, description, thumbnail), or a mini-program
 * page of a document. Built with {@link Builder}, {@link WebPageBuilder} or
 * {@link MiniProgramBuilder}.
 */
public class WeiXinShareData extends ShareData {

    /** Which mini-program version shares open: 0 release, 2 preview. */
    public static class Config {
        public int type;
    }

    /** Shared by all mini-program shares; the test screens switch its type. */
    public static final Config config = new Config();

    public final String url;
    public final String title;
    public final String description;
    public final Bitmap thumbnail;
    /** Document a mini-program share opens; null for a web page. */
    public final String miniProgramDocId;

    private WeiXinShareData(Builder builder) {
        super(YdShareDataType.DEFAULT);
        url = builder.url;
        title = builder.title;
        description = builder.description;
        thumbnail = builder.thumbnail;
        miniProgramDocId = builder.docId;
    }

    /** Builds a web-page share. Every setter returns this builder. */
    public static class Builder {
        String url;
        String title;
        String description;
        Bitmap thumbnail;
        String docId;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** Same as {@link #setDescription(String)}. */
        public Builder setContent(String content) {
            return setDescription(content);
        }

        public Builder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        /** Same as {@link #setThumbnail(Bitmap)}. */
        public Builder setThumbImage(Bitmap thumbnail) {
            return setThumbnail(thumbnail);
        }

        public WeiXinShareData build() {
            return new WeiXinShareData(this);
        }
    }

    /** Builds a web-page share of the url. */
    public static class WebPageBuilder extends Builder {
        public WebPageBuilder(String url) {
            super(url);
        }
    }

    /** Builds a mini-program share of a document; the url is the page shown where there is none. */
    public static class MiniProgramBuilder extends Builder {
        public MiniProgramBuilder() {
            super(null);
        }

        public MiniProgramBuilder setUrlAndDocId(String url, String docId) {
            this.url = url;
            this.docId = docId;
            return this;
        }
    }
}
