/*
 * Parses one TV programme entry from JSON: its title, start and end times, channel id, URL and
 * action type, plus the channel name from the nested "tv_channel_info" object. Like its sibling
 * cards, createFrom builds a new card and fills the base ContentCard fields before its own.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class MiguProgramCard extends ContentCard {
    public long startTime;
    public long endTime;
    public String tvChannelId;
    public String channelName;
    public String actionType;
    public String url;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parentCard(json);
    }

    private Card parentCard(JSONObject json) {
        MiguProgramCard card = new MiguProgramCard();
        ContentCard.fromJson(card, json);
       if(json != null){
           card.title = json.optString("title");
           card.startTime = json.optLong("start_date");
           card.endTime = json.optLong("end_date");
           card.tvChannelId = json.optString("tv_channel_id");
           card.url = json.optString("url");
           // This key is read in camel case ("actionType"), unlike the snake-case keys around it.
           card.actionType = json.optString("actionType");
           JSONObject tv_channel_info = json.optJSONObject("tv_channel_info");
           // channelName stays null when the nested object is missing. The other string fields
           // read as empty strings instead.
           if(tv_channel_info != null){
               card.channelName = tv_channel_info.optString("name");
           }
       }
        return card;
    }
}
