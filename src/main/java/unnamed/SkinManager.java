/*
 * Singleton that owns the current skin id, the saved skin id and the auto-skin flag. It mirrors
 * all three into BookShelfPrefs and pushes every change through applySkin, which updates
 * SkinResources and posts a UserStateEvent. restoreSkin loads the persisted state; until it runs,
 * the fields are null and false. autoSwitchSkin enters a server-timed skin when isAutoSwitchTime
 * holds, first backing up the current id. When the window is over, it returns to the backup or to
 * red.
 */
package unnamed;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装皮肤切换逻辑
 *
 * 将皮肤切换的方法统一在这个类中进行
 */

public final class SkinManager {

    /** 当前皮肤 */
    private String currentSkinId;

    /** 已保存的皮肤 */
    private String savedSkinId;

    /** 是否为自动切换皮肤 */
    private boolean autoSkin;

    /**
     * The holder class defers creation until the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    static class SingletonHolder {
        static final SkinManager instance = new SkinManager();
    }

    public static SkinManager getInstance() {
        return SingletonHolder.instance;
    }

    private SkinManager() {
    }

    /**
     * 恢复皮肤
     */
    public void restoreSkin() {
        // 恢复皮肤参数
        currentSkinId = BookShelfPrefs.getInstance().getCurrentSkinId("red");
        // 另外记录一个已保存的皮肤
        savedSkinId = BookShelfPrefs.getInstance().getSavedSkinId("red");
        // 是否是自动切换的皮肤
        autoSkin = BookShelfPrefs.getInstance().isAutoSkin();

        // 应用数据
        applySkin(currentSkinId);
    }

    /**
     * 设置皮肤
     */
    public void setSkin(String skinId) {
        // Night mode is refreshed after applying, so views re-read the new skin.
        applySkin(skinId);
        // 刷新夜间模式
        NightModeRefresher.refresh();
    }

    /**
     * 根据开关设置来决定是否进行自动切换或者自动切换回原来的皮肤
     * @param immediate true - 立即生效
     * @param newSkinId 新皮肤
     */
    public void autoSwitchSkin(boolean immediate, String newSkinId) {
        // 更新开关数据
        SkinCatalog.getInstance().refresh();

        // 检查切换条件
        autoSkin = isAutoSwitchTime(newSkinId);

        // 判断是否需要应用
        boolean needApply = BookShelfPrefs.getInstance().needApplySkin();

        // 自动切换且传入的 skinId 与已保存的不一致，或非立即生效时，需要应用
        if ((autoSkin && !TextUtils.equals(savedSkinId, newSkinId)) || !immediate) {
            // A call that is not immediate always forces an apply. An immediate call forces one
            // only in the auto case when the new id differs from the saved id; otherwise the
            // persisted needApplySkin flag decides.
            BookShelfPrefs.getInstance().setNeedApplySkin(true);
            needApply = true;
        }

        // The current id is backed up before the new skin is applied, so leaving the window can
        // restore it.
        if (autoSkin && needApply) {
            // 自动切换皮肤
            BookShelfPrefs.getInstance().setBackupSkinId(currentSkinId);
            MessageManager.getInstance().setAutoSkinId(newSkinId);
            applySkin(newSkinId);
            Analytics.onEvent(null, "autoChangedSkinId", newSkinId + "_" + immediate);
        } else if (!autoSkin && !SkinUtils.isLocalSkin(currentSkinId)) {
            String savedSkinId = BookShelfPrefs.getInstance().getBackupSkinId();
            if (!TextUtils.isEmpty(savedSkinId)) {
                // 应用备份过的皮肤
                applySkin(savedSkinId);
            } else {
                // 回到原来的皮肤, 即 red
                resetToDefault();
            }
        }

        // 不在自动切换时间段时，清除数据
        if (!autoSkin) {
            // Outside the window the saved id is cleared and needApplySkin is set. The next entry
            // into a window then differs from the null saved id and reapplies.
            BookShelfPrefs.getInstance().setNeedApplySkin(true);
            BookShelfPrefs.getInstance().setSavedSkinId(null);
        }
        // 标记是否在自动切换时间段
        BookShelfPrefs.getInstance().setAutoSkin(autoSkin);

        // 刷新夜间模式
        if (!immediate) {
            // Immediate calls skip the refresh.
            NightModeRefresher.refresh();
        }
    }

    /**
     * 是否在自动切换时间段内
     *
     * 1. 自动换肤功能打开
     * 2. 当前时间大于开始时间同时小于结束时间
     * 3. 皮肤 id 非空且在皮肤列表中
     * 4. 屏幕宽度不小于 360dp
     */
    private static boolean isAutoSwitchTime(String skinId) {
        // All conditions must hold, and both time bounds are strict. With start 100 and end 200, a
        // server time of 100 fails and 150 passes.
        boolean enable = MessageManager.getInstance().isAutoSkinEnabled();
        long start = MessageManager.getInstance().getAutoSkinStart();
        long end = MessageManager.getInstance().getAutoSkinEnd();
        long currentTime = TimeUtils.toServerTime(System.currentTimeMillis());

        // 得到屏幕宽度（dp）
        float dimens = DensityUtil.getScreenWidth() * 1.0f / DensityUtil.getDensity();
        // Compares the screen width in dp. For example, 1080 px at density 3.0 gives 360 dp, which
        // passes.
        boolean tallScreen = dimens >= 360.0f;

        return enable && currentTime > start
                && currentTime < end
                && !TextUtils.isEmpty(skinId)
                && SkinCatalog.getInstance().hasSkin(skinId)
                && tallScreen;
    }

    /**
     * 切换回原来的皮肤
     */
    private void resetToDefault() {
        // The comparison ignores case and applies red only when it is not already current, so no
        // repeated analytics event is logged.
        if (!"red".equalsIgnoreCase(currentSkinId)) {
            applySkin("red");
            Analytics.onEvent(null, "autoChangedSkinId", "red");
        }
    }

    /**
     * 应用皮肤数据
     *
     * @param skinId 皮肤名字
     */
    private void applySkin(String skinId) {
        // 更新保存的皮肤数据
        if (SkinCatalog.getInstance().hasSkin(skinId)) {
            // 切换到皮肤列表中的皮肤
            currentSkinId = skinId;
            // Only catalog skins update savedSkinId. A local skin changes only the current id, and
            // an unknown id falls back to red.
            savedSkinId = skinId;
        } else if (SkinUtils.isLocalSkin(skinId)) {
            // 切换到本地皮肤
            currentSkinId = skinId;
        } else {
            // 重置为默认皮肤
            currentSkinId = "red";
        }

        // Both ids are persisted on every apply, before SkinResources and subscribers are
        // notified.
        BookShelfPrefs.getInstance().setSavedSkinId(savedSkinId);
        BookShelfPrefs.getInstance().setCurrentSkinId(currentSkinId);

        // 通知皮肤资源更新
        SkinResources.getInstance().onSkinChanged(currentSkinId);

        // 通知相关组件皮肤已切换
        EventBus.getDefault().post(new UserStateEvent());
    }

    /**
     * 是否为自动切换的皮肤
     */
    public boolean isAutoSkin() {
        return autoSkin;
    }

    /**
     * 获取已保存的皮肤
     *
     * @return skinName
     */
    public String getSavedSkinId() {
        return savedSkinId;
    }

    /**
     * 获取当前皮肤 id
     */
    public String getCurrentSkinId() {
        return currentSkinId;
    }

    /**
     * 是否为默认皮肤
     */
    public boolean isRedSkin() {
        return "red".equalsIgnoreCase(currentSkinId);
    }
}
