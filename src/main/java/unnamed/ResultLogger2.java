/*
 * Writes one debug line with the item count of each page it is given, and changes nothing in the
 * response.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Logs how many items a page brought.
 */
public class ResultLogger2<ChannelNewsListResponse extends PagedList> implements Consumer<ChannelNewsListResponse> {

    /**
     * Same tag as ResultLogger, so both loggers' lines show under one filter.
     */
    private static final String TAG = "ResultLogger";

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        LogUtils.logDebug(TAG, "page of " + response.getItems().size() + " items");
    }
}
