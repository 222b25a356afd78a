package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "recently listened" FM card: the two most recent tracks of the play history (filled in by
 * its view holder from the history) and the favorited audios the card came with.
 */
public class XiMaFMRecentlyListenCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String trackName;
    public long albumId;
    public long trackId;
    public String docId;
    public boolean isPaid;
    public int trackOrderNumber;
    public String albumImage;

    public String secondTrackName;
    public long secondAlbumId;
    public long secondTrackId;
    public String secondDocId;
    public boolean secondIsPaid;
    public int secondTrackOrderNumber;
    public String secondAlbumImage;

    public List<News> mFavoritesCardsList = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        XiMaFMRecentlyListenCard card = new XiMaFMRecentlyListenCard();
        ContentCard.fromJSON(card, json);
        JSONArray documents = json.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                News news = News.fromJSON(documents.optJSONObject(i));
                if (news != null) {
                    card.mFavoritesCardsList.add(news);
                }
            }
        }
        return card;
    }
}
