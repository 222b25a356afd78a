/*
 * Builds tracking data for the news list: a JSON string of displayed image URLs, and card click
 * reports. A click report collects the ids of the news items currently on screen as a scope, picks
 * an analysis page name from the group and the card's display type, logs the click with page,
 * sub-page and app and channel ids, then records the page view. If anything throws, a reduced
 * click log with page 0 and no extra values is sent and the page is recorded as "newslist".
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * newslist专用打点上报
 */
@NBSInstrumented
public class NewsListReporter {
    /**
     * Returns an empty string when the source or its image list is null or empty, otherwise a JSON
     * array text such as ["a.jpg","b.jpg"].
     */
    public static String getDisplayImagesJson(DisplayImageSource displayImageSource){
        String result;
        if(displayImageSource == null){
            result = "";
        }else{
            List<String> images = displayImageSource.getDisplayesImages() ;
            if(images == null || images.isEmpty()){
                result = "";
            } else {
                JSONArray json = new JSONArray();
                for (String image : images) {
                    json.put(image);
                }
                result = NBSJSONArrayInstrumentation.toString(json);
            }
        }
        return result;
    }

    /**获取当前用户可见的新闻id**/
    private static String getVisibleNewsIds(NewsAdapter adapter){
        // Visible positions count list headers, so they are shifted by the header count to reach
        // adapter data indices.
        ScrollableList list = adapter.getList();
        int firstPos = list.getFirstVisiblePos();
        int lastPos = list.getLastVisiblePos();
        // Sized for every visible row; rows that are not News, or that the loop does not reach,
        // leave their slots null.
        final String[] visibleNewsIds = new String[lastPos - firstPos + 1] ;
        int headerCount = list.getHeaderCounts();
        int itemCount = adapter.getDataCount();
        int postIndex = 0;
        // The loop stops at the first index outside 0..itemCount-1. Example: first 3, last 5, one
        // header gives an array of 3 filled from data indices 2 to 4.
        for (int i = firstPos - headerCount; i <= (lastPos - headerCount) && i >= 0 && i < itemCount; i++) {
            Object item = adapter.getItem(i);
            if(item instanceof News){
                visibleNewsIds[postIndex] = ((News)item).id;
                postIndex ++;
            }
        }
        //如果有任一项数据异常。则上报全部数据
        boolean reportAll = false;
        // A null or empty slot makes the method return null, so no scope is attached and the
        // report is not limited to the visible ids.
        for (String id : visibleNewsIds) {
            if(TextUtils.isEmpty(id)){
                reportAll = true;
                break;
            }
        }
        // deepToString gives text such as "[id1, id2, id3]".
        return reportAll ? null : Arrays.deepToString(visibleNewsIds);
    }

    public static void reportCardClick(Context context, Card card, NewsAdapter adapter, int group, String desc) {
        try {
            String scope;
            // A null card returns before anything is logged or tracked.
            if (card == null){
                return;
            }
            scope = getVisibleNewsIds(adapter);
            String analysisPage = PageNameResolver.resolve(group);
            if (card instanceof ContentCard) {
                ContentCard contentCard = (ContentCard) (card);
                // Display types 4 and 5 are tracked under the "topic" page instead of the name
                // resolved from the group.
                if (contentCard.displayType == 4
                        || contentCard.displayType == 5) {
                    analysisPage = "topic";
                }
            }
            // With no context the click log is skipped, but the page view below is still tracked.
            if(context != null) {
                int pageId = 0;
                if (context instanceof PageEnumProvider) {
                    pageId = ((PageEnumProvider)context).getPageEnumId();
                }
                int subPageId;
                ContentValues contentValues = new ContentValues();
                if(!TextUtils.isEmpty(scope)){
                    contentValues.put("scope", scope);
                }
                if(!TextUtils.isEmpty(card.newsListType)){
                    contentValues.put("newslist_type", card.newsListType);
                }
                // Display type 13 is logged with sub-page id 90; every other card uses 0.
                if (card instanceof ContentCard && ((ContentCard) card).displayType == 13) {
                    subPageId = 90;
                } else {
                    subPageId = 0;
                }
                ActionLogger.logCardClick(pageId, card, group, desc, contentValues, subPageId,
                        CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            }
            Analytics.trackPage(context, analysisPage);
            // Returning here keeps the fallback "newslist" page tracking for the exception path
            // only.
            return;
        } catch (Exception e) {
            // The fallback log drops page id, scope and list type, since any of them may have
            // caused the failure.
            ActionLogger.logCardClick(0, card, group, desc, null, 0,
                    CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
        }
        Analytics.trackPage(null, "newslist");
    }

    /**
     * Implemented by items that can list the image URLs they display, for getDisplayImagesJson.
     */
    public interface DisplayImageSource {
        List<String> getDisplayesImages();
    }
}
