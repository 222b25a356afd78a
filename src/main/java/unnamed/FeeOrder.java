package unnamed;

import java.util.ArrayList;

/**
 * A fee order for tracks of a voice album. Its key is album_track_play for one track played
 * ("12_345_play"), with "_down" for a download and "batch" for several tracks. Types 1, 7 and 8
 * are the player's orders, 4 a placeholder for the next track, 5 a download.
 */
public class FeeOrder {
    public final String key;
    public int albumId;
    public boolean isDownload;
    public int index;
    public ArrayList<Integer> chapterIds;
    public String url;
    public int type;
    public ActionCallback<FeeResult> listener;
    /** 1 while its request runs. */
    public int status;

    public FeeOrder(int albumId, boolean isDownload, int index, ArrayList<Integer> chapterIds, String url, int type,
                    ActionCallback<FeeResult> listener) {
        this.albumId = albumId;
        this.isDownload = isDownload;
        this.index = index;
        this.chapterIds = chapterIds;
        this.url = url;
        this.type = type;
        this.listener = listener;
        String track = chapterIds != null && chapterIds.size() == 1 ? String.valueOf(chapterIds.get(0)) : "batch";
        this.key = albumId + "_" + track + (isDownload ? "_down" : "_play");
    }

    /** The player's orders replace one another: only one of them is kept. */
    public static boolean isExclusiveType(int type) {
        return type == 1 || type == 7 || type == 8;
    }

    /** The order's outcome data, for its listener. */
    FeeResult toResult() {
        FeeResult data = new FeeResult();
        data.albumId = albumId;
        data.index = index;
        data.chapterIds = chapterIds;
        data.url = url;
        return data;
    }
}
