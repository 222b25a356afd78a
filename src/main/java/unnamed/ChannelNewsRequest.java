/*
 * Describes one channel list fetch, and ChannelNewsListApi copies its fields into query
 * parameters. The Builder is seeded from ChannelData; only categoryId, channelFake and
 * tvChannelTime can be set afterwards, and all other options keep their defaults. categoryId and
 * tvChannelTime stay mutable after build, while the other fields here are final.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelNewsRequest extends BaseChannelRequest {
  public final String cursorDocId;
  public final long before;
  public String categoryId;
  public final boolean refresh;
  public final boolean switchLocal;
  public final String themeType;
  public final String forceDocId;
  public final String ranker;
  public final String sourceChannel;
  public final String channelFake;
  public final String sourceFrom;
  public long tvChannelTime;

  private ChannelNewsRequest(Builder builder) {
    super(
        builder.channel,
        builder.groupId,
        builder.groupFromId,
        builder.channelType,
        builder.sourceType,
        builder.pageType);
    cursorDocId = builder.cursorDocId;
    before = builder.before;
    refresh = builder.refresh;
    switchLocal = builder.switchLocal;
    themeType = builder.themeType;
    forceDocId = builder.forceDocId;
    ranker = builder.ranker;
    // sourceChannel is filled from the builder's groupTag.
    sourceChannel = builder.groupTag;
    channelFake = builder.channelFake;
    sourceFrom = builder.sourceFrom;
    categoryId = builder.categoryId;
    tvChannelTime = builder.tvChannelTime;
  }

  public static Builder builder(ChannelData channelData) {
    return new Builder(channelData);
  }

  public static final class Builder {
    private Channel channel;
    private String groupId;
    private String groupFromId;
    private String channelType;
    private int sourceType;
    /**
     * pageType is 1 unless changed; channelType is never set from ChannelData, so it stays null.
     */
    private int pageType = 1;
    private String sourceFrom;
    private String cursorDocId;
    /**
     * Stays 0 because no setter exists, and ChannelNewsListApi omits "before" when it is not above
     * 0.
     */
    private long before;
    private String categoryId;
    private long tvChannelTime;
    private boolean refresh;
    private boolean switchLocal;
    private String themeType;
    private String forceDocId;
    private String ranker;
    private String groupTag;

    public Builder setCategoryId(String categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    private String channelFake;


    private Builder() {
    }

    /**
     * Copies channel, group ids, sourceType and sourceFrom from ChannelData; the fields left over
     * keep null, false or 0.
     */
    private Builder(ChannelData channelData) {
      channel = channelData.channel;
      groupId = channelData.groupId;
      groupFromId = channelData.groupFromId;
      sourceType = channelData.sourceType;
      sourceFrom = channelData.sourceFrom;
    }

    public Builder setChannelFake(String channelFake) {
      this.channelFake = channelFake;
      return this;
    }

    public Builder setTvChannelTime(long timeStamp) {
      this.tvChannelTime = timeStamp;
      return this;
    }

    public ChannelNewsRequest build() {
      return new ChannelNewsRequest(this);
    }
  }
}
