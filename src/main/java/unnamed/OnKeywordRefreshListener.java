/*
 * Single-method callback that receives the KeywordChannelFragment2 a keyword refresh concerns.
 */
package unnamed;

public interface OnKeywordRefreshListener {
    public void onKeywordRefresh(KeywordChannelFragment2 fragment);
}
