package unnamed;

/**
 * Fetches a list of documents from the API: the channel news list by default, or the given path
 * (through the proxy when useProxy is set). The answer is read from getResponse().
 */
public class FetchTask extends ApiTask {

    public FetchTask(TaskCallback callback) {
        this(callback, "channel/news-list-for-channel", false);
    }

    public FetchTask(TaskCallback callback, String path, boolean useProxy) {
        super(callback);
        request = new ApiRequest(path, useProxy);
        name = "fetch";
    }
}
