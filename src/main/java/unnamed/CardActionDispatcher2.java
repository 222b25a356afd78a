/*
 * Receives click, open, item-click and dislike events for template cards in the news list and
 * turns them into actions or history records. A click reads the template's action string and JSON,
 * asks ActionFactory for a handler and a request, binds the handler to the list's RefreshData and
 * context, runs it, then stops any playing video. Opens are logged as list clicks, and dislikes
 * and related events are written to CardHistoryManager under the list's uniqueId. The context
 * comes from the constructor or from bind, and reportListClick needs bind to have run first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import org.json.JSONObject;

/*
 * card click present
 */
public class CardActionDispatcher2<T extends BaseTemplate> extends BaseCardPresenter<T>
        implements ItemBinder<T>, CardDislikeHelper, CardActionListener {

    private Context context;
    private ActionFactory actionFactory;

    /**
     * Set only by bind; reportListClick reads its context, so calling that method before bind
     * throws NullPointerException.
     */
    private AdCardPresenter loadParams;

    public CardActionDispatcher2() {
        actionFactory = new ActionFactory();
    }

    /**
     * The name argument is accepted but not stored.
     */
    public CardActionDispatcher2(NewsAdapter adapter, Context context, String name, RefreshData data) {
        super(adapter, context, data);
        actionFactory = new ActionFactory();
        this.context = context;
    }

    /**
     * Replaces the context with the one carried by loadParams, so later actions use the bound
     * context even if the constructor supplied a different one.
     */
    @Override
    public void bind(AdCardPresenter loadParams) {
        super.bind(loadParams);
        this.loadParams = loadParams;
        context = loadParams.context;
    }

    @Override
    public void onCardClick(Object card) {
        dispatchTemplate((BaseTemplate) card);
    }

    @Override
    public void onCardOpened(Object card) {
        reportListClick((BaseTemplate) card);
    }

    @Override
    public void onItemClick(Object card, FeedbackInfo back) {
        dispatchWithCallback((BaseTemplate) card, back);
    }

    @Override
    public void onCardDislike(Object card) {
        reportTemplate((BaseTemplate) card);
    }

    /**
     * Reads the action and its JSON from the template itself; the template is passed as the Card
     * for requests that copy card fields.
     */
    public void dispatchTemplate(BaseTemplate template) {
        JSONObject actionJsonObject = template.getTemplateActionParamJsonObject();
        runAction(template, template.action, actionJsonObject);
    }

    /**
     * Entry point for callers that already hold the action and JSON separately from the card.
     */
    public void dispatchAction(Card card, String action, JSONObject ActionData) {
        runAction(card, action, ActionData);
    }

    /**
     * A null refreshData in the base presenter is recorded under an empty uniqueId rather than
     * skipped; the two overloads below do the same.
     */
    public void reportTemplate(BaseTemplate template) {
        CardHistoryManager.getInstance()
                .recordTemplate(refreshData == null ? "" : refreshData.uniqueId, template);
    }

    public void reportTemplatePair(BaseTemplate template,
                                   BaseTemplate card) {
        CardHistoryManager.getInstance().recordTemplate(refreshData == null ? "" : refreshData.uniqueId,
                template, card);
    }

    public void reportTemplateAction(BaseTemplate template, String action, JSONObject jsonObject, int status) {
        CardHistoryManager.getInstance().recordTemplate(refreshData == null ? "" : refreshData.uniqueId,
                template, action, jsonObject, status);
    }

    /**
     * An empty or null action is ignored, so no handler is created and video playback is left
     * running.
     */
    private void runAction(Card card, String action, JSONObject actionData) {
        if (!TextUtils.isEmpty(action)) {
            ActionHandler actionHandler = actionFactory.createHandler(action);
            ActionRequest actionRequest = actionFactory.createAction(action, card, actionData);
            // bind must come before handle, because handlers keep the context and RefreshData from
            // bind and read them inside handle.
            actionHandler.bind(refreshData, context);
            actionHandler.handle(actionRequest);
            // Runs after every dispatched action, so a playing list video is stopped once the new
            // page or player has been started.
            stopVideoPlayback();
        }
    }

    private void stopVideoPlayback() {
        VideoManager.getInstance().stopPlayback();
    }

    public void dispatchWithCallback(BaseTemplate template, FeedbackInfo back) {
        if (template != null) {
            sendCardRequest(template, back, true);
        }
    }

    // Reports a click on a template card in the news list.
    public void reportListClick(BaseTemplate template) {
        // Uses the context from loadParams rather than the field, so bind must have run.
        Context context = loadParams.context;
        // Falls back to page ID 0 when the context does not implement PageEnumProvider.
        final int pageId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
        ContentValues extraParams = new ContentValues();
        extraParams.put("actionSrc", "newsLisView");
        extraParams.put("option", "-1");
        // An empty channelId is logged when there is no RefreshData or it has no channel.
        extraParams.put("channelId", refreshData != null && refreshData.channel != null ? refreshData.channel.id : "");

        ActionLogger.log(pageId, CardTypeUtil.getCardType(template), extraParams);

        Analytics.logPageEvent(context, "newsListView");

    }

    public Context getContext() {
        return context;
    }

}
