/*
 * Parses a hot-tracking card's "standpoints" array into immutable Standpoint entries and reads a
 * "paster" string, after letting the parent class parse the shared fields. createFrom runs the
 * parent parse first, then passes each array element to parseStandpoint, which drops entries
 * without an opinion. The surviving list replaces any previous one. getItemCount reports the size
 * of that filtered list, so entries dropped during parsing are never counted.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotTrackingStandpointCard extends HotTrackingCard {
    private static final long serialVersionUID = -1643857726003238820L;
    private List<Standpoint> standpoints;
    private String paster;

    /**
     * One person's view. Only opinion and profile URL have getters, so nickname and role are
     * stored but cannot be read through this class.
     */
    public static class Standpoint implements Serializable {
        private final String nickname;
        private final String profile_url;
        private final String opinion;
        private final String role;

        public Standpoint(String nickname, String profile_url, String opinion, String role) {
            this.nickname = nickname;
            this.profile_url = profile_url;
            this.opinion = opinion;
            this.role = role;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getProfileUrl() {
            return profile_url;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        super.createFrom(jsonObject);
        // A fresh list is built and assigned whole, so re-parsing never mixes old and new entries,
        // and a missing array yields an empty list rather than null.
        List<Standpoint> standpointList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("standpoints");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    Standpoint standpoint = parseStandpoint(item);
                    if (standpoint != null) {
                        standpointList.add(standpoint);
                    }
                }
            }
        }
        standpoints = standpointList;
        // optString gives an empty string, not null, when paster is absent.
        paster = jsonObject.optString("paster");
        return this;
    }

    /**
     * json ---> Standpoint
     */
    @Nullable
    protected Standpoint parseStandpoint(@NonNull JSONObject jsonObject) {
        // Protected so subclasses can change the filter. An entry is dropped when opinion is
        // missing or empty, so {"nickname":"a"} returns null; other missing fields become empty
        // strings.
        String opinion = jsonObject.optString("opinion");
        if (TextUtils.isEmpty(opinion)) {
            return null;
        }
        return new Standpoint(jsonObject.optString("nickname"),
                jsonObject.optString("profile_url"),
                opinion,
                jsonObject.optString("role"));
    }

    public String getPaster() {
        return paster;
    }

    @Override
    protected int getItemCount() {
        // The null check covers a card whose createFrom has not run yet.
        if (standpoints == null || standpoints.isEmpty()) {
            return 0;
        } else {
            return standpoints.size();
        }
    }

    public List<Standpoint> getStandpoints() {
        return standpoints;
    }

}
