package unnamed;

import java.util.ArrayList;

/**
 * The outcome of a fee order of a voice album: the album, its index and tracks, the order page url
 * and pay info, whether the order is to be shown or bought at once, and the track it is for.
 */
public class FeeResult {
    public int albumId;
    public int index;
    public ArrayList<Integer> chapterIds;
    public String url;
    public String payInfo;
    public boolean showOrder;
    public String track;
    public boolean autoBuy;
}
