/*
 * Parses a long-video card: the base content fields, then album metadata, episode and serial data,
 * image and keyword arrays, and many plain string and number fields. Keys read behind has() guards
 * are left untouched when absent, so those array and object fields stay null on a new card.
 * Unguarded optString and optInt fields fall back to an empty string and 0. Object-valued parts go
 * through JsonHelper, using a TypeToken for the generic serial list.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonHelper;

@NBSInstrumented
public class LongVideoCard extends ContentCard {
    /**
     * Raw JSON objects kept without mapping, refilled only when subserial_id is present.
     */
    public List<JSONObject> subserial_id = new ArrayList<>();
    public int current_episode;
    public int title_sn;
    public List<LongVideoSerialInfo> serial_infos;
    public boolean b_political;
    public String vct;
    public LongVideoAlbumMeta longVideoAlbumMeta;
    public String source;
    public String[] keywords;
    public String[] image_urls;
    public String dsource;
    public String author_dtype;
    public String vsct;
    public String[] upload_images;
    public String youku_album_id;
    public String from;
    public String text;
    public String content_type;
    public int include_video_count;
    public String video_type;
    public String video_album_category;
    public String category;
    public int is_finished;

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        // Builds a new card rather than filling this instance.
        LongVideoCard longVideoCard = new LongVideoCard();
        return fromJSON(longVideoCard, extra);
    }

    @NonNull
    public static LongVideoCard fromJSON(LongVideoCard card, JSONObject extra) {
        if (extra == null) {
            return null;
        }
        // The base parse runs first; each later assignment reads only from extra, so their order
        // among themselves does not matter.
        ContentCard.fromJSON(card, extra);
        if (extra.has("video_album_meta")){
            card.longVideoAlbumMeta = JsonHelper.objectFromJson(extra.optJSONObject("video_album_meta"), LongVideoAlbumMeta.class);
        }
        card.dsource = extra.optString("dsource");
        if (extra.has("keywords")){
            card.keywords = JsonHelper.toStringArray(extra.optJSONArray("keywords"));
        }
        card.source = extra.optString("source");
        card.author_dtype = extra.optString("author_dtype");
        card.current_episode = extra.optInt("current_episode");
        card.youku_album_id = extra.optString("youku_album_id");
        if (extra.has("subserial_id")){
            // Cleared before refilling so a re-parse on the same card does not append duplicates.
            // Elements that are not objects come back from optJSONObject as null and are still
            // added.
            card.subserial_id.clear();
            JSONArray array = extra.optJSONArray("subserial_id");
            if (array != null && array.length() > 0) {
                for (int i =0;i< array.length();i++){
                    card.subserial_id.add(array.optJSONObject(i));
                }
            }
        }
        card.vsct = extra.optString("vsct");
        card.from = extra.optString("from");
        card.text = extra.optString("text");
        card.vct = extra.optString("vct");
        if (extra.has("upload_images")){
            card.upload_images = JsonHelper.toStringArray(extra.optJSONArray("upload_images"));
        }
        if (extra.has("image_urls")){
            card.image_urls = JsonHelper.toStringArray(extra.optJSONArray("image_urls"));
        }
        card.is_finished = extra.optInt("is_finished");
        card.video_type = extra.optString("video_type");
        card.include_video_count = extra.optInt("include_video_count");
        card.video_album_category = extra.optString("video_album_category");
        card.category = extra.optString("category");
        card.content_type = extra.optString("content_type");
        // optBoolean returns false when the key is missing or its value cannot be read as a
        // boolean.
        card.b_political = extra.optBoolean("b_political");
        card.title_sn = extra.optInt("title_sn");
        if (extra.has("serial_infos")){
            // An anonymous TypeToken subclass keeps the generic element type, which a plain
            // List.class would lose to erasure, so LongVideoSerialInfo elements can be built.
            Type type = new TypeToken<List<LongVideoSerialInfo>>() {
            }.getType();
            JSONArray jsonArray = extra.optJSONArray("serial_infos");
            // The array is turned back into a string before JsonHelper parses it with that type.
            card.serial_infos = (List<LongVideoSerialInfo>) JsonHelper.fromJsonString(NBSJSONArrayInstrumentation.toString(jsonArray), type);
        }
        return card;
    }
}
