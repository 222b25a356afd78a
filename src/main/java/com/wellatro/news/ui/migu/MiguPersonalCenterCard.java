/*
 * Personal-center card type whose createFrom ignores the JSON and returns a new, empty instance.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class MiguPersonalCenterCard extends Card{
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return new MiguPersonalCenterCard();
    }
}
