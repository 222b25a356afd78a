package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a channel news-list answer: its cards ("result", each parsed by {@link CardParser}; unknown
 * documents are dropped; an ad goes through {@link AdCardDispatcher}, which fills an SDK ad's
 * place), paging, and what the answer says about the channel itself (name,
 * picture, we-media header, subscribe flags, theme and album).
 */
public class FetchNewsListResponseParser {

    /**
     * Throws IllegalStateException, with the server's reason, for an answer whose "status" is not
     * "success".
     */
    public FetchNewsListResponse parse(JSONObject json) throws Exception {
        String status = json.optString("status", "success");
        if (!"success".equals(status)) {
            throw new IllegalStateException(json.optString("reason", status));
        }
        FetchNewsListResponse response = new FetchNewsListResponse();
        response.rawJson = json;
        response.errorCode = json.optInt("code");
        response.cards = new ArrayList<>();
        JSONArray result = json.optJSONArray("result");
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                Card card = CardParser.parse(result.optJSONObject(i));
                if (card instanceof AdvertisementCard) {
                    AdCardDispatcher.addCardToList(response.cards, (AdvertisementCard) card);
                } else if (card != null) {
                    response.cards.add(card);
                }
            }
        }
        response.total = json.optInt("total", response.cards.size());
        response.hasMore = json.optBoolean("has_more", !response.cards.isEmpty());
        response.cursor = json.optString("cursor");
        response.traceId = json.optString("trace_id");
        // The answer's code, which getCode (and the list pipelines' check) reads under this name.
        response.lastIndex = response.errorCode;
        response.channelId = json.optString("channel_id");
        response.channelName = json.optString("channel_name");
        // The channel fields the pages copy onto their channel.
        response.requestId = response.channelName;
        response.sourceTag = json.optString("channel_image");
        response.nextPageToken = json.optString("wemedia_header_bgimg");
        response.refreshToken = json.optString("wemedia_header_bgcolor");
        response.pageSize = json.optInt("disable_op");
        JSONObject themeInfo = json.optJSONObject("theme_info");
        if (themeInfo != null) {
            response.channelThemeInfo = new FetchNewsListResponse.ChannelThemeInfo.ChannelThemeInfoBuilder()
                    .setHeaderTitle(themeInfo.optString("header_title"))
                    .setHeaderSummary(themeInfo.optString("header_summary"))
                    .setHeaderCoverImage(themeInfo.optString("header_cover_image"))
                    .setHeaderBgImage(themeInfo.optString("header_bg_image"))
                    .setTargetNameImg(themeInfo.optString("target_name_img"))
                    .setRealTime(themeInfo.optBoolean("realtime"))
                    .setDocCount(themeInfo.optInt("doc_count"))
                    .setReadCount(themeInfo.optInt("read_count"))
                    .setUgc(themeInfo.optBoolean("ugc"))
                    .setDescription(themeInfo.optString("description"))
                    .build();
        }
        JSONObject ownerInfo = json.optJSONObject("owner_info");
        if (ownerInfo != null) {
            response.themeOwnerInfo = new FetchNewsListResponse.ThemeOwnerInfo()
                    .setUserId(ownerInfo.optString("userid"))
                    .setNickname(ownerInfo.optString("nickname"))
                    .setUtk(ownerInfo.optString("utk"))
                    .setProfileUrl(ownerInfo.optString("profile"))
                    .setBgUrl(ownerInfo.optString("bg_url"));
        }
        JSONObject album = json.optJSONObject("album");
        if (album != null) {
            response.albumEntity = new FetchNewsListResponse.AlbumEntity.AlbumEntityBuilder()
                    .setName(album.optString("name"))
                    .setDescription(album.optString("description"))
                    .build();
        }
        return response;
    }
}
