package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches a page of a channel's news list ("channel/news-list-for-channel" unless another path is
 * set): the cards in "result", and the channel's details sent with them (name, image, type, the
 * header of a we-media channel, the theme and its owner, the cursor of the next page).
 */
public class ChannelNewsTask extends ListLoadEvent<Card> implements NewsListResponse<Card> {
    private static final String DEFAULT_PATH = "channel/news-list-for-channel";

    private final List<Card> cards = new ArrayList<>();
    private int offset;
    private int fetchedCount;
    private int total;
    private boolean hasMore;
    private String cursor;
    private String channelName;
    private String image;
    private String type;
    private String refreshTip;
    private String wemediaHeaderBgColor;
    private String wemediaHeaderBgImg;
    private int disableSubscribe;
    private FetchNewsListResponse.ChannelThemeInfo channelThemeInfo;
    private FetchNewsListResponse.ThemeOwnerInfo themeOwnerInfo;

    public ChannelNewsTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest(DEFAULT_PATH);
        name = "channel-news";
    }

    public void setUrl(String path) {
        request.setPath(path);
    }

    public void setApiPath(String path) {
        setUrl(path);
    }

    /**
     * "cstart" is also the offset of the page the task fetches.
     */
    public void addParam(String key, String value) {
        request.putParam(key, value);
        if ("cstart".equals(key)) {
            try {
                offset = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                offset = 0;
            }
        }
    }

    /**
     * The answer is read as every news-list answer is (FetchNewsListResponseParser).
     */
    @Override
    protected void parseResponse(JSONObject response) {
        FetchNewsListResponse page;
        try {
            page = new FetchNewsListResponseParser().parse(response);
        } catch (Exception e) {
            // An answer that is not a list brings no cards.
            return;
        }
        cards.addAll(page.cards);
        fetchedCount = page.cards.size();
        total = page.total;
        hasMore = page.hasMore;
        cursor = page.cursor;
        channelName = page.channelName;
        image = page.sourceTag;
        wemediaHeaderBgImg = page.nextPageToken;
        wemediaHeaderBgColor = page.refreshToken;
        channelThemeInfo = page.channelThemeInfo;
        themeOwnerInfo = page.themeOwnerInfo;
        type = response.optString("channel_type", null);
        refreshTip = response.optString("refresh_tip", null);
        disableSubscribe = response.optInt("disable_op");
    }

    public ApiTask getApiTask() {
        return this;
    }

    @Override
    public List<Card> getCards() {
        return cards;
    }

    /**
     * This task itself: its response status and page info tell whether the page came.
     */
    @Override
    public ApiTask getLoadStatus() {
        return this;
    }

    @Override
    public List<Card> getItems() {
        return cards;
    }

    @Override
    public boolean isEmpty() {
        return cards.isEmpty();
    }

    @Override
    public int getOffset() {
        return offset;
    }

    /**
     * The server's code, or the failure code when there was no answer.
     */
    @Override
    public int getCode() {
        return apiResult != null ? apiResult.getCode() : getErrorCode();
    }

    /**
     * Where this page starts in the channel's list.
     */
    @Override
    public int getPosition() {
        return offset;
    }

    /**
     * The offset of the page after this one: this page's offset plus the cards it brought,
     * whatever the filters later dropped from them.
     */
    public int getNextOffset() {
        return offset + fetchedCount;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getCursor() {
        return cursor;
    }

    public String getName() {
        return channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getRefreshTip() {
        return refreshTip;
    }

    public String getWemediaHeaderBgColor() {
        return wemediaHeaderBgColor;
    }

    public String getWemediaHeaderBgImg() {
        return wemediaHeaderBgImg;
    }

    /**
     * The channel's subscribe flags, as Channel.disableSubscribe keeps them.
     */
    public int isDisableSubscribe() {
        return disableSubscribe;
    }

    public int isSubscribeDisabled() {
        return disableSubscribe;
    }

    public FetchNewsListResponse.ChannelThemeInfo getChannelThemeInfo() {
        return channelThemeInfo;
    }

    public FetchNewsListResponse.ThemeOwnerInfo getThemeOwnerInfo() {
        return themeOwnerInfo;
    }

    /**
     * The number of cards the page brought.
     */
    @Override
    public int getNewCount() {
        return cards.size();
    }
}
