/*
 * Value object for theme details whose setters return this so they can be chained. fromJson reads
 * only four fields, through optInt and optString, so a missing key gives 0 or an empty string;
 * channel, description and subtitle keep their constructor values.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

public class ThemeInfo2 {
    private Channel channel;
    private int displayFlag;
    private String targetNameImg;
    private int docCount;
    private int pageViews;
    private String description;
    private String subtitle;

    /**
     * subtitle is not set here and stays null until setSubtitle; every other field gets a default,
     * including a new Channel.
     */
    public ThemeInfo2() {
        channel = new Channel();
        displayFlag = 0;
        targetNameImg = "";
        docCount = 0;
        pageViews = 0;
        description = "";
    }

    public ThemeInfo2 setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Stores the given instance as is, so passing null replaces the default channel.
     */
    public ThemeInfo2 setChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public ThemeInfo2 setDisplayFlag(int displayFlag) {
        this.displayFlag = displayFlag;
        return this;
    }

    public ThemeInfo2 setTargetNameImg(String targetNameImg) {
        this.targetNameImg = targetNameImg;
        return this;
    }

    public ThemeInfo2 setDocCount(int docCount) {
        this.docCount = docCount;
        return this;
    }

    public ThemeInfo2 setPageViews(int pageViews) {
        this.pageViews = pageViews;
        return this;
    }

    public ThemeInfo2 setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public static ThemeInfo2 fromJson(JSONObject data) {
        // A null object gives the same defaults as the constructor.
        if (data == null) {
            return new ThemeInfo2();

        } else {
            return new ThemeInfo2()
                    .setDisplayFlag(data.optInt("targetDisplayFlag"))
                    .setPageViews(data.optInt("themePv"))
                    .setDocCount(data.optInt("themeDocCnt"))
                    .setTargetNameImg(data.optString("targetNameImg"));
        }
    }

    public String getDescription() {
        return description;
    }

    public String getTargetNameImg() {
        return targetNameImg;
    }

    public Channel getChannel() {
        return channel;
    }

    public int getDisplayFlag() {
        return displayFlag;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getPageViews() {
        return pageViews;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
