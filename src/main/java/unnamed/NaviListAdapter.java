/*
 * Backs a sticky-header list with one menu level fetched from the server. requestMenu calls the
 * get-category endpoint and flattens the answer into three parallel lists: the entries, the header
 * index of each entry and the distinct header names. It hands these lists to a callback. fetch
 * copies them into the adapter's own lists only on success and reports the outcome either way.
 * getView builds rows in code and reuses them through the holder tag. getHeaderView and
 * getHeaderId read the header lists only while headers are enabled. NaviTileAdapter reuses the
 * same static requestMenu.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The entries of one navigation menu level: fetch loads the menu an interest id names, grouped
 * under headers (shown when headers are enabled), and tells the listener whether it came. Each
 * row's view carries its ViewHolder as tag, with the entry and its position.
 */
public class NaviListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /** Told when a fetch ended, and whether it brought the menu. */
    public interface OnFetchListener {
        /**
         * success is false when the request failed; the adapter then keeps its previous menu.
         */
        void onFetchCompleted(boolean success);
    }

    /** The navigation menus of the server. */
    interface NaviApi {
        @GET("navi/get-category")
        @Headers("ApiName:navi-get-category")
        Observable<JSONObject> getCategory(@Query("interest_id") String interestId, @Query("template") String template);
    }

    /** Told the entries of a menu, with the header index of each, or null when none came. */
    interface MenuCallback {
        /**
         * On success all three lists are non-null and headerIds has one entry per item, each an
         * index into headers. On failure all three are null.
         */
        void onMenu(List<FullContentNaviItem> items, List<Integer> headerIds, List<String> headers);
    }

    /** The row's entry, its position and its views. */
    public static class ViewHolder {
        /**
         * Both fields are set again at each bind, so a recycled row points at the entry it now
         * shows.
         */
        public FullContentNaviItem item;
        public int position;
        TextView titleView;
        YdNetworkImageView iconView;
    }

    private final Context context;
    /**
     * Fixed at construction. Second-level lists never show icons.
     */
    private final boolean subMenu;
    /**
     * items, headerIds and headers are kept in step: headerIds.get(i) is the index in headers of
     * the group of items.get(i).
     */
    private final List<FullContentNaviItem> items = new ArrayList<>();
    private final List<Integer> headerIds = new ArrayList<>();
    private final List<String> headers = new ArrayList<>();
    private OnFetchListener onFetchListener;
    /**
     * Off by default. Then getHeaderId returns 0 for every row and getHeaderView returns an empty,
     * hidden header.
     */
    private boolean headerEnabled;
    private boolean subMenuOpen;

    public NaviListAdapter(Context context) {
        this(context, false);
    }

    /**
     * @param subMenu true for the second level, shown in the drawer
     */
    public NaviListAdapter(Context context, boolean subMenu) {
        this.context = context;
        this.subMenu = subMenu;
    }

    public void setOnFetchListener(OnFetchListener listener) {
        onFetchListener = listener;
    }

    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    /** Whether the second level is open beside this list: the rows then show their titles only. */
    public void setSubMenuOpen(boolean open) {
        subMenuOpen = open;
        // Rebinds the rows so their icons hide or show at once.
        notifyDataSetChanged();
    }

    public void fetch(String interestId, FullContentNaviItem.TEMPLATE template) {
        requestMenu(interestId, template, new MenuCallback() {
            @Override
            public void onMenu(List<FullContentNaviItem> menu, List<Integer> menuHeaderIds, List<String> menuHeaders) {
                // A failed fetch leaves the previous entries in place rather than clearing them.
                if (menu != null) {
                    items.clear();
                    items.addAll(menu);
                    headerIds.clear();
                    // The two header lists are replaced together with items, so their indices keep
                    // matching.
                    headerIds.addAll(menuHeaderIds);
                    headers.clear();
                    headers.addAll(menuHeaders);
                }
                // The listener also hears of failures, with false.
                if (onFetchListener != null) {
                    onFetchListener.onFetchCompleted(menu != null);
                }
            }
        });
    }

    /**
     * Loads a menu. The answer's "result" lists groups ({"name", "items": [...]}) or entries; the
     * entries of a group take its name as header, loose entries a header without name.
     */
    static void requestMenu(String interestId, FullContentNaviItem.TEMPLATE template, final MenuCallback callback) {
        // The template is sent as its lowercased enum name, or as an empty string when it is null;
        // for example, TEMPLATE.CHANNEL goes out as "channel".
        ServiceCache.create(NaviApi.class)
                .getCategory(interestId, template == null ? "" : template.name().toLowerCase())
                .compose(RxSchedulers.<JSONObject>applySchedulers())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) {
                        List<FullContentNaviItem> menu = new ArrayList<>();
                        List<Integer> menuHeaderIds = new ArrayList<>();
                        List<String> menuHeaders = new ArrayList<>();
                        // A missing or non-array "result" gives an empty menu, which still counts
                        // as a success.
                        JSONArray result = json.optJSONArray("result");
                        for (int i = 0; result != null && i < result.length(); i++) {
                            JSONObject element = result.optJSONObject(i);
                            // Elements that are not JSON objects are skipped.
                            if (element == null) {
                                continue;
                            }
                            JSONArray group = element.optJSONArray("items");
                            // An element without an "items" array is a loose entry under header
                            // "". An element with one is a group whose entries share its "name",
                            // which is "" when missing.
                            if (group == null) {
                                addEntry(menu, menuHeaderIds, menuHeaders, element, "");
                            } else {
                                for (int j = 0; j < group.length(); j++) {
                                    addEntry(menu, menuHeaderIds, menuHeaders, group.optJSONObject(j),
                                            element.optString("name"));
                                }
                            }
                        }
                        // This is called even when nothing was parsed, so an empty answer reaches
                        // onMenu as three empty lists.
                        callback.onMenu(menu, menuHeaderIds, menuHeaders);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request is reported as three nulls, which callers read as
                        // failure.
                        callback.onMenu(null, null, null);
                    }
                });
    }

    private static void addEntry(List<FullContentNaviItem> menu, List<Integer> menuHeaderIds,
                                 List<String> menuHeaders, JSONObject json, String header) {
        // Entries that fromJson turns into null are dropped and get no header id.
        FullContentNaviItem item = FullContentNaviItem.fromJson(json);
        if (item == null) {
            return;
        }
        // A header is appended only when it differs from the last one, so consecutive entries of
        // one group share an index. For example, group A with 2 entries, then a loose entry, then
        // group B with 1 entry give headers [A, "", B] and headerIds [0, 0, 1, 2]. A group whose
        // entries all fail to parse adds no header.
        if (menuHeaders.isEmpty() || !menuHeaders.get(menuHeaders.size() - 1).equals(header)) {
            menuHeaders.add(header);
        }
        menu.add(item);
        // This is the index of the header just matched or added, which is always the last one.
        menuHeaderIds.add(menuHeaders.size() - 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FullContentNaviItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the menu is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are built in code. A recycled row brings its holder in its tag, so each row's views
        // are created only once.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 15 dp side padding and half that at top and bottom; the icon is a 28 dp square.
            int padding = DensityUtil.dp2px(15);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            holder = new ViewHolder();
            holder.iconView = new YdNetworkImageView(context);
            int side = DensityUtil.dp2px(28);
            row.addView(holder.iconView, new LinearLayout.LayoutParams(side, side));
            holder.titleView = new TextView(context);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = DensityUtil.dp2px(10);
            row.addView(holder.titleView, titleParams);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FullContentNaviItem item = items.get(position);
        holder.item = item;
        holder.position = position;
        holder.titleView.setText(item.title);
        // The selected entry's title is bold. The typeface is set on every bind because rows are
        // reused.
        holder.titleView.setTypeface(null, item.isSelected ? Typeface.BOLD : Typeface.NORMAL);
        // An icon shows only on a first-level list, while no second level is open and the entry
        // has a non-empty icon URL.
        boolean showIcon = !subMenuOpen && !subMenu && item.icon != null && !item.icon.isEmpty();
        // Visibility is set on every bind, so a recycled row does not keep the previous entry's
        // icon.
        holder.iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            holder.iconView.setImageUrl(item.icon, 4, true);
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is reused only when it is a TextView; otherwise a new one is made.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dp2px(15);
        header.setPadding(padding, padding / 3, padding, padding / 3);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The bounds check covers positions beyond headerIds. With headers off or out of range,
        // the text is empty and the header is set to GONE.
        String text = headerEnabled && position < headerIds.size() ? headers.get(headerIds.get(position)) : "";
        header.setText(text);
        header.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one sticky header, so the header index groups them. With
        // headers off, every row gets 0 and falls under one hidden header.
        return headerEnabled && position < headerIds.size() ? headerIds.get(position) : 0;
    }
}
