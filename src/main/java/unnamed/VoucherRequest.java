package unnamed;

/**
 * Redeems a world-cup voucher code for the signed-in user.
 */
public class VoucherRequest extends ApiTask {

    public VoucherRequest(TaskCallback callback) {
        super(callback);
        this.name = "worldcup-get-voucher";
        request = new ApiRequest("worldcup/get-voucher");
        setLoginRequired(true);
    }

    public void setVoucher(String voucher) {
        request.putParam("voucher", voucher);
    }
}
