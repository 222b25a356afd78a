package com.wellatro.news.report;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

/**
 * What the play reports of an audio or video need to say about where the playback came from: the
 * card (doc id, content type, impression id), the page, how the user got there (actionSrc) and
 * how the playback started (playMethod). It travels with the intents that open media pages.
 */
public class MediaReportElement implements Serializable {

    public String docId;
    public String cType;
    public String impId;
    public int page;
    public int actionSrc;
    public int playMethod;

    public static MediaReportElement newInstance() {
        return new MediaReportElement();
    }

    /** Takes the card's doc id, content type and impression id. */
    public MediaReportElement fromAudioCard(Card card) {
        if (card != null) {
            docId = card.id;
            cType = card.cType;
            impId = card.impId;
        }
        return this;
    }

    /** Takes every value of another element (none when it is null). */
    public MediaReportElement fromMediaReportElement(MediaReportElement other) {
        if (other != null) {
            docId = other.docId;
            cType = other.cType;
            impId = other.impId;
            page = other.page;
            actionSrc = other.actionSrc;
            playMethod = other.playMethod;
        }
        return this;
    }

    public MediaReportElement page(int page) {
        this.page = page;
        return this;
    }

    public MediaReportElement actionSrc(int actionSrc) {
        this.actionSrc = actionSrc;
        return this;
    }

    public MediaReportElement playMethod(int playMethod) {
        this.playMethod = playMethod;
        return this;
    }
}
