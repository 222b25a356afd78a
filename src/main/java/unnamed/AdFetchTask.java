package unnamed;

/**
 * Fetches the ads of an article page: the top ad, the share ad and the ad style's slot.
 */
public class AdFetchTask extends ContentAdTask {

    public AdFetchTask(TaskCallback callback) {
        super(callback);
    }

    /**
     * The document's source, when its ads come from a partner (such as "ifeng").
     */
    public void setSource(String source) {
        request.putParam("source", source);
    }

    /**
     * Whether the document is a business (sponsored) one.
     */
    public void setBusinessFlag(boolean business) {
        request.putParam("business", business);
    }

    /**
     * Whether the page is a news page (rather than another content page).
     */
    public void setNewsPage(boolean newsPage) {
        request.putParam("news_page", newsPage);
    }
}
