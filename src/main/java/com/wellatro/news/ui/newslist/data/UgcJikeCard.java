package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import unnamed.UgcInfoProvider;

/**
 * A Jike post written by a user (display_scope or from "ugc"). It has an author (author_info)
 * instead of a we-media account, so it is kept when it has pictures or a summary.
 */
public class UgcJikeCard extends JikeCard implements UgcInfoProvider {
    private static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject extra) {
        return fromJSON(extra);
    }

    @Nullable
    public static UgcJikeCard fromJSON(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        UgcJikeCard card = new UgcJikeCard();
        parseCardFields(extra, card);
        return card.isIntegral() ? card : null;
    }

    @Override
    public boolean isIntegral() {
        return (imageUrls != null && !imageUrls.isEmpty()) || !TextUtils.isEmpty(summary);
    }

    @Override
    public UgcInfo getUgcInfo() {
        return mAuthorInfo;
    }
}
