package com.wellatro.news.ui.content.video;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCardFeedPresenter;
import unnamed.BaseLoadPresenter;
import unnamed.BaseRefreshPresenter;
import unnamed.CardListResult2;
import unnamed.StoreDrainUseCase;
import unnamed.StoreResetUseCase;
import unnamed.VideoCardRequest;

/**
 * The immersive video page of a topic: the videos the intent brought (the full list, with the
 * video chosen to start with and then the cover videos moved to its front), none loaded from the
 * server.
 */
public class VideoImmerseTopicPresenter extends VideoImmerseBasePresenter {
    private final List<Card> fullCards = new ArrayList<>();
    private final List<Card> coverCards = new ArrayList<>();
    /** The place in the full list of the video that plays first; 0 leaves the cover videos first. */
    private int position;

    public VideoImmerseTopicPresenter(VideoImmerseContract.View view,
                                      int fromType,
                                      BaseLoadPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardLoader,
                                      BaseRefreshPresenter<Card, VideoCardRequest, CardListResult2<Card>> cardSource,
                                      StoreResetUseCase resetCase,
                                      StoreDrainUseCase drainCase,
                                      BaseCardFeedPresenter requestLoader,
                                      String title,
                                      String deepLinkPresetId) {
        super(view, fromType, cardLoader, cardSource, resetCase, drainCase, requestLoader, title, deepLinkPresetId);
    }

    /**
     * The topic's videos: the cover ones (shown first) and the full list; null lists count as
     * empty.
     */
    public void setCards(List<Card> coverCards, List<Card> fullCards, int position) {
        this.coverCards.clear();
        this.fullCards.clear();
        if (coverCards != null) {
            this.coverCards.addAll(coverCards);
        }
        if (fullCards != null) {
            this.fullCards.addAll(fullCards);
        }
        this.position = position;
    }

    @Override
    protected VideoCardRequest createRequest() {
        VideoCardRequest request = new VideoCardRequest(null, null, null);
        request.useLocalCards = true;
        request.cardList.addAll(fullCards);
        request.priorityCards = new ArrayList<>(coverCards);
        // The chosen video goes before the cover ones, so the page starts on it.
        if (position > 0 && position < fullCards.size()) {
            request.priorityCards.remove(fullCards.get(position));
            request.priorityCards.add(0, fullCards.get(position));
        }
        request.actionSrc = "immersiveVideo";
        request.channelId = channelId;
        request.channelFromId = fromId;
        request.groupId = groupFromId;
        return request;
    }
}
