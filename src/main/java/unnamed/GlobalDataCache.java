/*
 * Holds the app's process-wide in-memory state: news card lists, channels, deleted and visited doc
 * ids, the per-user data cache, push counters and the coin store. It writes them to
 * ObjectCacheStore files under CachePathUtil's base path or to KeyValueStore. The constructor
 * loads visited docs. initialize then restores user data and deleted ids once per instance, and
 * saveAllData writes back dirty lists, deleted ids, push counters and visited docs. Account data
 * lives in the AccountManager from ModuleRegistry, and clearOldAccountData wipes the old account's
 * files and stores, then swaps in a fresh instance through reset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.Keyword;
import com.wellatro.news.data.ReadDocItem;
import com.wellatro.news.data.RecommendChannel;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.ui.follow.UserFriend;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class GlobalDataCache {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GlobalDataCache instance = null;

    private static final String TAG = GlobalDataCache.class.getSimpleName();

    public long timestamp;
    public ArrayList<Card> discoveryCards;
    public List<ThemeInfo> themes;
    /**
     * Capped by addDeletedDocId, which empties it once it holds 200 ids. Saved to
     * deletedDocListv4.
     */
    public HashSet<String> deletedDocIds = new HashSet<>(200);
    public List<UserFriend> followingFriends = new ArrayList<>();
    public String pendingText;
    public boolean refreshed;

    private String currentLocation;
    private boolean initialized;
    private boolean hotNewsDirty; // changed after load, need to save back
    /**
     * Set by callers after they change discoveryCards. saveBestNews writes only while it is true
     * and then clears it; followingDirty works the same way for saveFollowingFriends.
     */
    public boolean bestNewsDirty;
    public boolean followingDirty;
    private boolean pendingLogin;
    private String pendingSource;
    private int newPushCount;
    public boolean hasNewPush;
    private RecommendChannel recommendChannel;

    /**
     * Belongs to this instance, so reset gives the new singleton a fresh CoinStore.
     */
    private final CoinStore coinStore = new CoinStore();

    private ArrayList<Card> hotNewsCards;
    /**
     * Never null after construction, because loadVisitedDocs falls back to an empty map.
     */
    public HashMap<String, ReadDocItem> visitedDocs;
    private boolean visitedTruncated;
    /**
     * Null until restoreUserData runs. clearAccountData nulls it, so the next getUserData reloads
     * it from file.
     */
    private volatile UserDataCache userDataCache;

    private LinkedList<Keyword> keywords;
    private LinkedList<Channel> channels;
    public List<Channel> localChannels = new ArrayList<>();


    private GlobalDataCache() {
        loadVisitedDocs();
    }

    /**
     * Checks again inside the lock, so two threads racing on the first call still build only one
     * instance.
     */
    public static GlobalDataCache getInstance() {
        if (instance == null) {
            synchronized (GlobalDataCache.class) {
                if (instance == null) {
                    instance = new GlobalDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new instance, whose constructor reloads visited docs, then saves it at once. User
     * data is forced to file, and saveAllData overwrites the deleted-id file with the new empty
     * set and writes push count 0 and no new push. The new instance is not initialized.
     */
    public static void reset() {
        instance = null;
        instance = new GlobalDataCache();
        instance.saveUserDataForced();
        instance.saveAllData(false);
    }

    /**
     * Makes sure the singleton exists, then loads the account saved in preferences into
     * AccountManager and clears its cookie.
     */
    public static void restoreAccountData() {
        if (instance == null) {
            GlobalDataCache.getInstance();
        }
        HipuAccount hipuAccount = HipuAccount.loadFromPreferences();
        AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        accountManager.setAccount(hipuAccount);
        accountManager.clearCookie();

        LogWrapper.logWarning(TAG, "restore acvd:" + hipuAccount.userId);
        LogWrapper.logWarning(TAG, "restore acnm:" + hipuAccount.username);
    }

    /**
     * Runs only on the first call per instance. It restores user data and deleted ids from file,
     * drops the lazily filled lists so they are loaded again, and reads the push counters back
     * from KeyValueStore.
     */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            restoreUserData();
            loadDeletedDocs();
            if (deletedDocIds == null) {
                deletedDocIds = new HashSet<String>(600);
            }
            refreshed = false;
            channels = null;
            keywords = null;
            hotNewsCards = null;
            followingFriends = null;
            localChannels = new LinkedList<Channel>();
            newPushCount = KeyValueStore.getInt("push_new_count");
            hasNewPush = KeyValueStore.getBoolean("has_new_push");
        }
    }

    /**
     * Because clearMemory runs first, clear=true leaves the card lists null by the time saveCaches
     * runs, so they are not written even when dirty.
     */
    public void saveAllData(boolean clear) {
        if (clear) {
            clearMemory();
        }
        saveCaches();
        saveDeletedDocs();
        KeyValueStore.putInt("push_new_count", newPushCount);
        KeyValueStore.putBoolean("has_new_push", hasNewPush);
        saveVisitedDocs();
    }

    /**
     * Saves a copy holding only userid and groupJson to userDatav4, then calls clearGroupJson on
     * the live cache. Without force it saves only while groupJson is non-empty.
     */
    private void saveUserDataToFile(boolean force) {
        UserDataCache userDataCache = getUserData();
        // Only if we have group json, then force saving makes sense.
        if(force || !TextUtils.isEmpty(userDataCache.groupJson)) {
            UserDataCache userDataCache2 = new UserDataCache();
            userDataCache2.userid = userDataCache.userid;
            userDataCache2.groupJson = userDataCache.groupJson;
            ObjectCacheStore.save(userDataCache2, CachePathUtil.getBasePath() + "/userDatav4");
            userDataCache.clearGroupJson();
            LogWrapper.logWarning(TAG, "save user data to file success");
        }
    }

    /**
     * A ConcurrentModificationException during the copy or save is swallowed, so that save is
     * skipped for this call. saveUserDataIfChanged below does the same without forcing.
     */
    private void saveUserDataForced() {
        try {
            saveUserDataToFile(true);
        } catch (ConcurrentModificationException e) {

        }
    }

    public void saveUserDataIfChanged() {
        try {
            saveUserDataToFile(false);
        } catch (ConcurrentModificationException e) {

        }
    }

    /**
     * keywords is emptied before the reference is dropped, so any other holder of that list also
     * sees it empty.
     */
    private void clearMemory() {
        discoveryCards = null;
        hotNewsCards = null;
        channels = null;
        localChannels = null;
        themes = null;
        if (keywords != null) {
            keywords.clear();
        }
        keywords = null;
        followingFriends = null;
    }

    @NonNull
    public UserDataCache getUserData() {
        return getUserDataFor(getAccount().userId);
    }

    /**
     * Synchronized so the lazy restore runs once. If the account changed, the same cache is
     * re-tagged with the new id and its blacklist reset, keeping its groups: a cache for user 5
     * read for user 7 comes back with userid 7 and no blacklist.
     */
    private synchronized UserDataCache getUserDataFor(final long userId) {
        if (userDataCache == null) {
            restoreUserData();
        }
        if (userId == userDataCache.userid) {
            return userDataCache;
        }

        userDataCache.userid = userId;
        userDataCache.setBlacklist(null);
        return userDataCache;
    }

    /**
     * Deletes the current user's cache directory and the shared news and channel cache files, and
     * nulls userDataCache so it is restored from file next time. It then empties the in-memory
     * lists in place, clears favorites and the topic cache, and resets the push counters and
     * refreshed.
     */
    private void clearAccountData() {
        CachePathUtil.removeDir(String.valueOf(getAccount().userId));
        FileUtils.deleteFile(CachePathUtil.getBasePath() + "/bestNewsListv4");
        FileUtils.deleteFile(CachePathUtil.getBasePath() + "/hotNewsListv4");
        FileUtils.deleteFile(CachePathUtil.getBasePath() + "/bestNewsList_offlinev4");
        FileUtils.deleteFile(CachePathUtil.getBasePath() + "/hotNewsList_offlinev4");
        FileUtils.deleteFile(CachePathUtil.getBasePath() + "/ugcListv4");
        FileUtils.deleteDirectory(CachePathUtil.getBasePath() + "/channelsv4");
        FileUtils.deleteDirectory(CachePathUtil.getBasePath() + "/channels_offlinev4");
        if (discoveryCards != null)
            discoveryCards.clear();
		userDataCache = null;
        if (localChannels != null)
            localChannels.clear();
        if (themes != null)
            themes.clear();
        if (discoveryCards != null)
            discoveryCards.clear();
        if (keywords != null)
            keywords.clear();
        if (channels != null)
            channels.clear();
        if (hotNewsCards != null)
            hotNewsCards.clear();
        if (followingFriends != null)
            followingFriends.clear();

        FavoriteDatabase.clearAllFavorites();
        TopicCache.clear();

        hasNewPush = false;
        newPushCount = 0;
        refreshed = false;
    }

    /**
     * Writes discoveryCards only when the list exists and bestNewsDirty is set, then clears the
     * flag. saveHotNews does the same with hotNewsCards.
     */
    private void saveBestNews() {
        if (discoveryCards != null && bestNewsDirty) {
            String path = CachePathUtil.getBasePath() + "/bestNewsListv4";
            ObjectCacheStore.save(discoveryCards, path);
            bestNewsDirty = false;
        }
    }

    private void saveHotNews() {
        if (hotNewsCards != null && hotNewsDirty) {
            String path = CachePathUtil.getBasePath() + "/hotNewsListv4";
            ObjectCacheStore.save(hotNewsCards, path);
            hotNewsDirty = false;
        }
    }

    public void saveFollowingFriends() {
        if (followingFriends != null && followingDirty) {
            String path = CachePathUtil.getBasePath() + "followingFriendsv4";
            ObjectCacheStore.save(followingFriends, path);
            followingDirty = false;
        }
    }

    /**
     * A null or empty list is not written, so the previous file stays.
     */
    public static void saveDiscovery(List<Card> news) {
        if (news == null || news.isEmpty()) {
            return;
        }
        ObjectCacheStore.save(news, CachePathUtil.getBasePath() + "/discoveryv4");
    }

    /**
     * Gives null when the load gives null, and an empty list when the stored object is not an
     * ArrayList.
     */
    public static ArrayList<Card> loadDiscovery() {
        Object cards = ObjectCacheStore.load(CachePathUtil.getBasePath() + "/discoveryv4");
        ArrayList<Card> list = null;
        try {
            list = (ArrayList<Card>) cards;
        } catch (ClassCastException e) {
            list = new ArrayList<Card>();
        }
        return list;
    }

    /**
     * Keeps the current set when nothing is stored or the stored object is not a HashSet.
     */
    private void loadDeletedDocs() {
        Object o = ObjectCacheStore.load(CachePathUtil.getBasePath() + "/deletedDocListv4");
        if (o != null) {
            try {
                deletedDocIds = (HashSet<String>) o;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveDeletedDocs() {
        if (deletedDocIds != null) {
            String path = CachePathUtil.getBasePath() + "/deletedDocListv4";
            ObjectCacheStore.save(deletedDocIds, path);
        }
    }

    private void saveCaches() {
        saveBestNews();
        saveHotNews();
        saveUserDataIfChanged();
        LogWrapper.logWarning(TAG, "save user data to file success");
    }

    /**
     * When the file holds no UserDataCache, starts a new one with groupJson from the
     * presetGroups.json asset. Any exception from restoreUserGroups is reported, and the cache is
     * kept as loaded.
     */
    private void restoreUserData() {
        LogWrapper.logDebug("robin", "GlobalDataCache restore called once");
        Object o = ObjectCacheStore.load(CachePathUtil.getBasePath() + "/userDatav4");
        if (o instanceof UserDataCache) {
            userDataCache = (UserDataCache) o;
        } else {
            LogWrapper.logDebug(TAG, "restore user data from file failed");
            userDataCache = new UserDataCache();
            userDataCache.groupJson = KeyboardUtils.readStream(ResourceUtils.openAsset("presetGroups.json"));
        }
        try {
            userDataCache.restoreUserGroups(CommonBusinessModule.getInstance().getUserDataCache());
            LogWrapper.logDebug(TAG, "restore user data from file success : " + userDataCache);
            LogWrapper.logDebug(TAG, "after restore, the group list is : " + userDataCache.getUserGroups());
        } catch (Exception e) {
            CrashReporter.trackError(e);
            LogWrapper.logDebug(TAG, "fall to user cache file not exist case");
        }
    }

    public String getAccessToken() {
        return ModuleRegistry.get(AccountManager.class).getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        ModuleRegistry.get(AccountManager.class).setAccessToken(accessToken);
    }

    /**
     * The stored time difference from the "cookie" preferences, or 0 when it was never set.
     */
    public static long getDiffTime() {
        SharedPreferences preferences = AppContext2.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        long diff = preferences.getLong("diffTime", 0);
        return diff;
    }

    public static void setDiffTime(long diffTime) {
        SharedPreferences preferences = AppContext2.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putLong("diffTime", diffTime);
        ed.apply();
    }

    @NonNull
    public HipuAccount getAccount() {
        final AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        return accountManager.getAccount();
    }

    /**
     * The id of the current account (-1 for none).
     */
    public long getUserId() {
        return getAccount().userId;
    }

    public void setAccount(HipuAccount account) {
        final AccountManager accountManager = ModuleRegistry.get(AccountManager.class);
        accountManager.setAccount(account);
    }

    /**
     * clearAccountData must run while the old account is still set, since it uses that userId for
     * the cache directory, and profileUrl is read before setAccount(null). After that,
     * CoinStore.clear keeps only the week values, KeyValueStore is emptied, and reset replaces
     * this instance.
     */
    public void clearOldAccountData() {
        LogWrapper.logDebug(TAG, "clearOldAccountData called");
        HipuAccount.clearStoredFile();
        clearAccountData();
        HipuAccount account = getAccount();
        if (account.profileUrl != null) {
            String localCache = CachePathUtil.getCachePath(account.profileUrl, 0, null);
            try {
                File file = new File(localCache);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {

            }
        }
        setAccount((HipuAccount) null);

        CoinStore.clear();
        KeyValueStore.clear();
        GlobalDataCache.reset();
    }

    public void addDeletedDoc(Card doc) {
        if (doc != null) {
            addDeletedDocId(doc.id);
        }
    }

    /**
     * Empty ids are ignored. Once the set holds 200 ids it is emptied before the add: with 200
     * stored, adding one leaves 1.
     */
    private void addDeletedDocId(String docId) {
        if (!TextUtils.isEmpty(docId)) {
            if (deletedDocIds == null) {
                deletedDocIds = new HashSet<String>(200);
            }
            if (deletedDocIds.size() > 199) {
                deletedDocIds.clear();
            }
            deletedDocIds.add(docId);
        }
    }

    public boolean isAccountVerified() {
        return getAccount().isLoggedIn();
    }

    /**
     * Expects deletedDocIds to be non-null, as its initializer and initialize make it.
     */
    public boolean isNotDeleted(Card card) {
        return !deletedDocIds.contains(card.id);
    }

    public boolean isDocVisited(String docId) {
        return visitedDocs.containsKey(docId);
    }

    /**
     * Once the map passes 600 entries, the flag is set and entries keep growing in memory. The
     * next saveVisitedDocs writes an empty map and resets the flag.
     */
    public void markDocVisited(String docId, String docChannel) {
        if (visitedTruncated == false && visitedDocs.size() > 600) {
            visitedTruncated = true;
        }
        // A revisited doc keeps its ReadDocItem and only gets the new channel.
        if (visitedDocs.containsKey(docId)) {
            visitedDocs.get(docId).docChannel = docChannel;
        } else {
            visitedDocs.put(docId, new ReadDocItem(docChannel));
        }
    }

    private void saveVisitedDocs() {
        if (visitedTruncated) {
            visitedDocs.clear();
            visitedTruncated = false;
        }
        String path = CachePathUtil.getBasePath() + "/visitedDocsv4";
        ObjectCacheStore.save(visitedDocs, path);
    }

    private void loadVisitedDocs() {
        Object cards = ObjectCacheStore.load(CachePathUtil.getBasePath() + "/visitedDocsv4");
        if (cards != null) {
            try {
                visitedDocs = (HashMap<String, ReadDocItem>) cards;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        if (visitedDocs == null) {
            visitedDocs = new HashMap<String, ReadDocItem>();
        }
    }

    /**
     * Hands out the pending source once: the first call returns it and empties it, and later calls
     * return "" until setPendingSource is called again.
     */
    public String takePendingSource() {
        String source = "";
        if (!TextUtils.isEmpty(pendingSource)) {
            source = pendingSource;
            pendingSource = "";
        }
        return source;
    }

    public void setPendingSource(String source) {
        pendingSource = source;
    }

    public RecommendChannel getRecommendChannel() {
        return recommendChannel;
    }

    public void setRecommendChannel(RecommendChannel recommendChannel) {
        this.recommendChannel = recommendChannel;
    }

    public void setPendingLogin(boolean pendingLogin) {
        this.pendingLogin = pendingLogin;
    }

    public boolean isPendingLogin() {
        return pendingLogin;
    }

    /** True when the install or a shared link left deep-link data waiting to run. */
    public boolean isDeepLinkEnabled() {
        return DeepShareController.getInstance().getPendingData() != null;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    private final WeiboAuthState weiboAuthState = new WeiboAuthState();

    public CoinStore getCoinStore() {
        return coinStore;
    }

    /**
     * The Sina Weibo authorization of the account, which the share flow resets on an expired token.
     */
    public WeiboAuthState getAccountHelper() {
        return weiboAuthState;
    }

    /**
     * 判断是否为当前用户自己的自媒体频道
     */
    public boolean isOwnWeMedia(Channel channel) {
        // TextUtils.equals also treats two null fromIds as equal.
        return Channel.isWeMediaChannel(channel) && getAccount() != null && TextUtils.equals(getAccount().getFromId(), channel.fromId);
    }
}
