/*
 * Keeps the coin-reward state. Each instance holds listeners, the seven check-in days, banners,
 * the coin count and a ready flag. The static methods work on the "coin_sp" preferences, which
 * store week values and read doc and video ids as comma-joined strings, and once-a-day marks as
 * timestamps. The notify methods post listener callbacks to the main thread. clear wipes the
 * preferences except the week values and resets the store held by GlobalDataCache.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CoinStore {
    /**
     * The list is created on the first add, and adding the same listener twice makes it be called
     * twice.
     */
    public void addListener(Listener l) {
        if(listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(l);
    }

    public void removeListener(Listener l) {
        if(listeners != null) {
            listeners.remove(l);
        }
    }

    public void notifyReset() {
        dispatch(0);
    }

    public void notifyUpdate() {
        dispatch(1);
    }

    public void notifyError() {
        dispatch(2);
    }

    // 0 = reset, 1 = update, 2 = error. The listeners show the coins, so they hear it on the main
    // thread.
    private void dispatch(final int type) {
        // The runnable reads listeners when it runs, so listeners added or removed before then are
        // the ones called.
        if(listeners != null && !listeners.isEmpty()) {
            BackgroundExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    switch(type) {
                        case 0:
                            for(Listener l : listeners) {
                                l.onReset();
                            }
                            break;
                        case 1:
                            for(Listener l : listeners) {
                                l.onUpdate();
                            }
                            break;
                        case 2:
                            for(Listener l : listeners) {
                                l.onError();
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Anything but exactly seven stored values, including none, gives seven "0" entries.
     */
    private static String[] loadDaysFromPrefs() {
        List<String> values = readList("coin_data");
        if (values.size() != 7) {
            String[] newWeekData = new String[7];
            for (int i = 0; i < newWeekData.length; i++) {
                newWeekData[i] = "0";
            }
            return newWeekData;
        } else {
            return values.toArray(new String[values.size()]);
        }
    }

    /**
     * Ignored unless given exactly seven values, so the stored week always has seven.
     */
    public static void saveDays(String[] datas) {
        if (datas == null || datas.length != 7) {
            return;
        }
        writeList("coin_data", Arrays.asList(datas));
    }

    /**
     * Days are loaded from preferences only while the list is empty, under the instance lock. The
     * returned view is read-only but follows the list.
     */
    public List<DayCheckInState> getDays() {
        synchronized (this) {
            if(days.isEmpty()) {
                String[] datas1 = loadDaysFromPrefs();
                for(String s : datas1) {
                    days.add(new DayCheckInState(s, false));
                }
            }
        }
        return Collections.unmodifiableList(days);
    }

    /**
     * A read-only view of the live list, so a later setBanners shows through it.
     */
    public List<Banner> getBanners() {
        return Collections.unmodifiableList(banners);
    }

    /**
     * null just clears the banners.
     */
    public void setBanners(Collection<Banner> banners) {
        this.banners.clear();
        if(banners != null) {
            this.banners.addAll(banners);
        }
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public static boolean isDocRead(String id) {
        return listContains("read_doc_list", id);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static void markDocRead(String id) {
        addToList("read_doc_list", id);
    }

    public static boolean isVideoRead(String id) {
        return listContains("read_video_list", id);
    }

    public static void markVideoRead(String id) {
        addToList("read_video_list", id);
    }

    /**
     * Reads the whole list from preferences on each call.
     */
    private static boolean listContains(String key, String value) {
        List<String> list = readList(key);
        return list.contains(value);
    }

    /**
     * Puts the id first and drops the oldest beyond 100, without checking for duplicates. With 100
     * ids stored, one more makes 101 and the last one is removed.
     */
    private static void addToList(String key, String value) {
        List<String> list = readList(key);
        list.add(0, value);
        while(list.size() > 100) {
            list.remove(list.size() - 1);
        }
        writeList(key, list);
    }

    /**
     * Each is/mark pair shares one timestamp key: mark stores now, and the check stays true only
     * on the same day.
     */
    public static boolean isCheckedInToday() {
        return hasTodayTimestamp("lastCheckInTime");
    }

    public static void markCheckedIn() {
        saveNowTimestamp("lastCheckInTime");
    }

    public static boolean isDocLimitReached() {
        return hasTodayTimestamp("docReachLimitTime");
    }

    public static void markDocLimitReached() {
        saveNowTimestamp("docReachLimitTime");
    }

    public static boolean isVideoLimitReached() {
        return hasTodayTimestamp("videoReachLimitTime");
    }

    public static void markVideoLimitReached() {
        saveNowTimestamp("videoReachLimitTime");
    }

    public static boolean isShareLimitReached() {
        return hasTodayTimestamp("shareReachLimitTime");
    }

    public static void markShareLimitReached() {
        saveNowTimestamp("shareReachLimitTime");
    }

    public static boolean isCommentLimitReached() {
        return hasTodayTimestamp("commentReachLimitTime");
    }

    public static void markCommentLimitReached() {
        saveNowTimestamp("commentReachLimitTime");
    }

    public static boolean isDocToastShown() {
        return hasTodayTimestamp("docToast");
    }

    public static void markDocToastShown() {
        saveNowTimestamp("docToast");
    }

    public static boolean isVideoToastShown() {
        return hasTodayTimestamp("videoToast");
    }

    public static void markVideoToastShown() {
        saveNowTimestamp("videoToast");
    }

    /**
     * Keeps the week values across the wipe by reading them first and writing them back. It then
     * unselects every day of the shared store and zeroes its coins; getDays loads the days first
     * if the store had none.
     */
    public static void clear() {
        List<String> readList = CoinStore.readList("coin_data");
        getEditor().clear().apply();
        CoinStore.writeList("coin_data", readList);
        CoinStore store = GlobalDataCache.getInstance().getCoinStore();

        for(DayCheckInState d : store.getDays()) {
            d.setSelected(false);
        }
        store.coinCount = 0;
    }

    /**
     * 0 means never marked. A mark from another day is removed while it is checked, so each mark
     * lapses on its own the next day.
     */
    private static boolean hasTodayTimestamp(String key) {
        SharedPreferences prefs = getPrefs();
        long time = prefs.getLong(key, 0);
        if(time == 0) return false;
        boolean isToday = isSameDay(time);
        if(!isToday) {
            prefs.edit().remove(key).apply();
        }
        return isToday;
    }

    private static void saveNowTimestamp(String key) {
        getEditor().putLong(key, System.currentTimeMillis()).apply();
    }

    /**
     * Compares Calendar.DAY_OF_YEAR of the stored time and of now, in the default time zone.
     */
    private static boolean isSameDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);

        cal.setTimeInMillis(System.currentTimeMillis());
        int day2 = cal.get(Calendar.DAY_OF_YEAR);

        return day1 == day2;
    }

    /**
     * An absent or empty value gives an empty, modifiable list. Otherwise the string is split on
     * commas, so "b,a" gives [b, a].
     */
    @NonNull
    private static List<String> readList(String key) {
        List<String> set = new LinkedList<>();
        SharedPreferences prefs = getPrefs();
        String value = prefs.getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            set.addAll(Arrays.asList(value.split(",")));
        }

        return set;
    }

    /**
     * Each value gets a leading comma and the first comma is cut: [b, a] builds ",b,a" and stores
     * "b,a". An empty or null list removes the key.
     */
    private static void writeList(String key, List<String> set) {
        SharedPreferences.Editor editor = getEditor();
        if(set == null || set.isEmpty()) {
            editor.remove(key);
        } else {
            StringBuilder sb = new StringBuilder();
            for(String s : set) {
                sb.append(',').append(s);
            }
            sb.deleteCharAt(0);
            editor.putString(key, sb.toString());
        }
        editor.apply();
    }

    private static SharedPreferences getPrefs() {
        return CommonBusinessModule.getInstance().getApplication().getSharedPreferences("coin_sp", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private List<Listener> listeners;
    /**
     * Filled lazily by getDays, with one state for each stored week value.
     */
    private final List<DayCheckInState> days = new ArrayList<>(7);
    private final List<Banner> banners = Collections.synchronizedList(new LinkedList<Banner>());
    private int coinCount;
    private boolean ready;


    public interface Listener {
        void onUpdate();
        void onReset();
        void onError();
    }

}
