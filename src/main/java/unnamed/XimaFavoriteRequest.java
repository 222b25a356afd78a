/*
 * Card request that carries a key and a value and is built through its Builder.
 */
package unnamed;

public class XimaFavoriteRequest extends CardRequest2 {
    public String requestKey;
    public String requestValue;

    private XimaFavoriteRequest(Builder builder) {
        this.requestKey = builder.key;
        this.requestValue = builder.value;
    }

    /**
     * The builder has no setters, so build() yields a request whose key and value are both null.
     */
    public static final class Builder {
        private String key;
        private String value;

        public XimaFavoriteRequest build() {
            XimaFavoriteRequest request = new XimaFavoriteRequest(this);
            return request;
        }
    }
}
