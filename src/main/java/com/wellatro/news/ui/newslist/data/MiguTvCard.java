package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A Migu TV card (dtype 121 and 122). Its display config says what a tap opens: type "channel",
 * "category", "docid", "tvchannel" or "url", with value as the target; a TV channel also has a
 * programme id, a live status and the programme's start and end time.
 */
public class MiguTvCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String type;
    public String value;
    public String valuePrdId;
    public String liveStatus;
    public long startPlayTime;
    public long endPlayTime;
    public long onLinePeople;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parseCard(json);
    }

    /** Reads the content fields, the online count and the display config ("config"). */
    public static MiguTvCard parseCard(JSONObject json) {
        MiguTvCard card = new MiguTvCard();
        ContentCard.fromJSON(card, json);
        card.onLinePeople = json.optLong("online_people");
        parseDisplayConfig(card, json.optJSONObject("config"));
        return card;
    }

    /** Reads the display config into the card; a null config leaves the card as it is. */
    public static void parseDisplayConfig(MiguTvCard card, JSONObject config) {
        if (config == null) {
            return;
        }
        card.type = config.optString("type");
        card.value = config.optString("value");
        card.valuePrdId = config.optString("prd_id");
        card.liveStatus = config.optString("live_status");
        card.startPlayTime = config.optLong("start_time");
        card.endPlayTime = config.optLong("end_time");
    }
}
