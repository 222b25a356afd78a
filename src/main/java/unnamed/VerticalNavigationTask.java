/*
 * Loads the column list of a vertical channel from channel/navigation-for-vertical, keyed by
 * template and interest id, and exposes it through CardListResponse. Only the first document of
 * the response is read. Its columns become FullContentNaviItem entries appended to items, and its
 * use_name_index flag is kept for isUseNameIndex.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 垂直频道Tab接口
 */
public class VerticalNavigationTask extends ApiTask implements CardListResponse<FullContentNaviItem> {

    ArrayList<FullContentNaviItem> items = new ArrayList<>(50);
    private boolean useNameIndex;
    public String interestId;
    public FullContentNaviItem.TEMPLATE template;

    private VerticalNavigationTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("channel/navigation-for-vertical");
        name = "navigation-for-vertical";

    }

    /**
     * template and id must be non-null: URLEncoder.encode throws NullPointerException for null,
     * and only the unsupported-encoding case is caught, which silently leaves interest_id unset.
     */
    public VerticalNavigationTask(TaskCallback callback, FullContentNaviItem.TEMPLATE template, String id) {
        this(callback);
        this.template = template;
        this.interestId = id;
        request.putParam("template", template.toString());
        try {
            String interest = URLEncoder.encode(id, "utf-8");
            request.putParam("interest_id", interest);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    protected void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }

        JSONArray docs = json.optJSONArray("documents");
        if (docs == null || docs.length() <= 0) {
            return;
        }

        JSONObject doc = docs.optJSONObject(0);
        if (doc == null) {
            return;
        }
        JSONArray columns = doc.optJSONArray("columns");
        // use_name_index is updated before columns are checked, so it reflects this document even
        // when the document has no columns.
        useNameIndex = doc.optBoolean("use_name_index", false);

        if (columns != null && doc.length() > 0) {
            final int count = columns.length();
            items.ensureCapacity(count);
            for (int i = 0; i < count; ++i) {
                JSONObject columnJson = columns.optJSONObject(i);
                // Non-object entries, and columns that fromJson turns into null, are skipped, so
                // items can end up shorter than count.
                if (columnJson == null) {
                    continue;
                }
                FullContentNaviItem item = FullContentNaviItem.fromJson(columnJson);
                if (item != null) {
                    items.add(item);
                }
            }
        }
    }

    public boolean isUseNameIndex() {
        return useNameIndex;
    }

    public ArrayList<FullContentNaviItem> getItems2() {
        return items;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public List<FullContentNaviItem> getItems() {
        return items;
    }

    @Override
    public ApiTask getLoadStatus() {
        return this;
    }

    /**
     * The offset equals the number of items gathered so far, and getItems and getItems2 both
     * return this same live list.
     */
    @Override
    public int getOffset() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

}
