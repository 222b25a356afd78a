package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Logs how many items a page brought and how many the list holds now.
 */
public class ResultLogger<ChannelNewsListResponse extends PagedList> implements Consumer<ChannelNewsListResponse> {

    private static final String TAG = "ResultLogger";

    private final List<?> items;

    public ResultLogger(List<?> items) {
        this.items = items;
    }

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        LogUtils.logDebug(TAG, "page of " + response.getItems().size() + " items, " + items.size() + " in the list");
    }
}
