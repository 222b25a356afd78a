package unnamed;

/**
 * One row of a mixed list (an article page's comments, related news, ads, titles): the row's view
 * type and its data. {@code card} and {@code data} are the same value under the two names its
 * readers use; extra is a row-specific number (-1 an ad row, -10/-11 a margin below/above).
 */
public class CardWrapper<T> {
    public final int type;
    public T data;
    public final T card;
    public final int extra;
    /** A row-specific mark set by the list (the last row of a group, ...). */
    public boolean flag;
    /** The row's position within its group. */
    public int index;

    public CardWrapper(int type, T data) {
        this(type, data, 0);
    }

    public CardWrapper(int type, T data, int extra) {
        this.type = type;
        this.data = data;
        this.card = data;
        this.extra = extra;
    }

    /**
     * A row that carries a mark (see {@link #flag}).
     */
    public CardWrapper(int type, T data, boolean flag) {
        this(type, data, 0);
        this.flag = flag;
    }

    /**
     * An ad row of an article page: its view type is 1024 plus the ad type's value.
     */
    public CardWrapper(com.wellatro.ad.ContentAdType adType, T data, int extra) {
        this(1024 + adType.value, data, extra);
    }
}
