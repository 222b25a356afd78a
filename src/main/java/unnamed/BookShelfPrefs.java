package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Small app settings kept in one preferences file: the skin choice, the book shelf's book ids,
 * the upload token, the chosen pay type, push tip and push guide state, the links opened from
 * the profile lines and the cards the user has acted on.
 */
public class BookShelfPrefs {

    private static final String PREFS = "bookshelf_prefs";
    private static final String KEY_UUIDS = "uuids";
    private static final String KEY_RECORDS = "card_records";

    private static volatile BookShelfPrefs instance;

    private final SharedPreferences prefs;
    /** The book ids, as setUuids leaves them until save writes them. */
    private String uuids;

    private BookShelfPrefs() {
        prefs = AppContext.getPreferences(PREFS);
        uuids = prefs.getString(KEY_UUIDS, "");
    }

    public static BookShelfPrefs getInstance() {
        if (instance == null) {
            synchronized (BookShelfPrefs.class) {
                if (instance == null) {
                    instance = new BookShelfPrefs();
                }
            }
        }
        return instance;
    }

    // ---- book shelf

    /** The book ids on the shelf, each followed by a comma ("id1,id2,"). */
    public String getUuids() {
        return uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids == null ? "" : uuids;
    }

    /** Writes the book ids set by setUuids. */
    public void save() {
        prefs.edit().putString(KEY_UUIDS, uuids).apply();
    }

    /** Whether the book shelf is in use. */
    public boolean isEnabled() {
        return prefs.getBoolean("bookshelf_enabled", true);
    }

    // ---- skins

    public String getCurrentSkinId(String defaultId) {
        return prefs.getString("current_skin_id", defaultId);
    }

    public void setCurrentSkinId(String skinId) {
        prefs.edit().putString("current_skin_id", skinId).apply();
    }

    public String getSavedSkinId(String defaultId) {
        return prefs.getString("saved_skin_id", defaultId);
    }

    public void setSavedSkinId(String skinId) {
        prefs.edit().putString("saved_skin_id", skinId).apply();
    }

    public String getBackupSkinId() {
        return prefs.getString("backup_skin_id", null);
    }

    public void setBackupSkinId(String skinId) {
        prefs.edit().putString("backup_skin_id", skinId).apply();
    }

    public boolean isAutoSkin() {
        return prefs.getBoolean("auto_skin", false);
    }

    public void setAutoSkin(boolean autoSkin) {
        prefs.edit().putBoolean("auto_skin", autoSkin).apply();
    }

    public boolean needApplySkin() {
        return prefs.getBoolean("need_apply_skin", false);
    }

    public void setNeedApplySkin(boolean needApply) {
        prefs.edit().putBoolean("need_apply_skin", needApply).apply();
    }

    // ---- upload token, payment

    /** The cached upload token, "token__expiry". */
    public String getCachedToken() {
        return prefs.getString("upload_token", null);
    }

    public void saveToken(String token) {
        prefs.edit().putString("upload_token", token).apply();
    }

    public int getPayType() {
        return prefs.getInt("pay_type", 0);
    }

    public void setPayType(int payType) {
        prefs.edit().putInt("pay_type", payType).apply();
    }

    // ---- push tips and guides

    /** Records that the push tip was shown now. */
    public void setPushTipShown(boolean shown) {
        prefs.edit().putLong("push_tip_time", shown ? System.currentTimeMillis() : 0L).apply();
    }

    public long getLastPushTipTime() {
        return prefs.getLong("push_tip_time", 0L);
    }

    /** The push popup windows from the server (JSON), for the push guide. */
    public void setPushPopupConfig(String config) {
        prefs.edit().putString("push_popup_config", config).apply();
    }

    public String getPushGuideConfig() {
        return prefs.getString("push_popup_config", "");
    }

    public String getPushGuideShownDay() {
        return prefs.getString("push_guide_shown_day", null);
    }

    public void setPushGuideShownDay(String day) {
        prefs.edit().putString("push_guide_shown_day", day).apply();
    }

    // ---- other flags

    public boolean hasScrollReported() {
        return prefs.getBoolean("scroll_reported", false);
    }

    public void setScrollReported() {
        prefs.edit().putBoolean("scroll_reported", true).apply();
    }

    public void setWellatroHaoSubscribed(boolean subscribed) {
        prefs.edit().putBoolean("wellatrohao_subscribed", subscribed).apply();
    }

    public String getDocIds() {
        return prefs.getString("doc_ids", null);
    }

    // ---- profile line links

    /** Records the link last opened from the profile line of that name. */
    public void recordLine(String name, String link) {
        prefs.edit().putString("line_" + name, link).apply();
    }

    public String getReadLink(String name) {
        return prefs.getString("line_" + name, null);
    }

    // ---- cards acted on

    private void addRecord(String cType, String id) {
        Set<String> records = new HashSet<>(prefs.getStringSet(KEY_RECORDS, new HashSet<String>()));
        records.add(cType + ":" + id);
        prefs.edit().putStringSet(KEY_RECORDS, records).apply();
    }

    /** Records that the user acted on the card. */
    public void record(String cType, String id) {
        addRecord(cType, id);
    }

    public void markRead(String cType, String id) {
        addRecord(cType, id);
    }

    public void recordRead(String cType, String id) {
        addRecord(cType, id);
    }

    public void markVisited(String cType, String id) {
        addRecord(cType, id);
    }

    public void remove(String cType, String id) {
        Set<String> records = new HashSet<>(prefs.getStringSet(KEY_RECORDS, new HashSet<String>()));
        if (records.remove(cType + ":" + id)) {
            prefs.edit().putStringSet(KEY_RECORDS, records).apply();
        }
    }
}
