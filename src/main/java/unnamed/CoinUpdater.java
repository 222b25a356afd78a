package unnamed;

/**
 * Tells the server that the user earned coins of a kind (the type a web page names) and hands the
 * answer, whose data the page reads, to the callback. Needs a signed-in user.
 */
public class CoinUpdater extends ApiTask {

    public CoinUpdater(TaskCallback callback) {
        super(callback);
        this.name = "update-coin";
        request = new ApiRequest("user/update-coin");
        setLoginRequired(true);
    }

    public void setCoinType(int type) {
        request.putParam("type", type);
    }
}
