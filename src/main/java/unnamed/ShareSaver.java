package unnamed;

/**
 * Saves a link shared into the app from another app to the user's favorites. save runs the
 * request on the calling (worker) thread; getResult is then 0 on success, else the error code.
 */
public class ShareSaver extends ApiTask {

    public ShareSaver() {
        super(null);
        this.name = "save-shared-link";
    }

    public void save(String title, String url) {
        request = new ApiRequest("favorite/add-link");
        request.setMethod("POST");
        request.putParam("title", title);
        request.putParam("url", url);
        setLoginRequired(true);
        run();
    }

    public int getResult() {
        if (exception != null) {
            return requestCode != 0 ? requestCode : -1;
        }
        return apiResult != null && apiResult.isSuccess() ? 0 : apiResult != null ? apiResult.getCode() : -1;
    }
}
