package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

/**
 * Loads the channel of one stock (its code, market and type): the page that shows the stock, its
 * name and whether it can be followed.
 */
public class StockChannelInfoTask extends ApiTask {
    private Channel channel;

    public StockChannelInfoTask(TaskCallback callback, String stockCode, String stockMarket, String stockType) {
        super(callback);
        request = new ApiRequest("channel/stock-info");
        apiName = "channel/stock-info";
        request.putParam("stock_code", stockCode);
        request.putParam("stock_market", stockMarket);
        request.putParam("stock_type", stockType);
    }

    @Override
    protected void parseResponse(JSONObject response) {
        JSONObject json = response.optJSONObject("channel");
        if (json != null) {
            channel = Channel.fromJSON(json);
        }
    }

    public Channel getChannel() {
        return channel;
    }
}
