package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches documents by id ("contents/content"): the cards in "documents", with the parts the
 * caller asks for (the document body, comments, audio, gallery, related and recommended news),
 * and the ids of documents the user blocked. Other parts of the app can wait for a task already
 * running (a prefetch) through addResultConsumer or awaitResult.
 */
public class CardFetchTask extends ApiTask {
    private final List<Card> cards = new ArrayList<>();
    private final List<Consumer<Object>> consumers = new ArrayList<>();
    private String[] blockedDocIds = new String[0];
    private boolean finished;

    public CardFetchTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("contents/content");
        name = "card-fetch";
    }

    /**
     * withContent asks for the documents' bodies too.
     */
    public CardFetchTask(TaskCallback callback, boolean withContent) {
        this(callback);
        withDocument(withContent);
    }

    public CardFetchTask prepare() {
        return this;
    }

    public void setDocId(String docId) {
        request.putParam("docid", docId);
    }

    /**
     * Several documents at once: their ids joined by commas.
     */
    public void setDocIds(String[] docIds) {
        request.putParam("docid", TextUtils.join(",", docIds));
    }

    public void setCardId(String cardId) {
        setDocId(cardId);
    }

    public void setSource(String source) {
        request.putParam("source", source);
    }

    public void setFromPush() {
        request.putParam("from_push", true);
    }

    public void markChannelSource() {
        request.putParam("from_channel", true);
    }

    public void markSpecialSource() {
        request.putParam("special", true);
    }

    /**
     * The silent-user flag of the push that opened the document, sent as "silent".
     */
    public void setSilentUser(int silentUser) {
        request.putParam("silent", silentUser);
    }

    public void markAsPrefetch() {
        request.putParam("prefetch", true);
    }

    public CardFetchTask withDocument(boolean enabled) {
        request.putParam("content", enabled);
        return this;
    }

    public CardFetchTask withComments(boolean enabled) {
        request.putParam("comments", enabled);
        return this;
    }

    public CardFetchTask withAudio(boolean enabled) {
        request.putParam("audio", enabled);
        return this;
    }

    public CardFetchTask withGallery(boolean enabled) {
        request.putParam("gallery", enabled);
        return this;
    }

    public CardFetchTask withRelated(boolean enabled) {
        request.putParam("related", enabled);
        return this;
    }

    public CardFetchTask withRecommendation(boolean enabled) {
        request.putParam("recommendation", enabled);
        return this;
    }

    public CardFetchTask includeContent(boolean enabled) {
        return withDocument(enabled);
    }

    public CardFetchTask includeComments(boolean enabled) {
        return withComments(enabled);
    }

    public CardFetchTask includeGallery(boolean enabled) {
        return withGallery(enabled);
    }

    public CardFetchTask includeRelated(boolean enabled) {
        return withRelated(enabled);
    }

    public CardFetchTask includeExtras(boolean enabled) {
        request.putParam("extras", enabled);
        return this;
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONArray documents = response.optJSONArray("documents");
        if (documents != null) {
            for (int i = 0; i < documents.length(); i++) {
                JSONObject document = documents.optJSONObject(i);
                Card card = document != null ? CardParser.parse(document) : null;
                if (card != null) {
                    cards.add(card);
                }
            }
        }
        JSONArray blocked = response.optJSONArray("blocked_docids");
        if (blocked != null) {
            blockedDocIds = new String[blocked.length()];
            for (int i = 0; i < blocked.length(); i++) {
                blockedDocIds[i] = blocked.optString(i);
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    public List<Card> getResultList() {
        return cards;
    }

    public String[] getBlockedDocIds() {
        return blockedDocIds;
    }

    @Override
    protected void notifyCallback() {
        finished = true;
        super.notifyCallback();
        List<Consumer<Object>> waiting = new ArrayList<>(consumers);
        consumers.clear();
        for (Consumer<Object> consumer : waiting) {
            deliver(consumer);
        }
    }

    /**
     * Hands this task to the consumer when it has finished, at once if it already has. Returns
     * whether the consumer was taken.
     */
    @SuppressWarnings("unchecked")
    public boolean addResultConsumer(boolean prefetchOnly, Consumer consumer) {
        if (consumer == null || isCancelled()) {
            return false;
        }
        if (finished) {
            deliver(consumer);
        } else {
            consumers.add(consumer);
        }
        return true;
    }

    /**
     * Like addResultConsumer; the returned Disposable stops the delivery. Null when the consumer
     * was not taken.
     */
    @SuppressWarnings("unchecked")
    public Disposable awaitResult(boolean prefetchOnly, final Consumer consumer) {
        if (!addResultConsumer(prefetchOnly, consumer)) {
            return null;
        }
        return Disposables.fromAction(new Action() {
            @Override
            public void run() {
                consumers.remove(consumer);
            }
        });
    }

    private void deliver(Consumer<Object> consumer) {
        try {
            consumer.accept(this);
        } catch (Exception e) {
            android.util.Log.w("CardFetchTask", "result consumer failed", e);
        }
    }
}
