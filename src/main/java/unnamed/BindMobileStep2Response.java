package unnamed;

import com.wellatro.news.profile.data.CoinItem;

/**
 * The result of binding a mobile: code 0 on success with the coins it earned, else the error code
 * and the server's message.
 */
public class BindMobileStep2Response {
    private int code;
    private String message;
    private String mobile;
    private CoinItem coinItem = CoinItem.EMPTY_ITEM;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The number the server reports for a refused one-click binding, when it sends one. */
    public String getMobile() {
        return mobile;
    }

    public CoinItem getCoinItem() {
        return coinItem;
    }

    public static class BindResultBuilder {
        private final BindMobileStep2Response response = new BindMobileStep2Response();

        public BindResultBuilder setCode(int code) {
            response.code = code;
            return this;
        }

        public BindResultBuilder setMessage(String message) {
            response.message = message;
            return this;
        }

        public BindResultBuilder setMobile(String mobile) {
            response.mobile = mobile;
            return this;
        }

        public BindResultBuilder setCoinItem(CoinItem coinItem) {
            response.coinItem = coinItem;
            return this;
        }

        public BindMobileStep2Response build() {
            return response;
        }
    }
}
