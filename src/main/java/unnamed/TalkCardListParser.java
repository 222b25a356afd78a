package unnamed;

import com.wellatro.news.ui.newslist.data.TalkInfo;

import org.json.JSONObject;

/**
 * Reads a talk feed answer: its cards and paging as a channel news list, and the talk it belongs
 * to ("talk_info": id, name, summary and image), when the answer names one.
 */
public class TalkCardListParser {

    public TalkCardList parse(JSONObject json) throws Exception {
        TalkInfo talkInfo = null;
        JSONObject info = json.optJSONObject("talk_info");
        if (info != null) {
            talkInfo = new TalkInfo();
            talkInfo.talkId = info.optInt("talk_id");
            talkInfo.name = info.optString("name");
            talkInfo.summary = info.optString("summary");
            talkInfo.image = info.optString("image");
        }
        return new TalkCardList(new FetchNewsListResponseParser().parse(json), talkInfo);
    }
}
