package unnamed;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The "needs buying" dialog of an order: its second button (购买) opens the order page, cancel
 * (the first button or closing) cancels the order.
 */
public class NotBoughtDialogListener implements IDefaultFooterListener {
    private final AudioBuyManager manager;
    private final FeeOrder order;
    private final String feeInfo;
    private final String payUrl;

    public NotBoughtDialogListener(AudioBuyManager manager, FeeOrder order, String feeInfo, String payUrl) {
        this.manager = manager;
        this.order = order;
        this.feeInfo = feeInfo;
        this.payUrl = payUrl;
    }

    @Override
    public void onEvent(int event, Object obj) {
        if (event == 12) {
            manager.jumpTo(order, payUrl, feeInfo, true);
        } else {
            manager.onCancel(order.key);
        }
    }
}
