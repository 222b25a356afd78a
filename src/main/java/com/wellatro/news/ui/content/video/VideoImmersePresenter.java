/*
 * Builds the request for the immersive page opened on one card. The base presenter calls
 * createRequest for both the first page and each further page. Each call puts the card in, keeps
 * local cards off, copies the channel, fromId and group values that setup stored, and, when a card
 * is present, asks for docs related to its docid.
 */
package com.wellatro.news.ui.content.video;

import com.wellatro.news.data.card.Card;

import unnamed.BaseCardFeedPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.BaseRefreshPresenter;
import unnamed.CardListResult2;
import unnamed.RelatedRequestParams;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.VideoCardRequest;

/**
 * The immersive video page opened on one video card: the card first, then the videos related to
 * it.
 */
public class VideoImmersePresenter extends VideoImmerseBasePresenter {
    /**
     * May be null, in which case no related query is set and the request carries only the channel
     * values.
     */
    private final Card card;
    /** Where the card was opened from (the "source_type" extra). */
    public int sourceType;

    public VideoImmersePresenter(VideoImmerseContract.View view,
                                 Card card,
                                 int fromType,
                                 BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardLoader,
                                 BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardSource,
                                 StoreResetUseCase resetCase,
                                 StoreDrainUseCase drainCase,
                                 BaseCardFeedPresenter requestLoader,
                                 String title,
                                 String deepLinkPresetId) {
        super(view, fromType, cardLoader, cardSource, resetCase, drainCase, requestLoader, title, deepLinkPresetId);
        this.card = card;
    }

    @Override
    protected VideoCardRequest createRequest() {
        // A fresh request is built on every call, so values passed to setup after construction are
        // still picked up.
        VideoCardRequest request = new VideoCardRequest(null, null, null);
        request.card = card;
        // Unlike the topic presenter, which sets this to true and fills cardList itself, no local
        // list is supplied here.
        request.useLocalCards = false;
        request.channelId = channelId;
        request.channelFromId = fromId;
        request.groupId = groupFromId;
        // The videos after it are those related to its doc.
        if (card != null) {
            // fromId goes into the related query as well as into channelFromId above, and
            // deepLinkPresetId is passed along unchanged.
            request.queryParam = new RelatedRequestParams(null, card.docid, card.cType, card.videoType, null, "immersive",
                    false, "", fromId, null, null, deepLinkPresetId);
        }
        return request;
    }
}
