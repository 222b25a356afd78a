/*
 * Carries the fields of a link share to QZone. The Builder takes the share type up front, collects
 * url, title, summary and a collection of image urls through chained setters, and build() copies
 * them into final fields. QzoneShareMedia reads them into the QQ SDK's QZone share bundle, copying
 * the images into a list there.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

import java.util.Collection;

/**
 * A link shared to QZone: the page url with its title, summary and images. Built with {@link Builder}.
 */
public class QZoneShareData extends ShareData {

    public final String url;
    public final String title;
    public final String summary;
    public final Collection<String> imageUrls;

    private QZoneShareData(Builder builder) {
        super(builder.type);
        url = builder.url;
        title = builder.title;
        summary = builder.summary;
        // Only the reference is stored, so a collection changed by the caller after build()
        // changes what this object holds.
        imageUrls = builder.imageUrls;
    }

    public static class Builder {
        private final YdShareDataType type;
        private String url;
        private String title;
        private String summary;
        private Collection<String> imageUrls;

        public Builder(YdShareDataType type) {
            this.type = type;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Keeps the given collection as is; null is allowed and reaches QzoneShareMedia as null.
         */
        public Builder setImageUrls(Collection<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public QZoneShareData build() {
            return new QZoneShareData(this);
        }
    }
}
