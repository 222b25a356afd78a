package unnamed;

import com.wellatro.news.data.payfm.PayOrderResult;

/**
 * A payment of Ximalaya audio ended: the result, the order it paid, and what it bought
 * (payType 1: the track ids in ids; 2: the album, its id first in ids).
 */
public class PayFmEvent extends PayEvent {
    public final PayOrderResult orderResult;
    public int payType;
    public long[] ids;
    public long albumId;

    public PayFmEvent(PayEvent payEvent, PayOrderResult orderResult) {
        this.success = payEvent.success;
        this.orderResult = orderResult;
    }
}
