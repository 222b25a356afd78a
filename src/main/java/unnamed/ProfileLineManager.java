/*
 * Keeps the profile line configuration. A JSON array of lines, saved in the "profile_lines"
 * preferences, is parsed into NaviProfileLineData, grouped by group id into NaviProfileSection
 * entries and split into displayed and hidden sections. The single instance restores the last
 * saved array on creation, and saveLines replaces it; rebuildLines applies the user's saved
 * visible and invisible orders only when a "management" group exists. refreshOrder has
 * FavoriteLoader fetch items for favorite-type sections, which come back through
 * onFavoritesLoaded. updateOrder applies and persists a new user order. Listeners are held weakly
 * and told about item, data and order changes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileLineManager implements FavoriteLoader.FavoriteLoadListener {
    private static volatile ProfileLineManager instance;

    /**
     * Parsed lines in server order. parseLines replaces them wholesale, and the type lookups read
     * them under this object's lock.
     */
    private final CopyOnWriteArrayList<NaviProfileLineData> profileLines = new CopyOnWriteArrayList<>();
    private final FavoriteLoader favoriteLoader;

    /**
     * Group names of visible "general" and "activity" sections, recorded only when a management
     * group exists; isRemoved checks against this.
     */
    private final Collection<String> removedGroupIds = new ArrayList<>();
    /**
     * Sections in display order. rebuildLines assigns a new list here, while updateOrder refills
     * the existing one in place.
     */
    private CopyOnWriteArrayList<NaviProfileSection> displayItems = new CopyOnWriteArrayList<>();
    private List<NaviProfileSection> hiddenItems = new ArrayList<>();
    /**
     * Section types in their saved order, read from comma-separated preference values under
     * "visible" and "invisible".
     */
    private List<String> visibleOrder = new ArrayList<>();
    private List<String> invisibleOrder = new ArrayList<>();
    /**
     * Weak references let registered listeners be collected without explicit removal; dead entries
     * are purged before each add and each notification.
     */
    private final List<WeakReference<ProfileLineListener>> listeners = new ArrayList<>();

    private boolean hasManagementLine;
    private boolean hasCheckinLine;
    private boolean noVisibleLines;
    private HipuAccount account;
    /**
     * Only lines of these types count toward hasNewIcon.
     */
    private final List<String> newIconGroupIds = Arrays.asList(
            "url", "mall", "feedback", "special_selling");

    /**
     * A missing or empty saved string leaves everything empty, and a malformed one is logged and
     * likewise ignored. The loader reports back to this instance through onFavoritesLoaded.
     */
    private ProfileLineManager() {
        SharedPreferences preferences = AppContext.getPreferences("profile_lines");
        String source = preferences.getString("profileline", null);
        try {
            if (!TextUtils.isEmpty(source)) {
                rebuildLines(new JSONArray(source));
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        favoriteLoader = new FavoriteLoader(this);
    }

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * threads that skip the lock.
     */
    public static ProfileLineManager getInstance() {
        ProfileLineManager rtn;
        if (instance != null) {
            rtn = instance;
        } else {
            synchronized (ProfileLineManager.class) {
                if (instance == null) {
                    instance = new ProfileLineManager();
                }
            }
            rtn = instance;
        }
        return rtn;
    }

    public void saveLines(JSONArray lines) {
        // The sections are rebuilt before the array is persisted; apply writes the preference
        // asynchronously.
        rebuildLines(lines);
        // Save data to Shared Preference
        SharedPreferences.Editor editor = AppContext.getPreferences("profile_lines").edit();
        editor.putString("profileline", String.valueOf(lines));
        editor.apply();
    }

    @SuppressWarnings("PMD.LooseCoupling")
    private void parseLines(JSONArray items) {
        if (null == items) {
            return;
        }

        ArrayList<NaviProfileLineData> lines = new ArrayList<>();
        NaviProfileLineData lob;

        // Deserialization
        int ii;
        int max = items.length();
        Gson gson = new Gson();
        for (ii = 0; ii < max; ii++) {
            JSONObject jo = items.optJSONObject(ii);
            // Each element is turned back into a string and mapped by Gson onto
            // NaviProfileLineData. inflate runs before the validity check, and invalid lines are
            // dropped.
            lob = gson.fromJson(jo.toString(), NaviProfileLineData.class);

            lob.inflate();
            if (lob.isNotValid()) {
                continue;
            }

            lines.add(lob);
        }

        // If no line survives, the previous lines stay in place and no change event is posted.
        if (lines.isEmpty()) {
            return;
        }

        synchronized (this) {
            profileLines.clear();
            profileLines.addAll(lines);
        }

        EventBus.getDefault().post(new ProfileLinesChangedEvent());
    }

    public synchronized List<NaviProfileSection> getDisplayItems() {
        // Returns a read-only view over the list current at call time. In-place changes from
        // updateOrder show through it, but it does not follow the new list that a later
        // rebuildLines assigns.
        return Collections.unmodifiableList(displayItems);
    }

    private static List<String> readOrder(String key) {
        String val = SharedPrefUtils.getStringValue("profileline", AppContext.getContext(),
                key, "");

        if (TextUtils.isEmpty(val)) {
            return new ArrayList<>();
        }
        // For example "comic,audio" gives ["comic", "audio"]; the list from Arrays.asList is
        // fixed-size and cannot be added to.
        String[] values = val.split(",");
        return Arrays.asList(values);
    }

    private static void writeOrder(String key, List<String> value) {
        StringBuilder buff = new StringBuilder();
        for (String v : value) {
            // Joins with commas and drops the trailing one, so ["comic", "audio"] is stored as
            // "comic,audio" and an empty list as "".
            buff.append(v).append(',');
        }
        if (buff.length() > 0) {
            buff.deleteCharAt(buff.length() - 1);
        }
        SharedPrefUtils.putValueToStore("profileline", AppContext.getContext(), key, buff.toString());
    }

    private void loadOrders() {
        visibleOrder = readOrder("visible");
        invisibleOrder = readOrder("invisible");
    }

    private static void clearOrders() {
        // Called when no management group exists, so old orders are not applied if one appears
        // later.
        SharedPrefUtils.putValueToStore("profileline", AppContext.getContext(), "invisible", "");
        SharedPrefUtils.putValueToStore("profileline", AppContext.getContext(), "visible", "");
    }

    private void saveVisibleOrder(List<String> list) {
        // Both save methods update the in-memory copy and the preference together, keeping
        // rebuildLines and the stored value in step.
        visibleOrder = new ArrayList<>(list);
        writeOrder("visible", list);
    }

    private void saveInvisibleOrder(List<String> list) {
        invisibleOrder = new ArrayList<>(list);
        writeOrder("invisible", list);
    }

    public List<NaviProfileSection> getHiddenItems() {
        return Collections.unmodifiableList(hiddenItems);
    }

    public boolean isRemoved(String name) {
        // Only rebuildLines fills this set, and only when a management group is present; otherwise
        // this always returns false.
        return removedGroupIds.contains(name);
    }

    public boolean hasNoVisibleLines() {
        return noVisibleLines;
    }

    public synchronized boolean hasNewIcon() {
        // ORs the flag across every matching line, so a single "mall" line with its new icon on is
        // enough to return true.
        boolean flag = false;
        if (profileLines.isEmpty()) {
            return false;
        }
        int size = profileLines.size();
        for (int i = 0; i < size; i++) {
            NaviProfileLineData item = profileLines.get(i);
            if (item == null) {
                continue;
            }
            if (newIconGroupIds.contains(item.getType())) {
                flag = flag || item.getShowNewIcon();
            }

        }
        return flag;
    }

    /**
     * Changes the flag on every line of the given type, not just the first.
     */
    public synchronized void setNewIcon(String sectionType, boolean show) {
        for (NaviProfileLineData item : profileLines) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(sectionType, item.getType())) {
                item.setShowNewIcon(show);
            }
        }
    }

    /**
     * Returns the first line whose type equals key, or null when none does.
     */
    public synchronized NaviProfileLineData findLine(String key) {
        if (profileLines.isEmpty()) {
            return null;
        }
        int size = profileLines.size();
        for (int i = 0; i < size; i++) {
            NaviProfileLineData item = profileLines.get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(key, item.getType())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Resets the flags, parses the lines, then puts a "header" section ahead of the grouped
     * sections and orders them. Without a management group, every section is displayed in parse
     * order and the saved orders are wiped.
     */
    private synchronized void rebuildLines(JSONArray lineItems) {
        hasManagementLine = false;
        hasCheckinLine = false;
        removedGroupIds.clear();

        parseLines(lineItems);
        displayItems = new CopyOnWriteArrayList<>();
        hiddenItems = new ArrayList<>();
        List<NaviProfileSection> groups = new ArrayList<>();
        groups.add(new NaviProfileSection("header")); // header
        groups.addAll(nonNullList(groupLines(profileLines)));

        if (!hasManagementLine) {
            displayItems.addAll(groups);
            clearOrders();
        } else {
            loadOrders();
            // First pass: each section that is not reorderable (not vertical, general or activity)
            // goes straight to displayItems in its original order. The index only advances when a
            // section stays, because a removal shifts the next section into the current slot.
            for (int i = 0, size = groups.size(); i < size; ) {
                NaviProfileSection group = groups.get(i);
                if (isVisibleItem(group)) {
                    if (TextUtils.equals(group.getSectionType(), "general") || TextUtils.equals(group.getSectionType(), "activity")) {
                        // Visible general and activity sections have their group names recorded as
                        // removed, yet they still take part in the ordering below.
                        removedGroupIds.add(group.getGroupName());
                    }
                    i++;
                } else {
                    displayItems.add(group);
                    groups.remove(i);
                    size = groups.size();
                }
            }
            // Second pass: sections whose type the user had hidden move into hiddenItems.
            for (int i = 0, size = groups.size(); i < size; ) {
                NaviProfileSection group = groups.get(i);
                if (invisibleOrder.contains(group.getSectionType())) {
                    hiddenItems.add(group);
                    groups.remove(i);
                    size = groups.size();
                } else {
                    i++;
                }
            }

            // Third pass: the remaining sections are placed in saved order. For example, a saved
            // order ["audio", "comic"] with [comic, audio, tv] remaining gives audio, then comic,
            // then tv from the append below. The break right after remove stops iterating the list
            // it just changed.
            for (String key : visibleOrder) {
                for (NaviProfileSection group : groups) {
                    if (TextUtils.equals(key, group.getSectionType())) {
                        displayItems.add(group);
                        groups.remove(group);
                        break;
                    }
                }
            }
            if (!groups.isEmpty()) {
                displayItems.addAll(groups);
            }

            // The order is re-saved from the result, so types that no longer exist drop out and
            // new ones are kept at the end.
            saveVisibleOrder(visibleKeys(displayItems));
        }
    }

    /**
     * Lines with an empty group id are skipped, and "checkin" lines only set hasCheckinLine. Lines
     * sharing a group id join the section created for the first of them, so ids a, b, a give
     * sections [a with two lines, b]. Also sets hasManagementLine.
     */
    private List<NaviProfileSection> groupLines(List<NaviProfileLineData> lines) {
        List<NaviProfileSection> items = new ArrayList<>();
        Map<String, Integer> indexes = new HashMap<>();
        for (NaviProfileLineData e : lines) {
            if (TextUtils.isEmpty(e.getGroupId())) {
                continue;
            }

            if (TextUtils.equals(e.getGroupId(), "checkin")) {
                hasCheckinLine = true;
                continue;
            }

            if (indexes.containsKey(e.getGroupId())) {
                int idx = indexes.get(e.getGroupId());
                items.get(idx).addLine(e);
            } else {
                items.add(new NaviProfileSection(e));
                indexes.put(e.getGroupId(), items.size() - 1);
            }

            if (!hasManagementLine && TextUtils.equals("management", e.getGroupId())) {
                hasManagementLine = true;
            }
        }

        return items;
    }

    private List<NaviProfileSection> nonNullList(List<NaviProfileSection> lines) {
        if (null == lines) {
            lines = new ArrayList<>();
        } else {
            // noVisibleLines becomes true when no grouped section exists; the header added by
            // rebuildLines does not count.
            noVisibleLines = lines.isEmpty();
        }
        return lines;
    }

    /**
     * Collects section types, the keys used by the saved orders; visibleValues collects group
     * names instead.
     */
    private static List<String> visibleKeys(List<NaviProfileSection> list) {
        List<String> result = new ArrayList<>();
        for (NaviProfileSection group : list) {
            if (isVisibleItem(group)) {
                result.add(group.getSectionType());
            }
        }
        return result;
    }

    /**
     * These group names are the values that updateOrder matches its keys against.
     */
    public static List<String> visibleValues(List<NaviProfileSection> list) {
        List<String> result = new ArrayList<>();
        for (NaviProfileSection group : list) {
            if (isVisibleItem(group)) {
                result.add(group.getGroupName());
            }
        }
        return result;
    }


    /**
     * Vertical sections and the "general" and "activity" types are the reorderable ones; null
     * counts as not reorderable.
     */
    private static boolean isVisibleItem(NaviProfileSection group) {
        return group != null
                && (group.isVertical()
                || TextUtils.equals("general", group.getSectionType())
                || TextUtils.equals("activity", group.getSectionType()));
    }

    public boolean hasCheckin() {
        return hasCheckinLine;
    }

    /**
     * Starts an asynchronous load for each displayed favorites section. "tv" and "movie" are
     * passed to the loader as "tvstation" and "video_album", and the loader reports them back
     * under the original types. Hidden sections are not loaded.
     */
    public synchronized void refreshOrder() {
        if (favoriteLoader == null || displayItems == null) {
            return;
        }

        for (NaviProfileSection group : displayItems) {
            if (group == null) {
                continue;
            }
            String sectionType = group.getSectionType();
            switch (sectionType) {
                case "comic":
                    favoriteLoader.loadComic();
                    break;
                case "audio":
                    favoriteLoader.loadAudio();
                    break;
                case "tv":
                    favoriteLoader.loadTvAndAlbum("tvstation");
                    break;
                case "movie":
                    favoriteLoader.loadTvAndAlbum("video_album");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rereads the account from GlobalDataCache and notifies listeners through onDataChanged.
     */
    public void refreshAccount() {
        account = GlobalDataCache.getInstance().getAccount();
        notifyDataChanged();
    }

    public HipuAccount getAccount() {
        // Loaded lazily on first use; later account changes are picked up only through
        // refreshAccount.
        if (this.account == null) {
            account = GlobalDataCache.getInstance().getAccount();
        }
        return account;

    }

    public interface ProfileLineListener {
        void onItemChanged(int pos);

        void onDataChanged();

        void onOrderChanged();
    }

    /**
     * Only the first displayed section of the given type receives the list, on its first line,
     * which must exist. The listener is given that section's index in displayItems.
     */
    private synchronized void onFavoritesLoaded2(String sectionType, List<FavoriteItemData> favorites) {
        if (displayItems == null || displayItems.isEmpty()) {
            return;
        }
        for (int i = 0, size = displayItems.size(); i < size; i++) {
            NaviProfileSection group = displayItems.get(i);
            if (TextUtils.equals(sectionType, group.getSectionType())) {
                NaviProfileLineData line = group.getLines().get(0);
                line.setCollections(favorites);
                notifyItemChanged(i);
                return;
            }
        }

    }

    /**
     * A null listener, or one already registered (compared by equals), is ignored.
     */
    public void addListener(ProfileLineListener listener) {
        if (listener == null) {
            return;
        }
        cleanListeners();

        for (WeakReference<ProfileLineListener> e : listeners) {
            if (listener.equals(e.get())) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    private void cleanListeners() {
        // Walks backward so that a removal does not shift entries still to be visited.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<ProfileLineListener> weakRef = listeners.get(i);
            if (weakRef == null || weakRef.get() == null) {
                listeners.remove(i);
            }
        }
    }

    private void notifyItemChanged(int index) {
        cleanListeners();
        for (WeakReference<ProfileLineListener> weakRef : listeners) {
            ProfileLineListener listener = weakRef.get();
            if (listener != null) {
                listener.onItemChanged(index);
            }
        }
    }

    private void notifyDataChanged() {
        cleanListeners();
        for (WeakReference<ProfileLineListener> weakRef : listeners) {
            ProfileLineListener listener = weakRef.get();
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    private void notifyOrderChanged() {
        cleanListeners();
        for (WeakReference<ProfileLineListener> weakRef : listeners) {
            ProfileLineListener listener = weakRef.get();
            if (listener != null) {
                listener.onOrderChanged();
            }
        }
    }


    /**
     * Rebuilds both lists from all current sections. Types in
     * NaviProfileLineData.cannotChangeGroupIds stay first in their existing order, then come
     * sections whose group name matches each key in turn, and every other section becomes hidden.
     * An empty key list changes nothing.
     */
    public synchronized void updateOrder(List<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        List<NaviProfileSection> list = new ArrayList<>();
        list.addAll(displayItems);
        // Hidden sections are appended after the displayed ones, skipping any already present.
        for (int i = 0, size = hiddenItems.size(); i < size; i++) {
            if (!list.contains(hiddenItems.get(i))) {
                list.add(hiddenItems.get(i));
            }
        }
        displayItems.clear();
        hiddenItems.clear();
        for (int i = 0; i < list.size(); ) {
            NaviProfileSection item = list.get(i);
            if (item == null) {
                continue;
            }
            if (NaviProfileLineData.cannotChangeGroupIds.contains(item.getSectionType())) {
                displayItems.add(item);
                list.remove(i);
                continue;
            }
            i++;
        }

        // For keys ["Comics", "Audio"], the sections named Comics and Audio follow the fixed ones
        // in that order; a key with no match is skipped.
        for (String key : keys) {
            for (NaviProfileSection item : list) {
                if (item == null) {
                    break;
                }
                if (TextUtils.equals(item.getGroupName(), key)) {
                    displayItems.add(item);
                    list.remove(item);
                    break;
                }
            }
        }
        hiddenItems.addAll(list);
        // Both orders are persisted by section type, so the next rebuildLines restores this
        // arrangement when a management group exists.
        saveVisibleOrder(visibleKeys(displayItems));
        saveInvisibleOrder(visibleKeys(hiddenItems));
        notifyOrderChanged();
    }

    /**
     * FavoriteLoader calls this once a load succeeds; the work happens in onFavoritesLoaded2 under
     * this object's lock.
     */
    @Override
    public void onFavoritesLoaded(String sectionType, List<FavoriteItemData> favorites) {
        onFavoritesLoaded2(sectionType, favorites);
    }
}
